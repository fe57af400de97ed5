// Stand-in for the Analytics hit builders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        /** Sets the category. */
        public EventBuilder a(String category) {
            hit.put("category", category);
            return this;
        }

        /** Sets the action. */
        public EventBuilder b(String action) {
            hit.put("action", action);
            return this;
        }

        /** Sets the label. */
        public EventBuilder c(String label) {
            hit.put("label", label);
            return this;
        }

        /** Builds the hit's map. */
        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }
}
