package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Small working replacement for the remote config service. There is no server to fetch from: the
 * active values are the defaults read from the app's XML resource in the usual defaultsMap form,
 * and a fetch completes without changing them.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Reads each entry's key and value from the XML resource now. */
    public void setDefaultsAsync(int xmlResId) {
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

    /** No server can be reached, so the task fails and the defaults stay. */
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(false);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(values.get(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        return values.containsKey(key) ? values.get(key) : "";
    }
}
