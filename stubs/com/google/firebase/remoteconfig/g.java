package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Small working replacement for the remote config service (FirebaseRemoteConfig, shortened name).
 * There is no server to fetch from: the active values are the defaults read from the app's XML
 * resource in the usual defaultsMap form, and a fetch completes without changing them.
 */
public class g {
    private static final g INSTANCE = new g();
    private final Map<String, String> values = new HashMap<>();
    private m settings;

    /** getInstance. */
    public static g f() {
        return INSTANCE;
    }

    /** setConfigSettingsAsync. */
    public void q(m settings) {
        this.settings = settings;
    }

    /** setDefaultsAsync: reads each entry's key and value from the XML resource now. */
    public void r(int xmlResId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (parser.getName().equals("value")) {
                    values.put(key, parser.nextText());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("remote config defaults unreadable", e);
        }
    }

    /** fetchAndActivate: no server can be reached, so the task fails and the defaults stay. */
    public c.a.b.a.g.i<Boolean> d() {
        return new c.a.b.a.g.i<>(false);
    }

    /** getBoolean. */
    public boolean e(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    /** getLong. */
    public long h(String key) {
        try {
            return Long.parseLong(values.get(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** getString. */
    public String i(String key) {
        return values.containsKey(key) ? values.get(key) : "";
    }
}
