package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the shortened name of AdSize. */
public class e extends AdSize {

    public static e c(Context context, int width) {
        return new e();
    }
}
