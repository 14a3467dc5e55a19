package b.f.a;

/**
 * Stand-in for the app's shrunk name of androidx FragmentActivity. It hands on to the real
 * androidx.fragment library.
 */
public class e extends androidx.fragment.app.FragmentActivity {

    /** The support fragment manager. */
    public i h() {
        return new i(getSupportFragmentManager());
    }
}
