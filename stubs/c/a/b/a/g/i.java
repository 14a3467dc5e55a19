package c.a.b.a.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Replacement for the task of the remote config service (Task, shortened name). The task is
 * already complete when it is made; a listener added later runs on the main thread.
 */
public class i<T> {
    private final boolean successful;

    public i(boolean successful) {
        this.successful = successful;
    }

    /** addOnCompleteListener. */
    public i<T> b(Activity activity, d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }

    /** isSuccessful. */
    public boolean n() {
        return successful;
    }
}
