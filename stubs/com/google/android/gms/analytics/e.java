package com.google.android.gms.analytics;

/** Stand-in for the shortened name of HitBuilders.EventBuilder. */
public class e extends HitBuilders.EventBuilder {
}
