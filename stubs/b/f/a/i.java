package b.f.a;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the app's shrunk name of androidx FragmentManager: it carries the real manager from
 * e.h() to the pager adapter m.
 */
public class i {
    final FragmentManager manager;

    i(FragmentManager manager) {
        this.manager = manager;
    }
}
