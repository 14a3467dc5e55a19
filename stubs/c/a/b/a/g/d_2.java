package c.a.b.a.g;

/** Replacement for the task's completion listener (OnCompleteListener, shortened name). */
public interface d_2<T> {
    /** onComplete. */
    void a(i<T> task);
}
