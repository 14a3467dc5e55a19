package com.google.android.gms.ads;

/** Stand-in for the shortened name of AdRequest, with its Builder a_2. */
public class d_2 extends AdRequest {

    public static class a_2 {
        /** build. */
        public d_2 d() {
            return new d_2();
        }
    }
}
