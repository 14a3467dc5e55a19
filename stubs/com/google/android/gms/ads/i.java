package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the shortened name of MobileAds. There is no ad service to start here. */
public class i extends MobileAds {

    /** initialize with an app id. */
    public static void b(Context context, String appId) {
    }

    /** initialize with a completion listener. */
    public static void a(Context context, com.google.android.gms.ads.r.c_2 listener) {
    }
}
