package b.f.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Stand-in for the app's shrunk name of androidx FragmentPagerAdapter. It hands on to the real
 * androidx.fragment library under the shortened member names.
 */
public abstract class m extends FragmentPagerAdapter {

    public m(i fm) {
        super(fm.manager);
    }

    /** getCount. */
    public abstract int e();

    /** getPageTitle. */
    public abstract CharSequence g(int position);

    /** getItem. */
    public abstract d_2 u(int position);

    @Override
    public int getCount() {
        return e();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return g(position);
    }

    @Override
    public Fragment getItem(int position) {
        return u(position);
    }
}
