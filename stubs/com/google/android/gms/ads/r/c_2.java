package com.google.android.gms.ads.r;

/** Stand-in for the shortened name of OnInitializationCompleteListener. */
public interface c_2 {
    /** onInitializationComplete. */
    void a(b_2 status);
}
