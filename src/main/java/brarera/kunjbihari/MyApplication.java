package brarera.kunjbihari;

import android.app.Application;

import com.google.android.gms.analytics.j;

import java.util.HashMap;

/**
 * The application class. It keeps one analytics tracker per name, made on first use.
 */
public class MyApplication extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, j> trackers = new HashMap<>();

    public synchronized j getTracker(TrackerName name) {
        if (!trackers.containsKey(name)) {
            trackers.put(name, new j());
        }
        return trackers.get(name);
    }
}
