package b.f.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the app's shrunk name of androidx Fragment. It hands on to the real
 * androidx.fragment library under the shortened member names.
 */
public class d_2 extends Fragment {

    /** onCreateView. */
    public View c0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return c0(inflater, container, savedInstanceState);
    }

    /** getActivity. */
    public e j() {
        return (e) getActivity();
    }

    /** setArguments. */
    public void Z0(Bundle args) {
        setArguments(args);
    }

    /** setRetainInstance. */
    public void g1(boolean retain) {
        setRetainInstance(retain);
    }
}
