package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the ad service's entry point. There is no ad service to start here. */
public class MobileAds {

    /** initialize with an app id. */
    public static void initialize(Context context, String appId) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
