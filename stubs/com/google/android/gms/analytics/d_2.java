package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the analytics service's GoogleAnalytics (shortened name). Reports go nowhere. */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    /** getInstance. */
    public static d_2 k(Context context) {
        return INSTANCE;
    }

    /** reportActivityStart. */
    public void o(Activity activity) {
    }

    /** reportActivityStop. */
    public void p(Activity activity) {
    }
}
