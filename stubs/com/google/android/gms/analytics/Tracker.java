package com.google.android.gms.analytics;

import java.util.Map;

/** Stand-in for the analytics service's tracker. There is no analytics server: hits go nowhere. */
public class Tracker {

    /** Sends one hit. */
    public void send(Map<String, String> hit) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }
}
