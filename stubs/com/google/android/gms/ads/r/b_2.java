package com.google.android.gms.ads.r;

/** Stand-in for the shortened name of InitializationStatus. */
public interface b_2 extends com.google.android.gms.ads.initialization.InitializationStatus {
}
