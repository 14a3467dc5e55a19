package com.google.android.gms.analytics;

import java.util.Map;

/** Stand-in for the analytics service's tracker. There is no analytics server: hits go nowhere. */
public class Tracker {

    /** send: sends one hit. */
    public void j(Map<String, String> hit) {
    }

    /** enableExceptionReporting. */
    public void d(boolean enabled) {
    }
}
