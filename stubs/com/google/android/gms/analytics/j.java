package com.google.android.gms.analytics;

/** Stand-in for the shortened name of Tracker. */
public class j extends Tracker {
}
