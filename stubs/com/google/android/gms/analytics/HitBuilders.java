package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics service's hit builders. */
public class HitBuilders {

    /** Builds an event hit from its category, action and label. */
    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        /** setCategory. */
        public EventBuilder d(String category) {
            hit.put("category", category);
            return this;
        }

        /** setAction. */
        public EventBuilder c(String action) {
            hit.put("action", action);
            return this;
        }

        /** setLabel. */
        public EventBuilder e(String label) {
            hit.put("label", label);
            return this;
        }

        /** build. */
        public Map<String, String> a() {
            return hit;
        }
    }
}
