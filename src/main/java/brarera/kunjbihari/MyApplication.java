package brarera.kunjbihari;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application class. It keeps one analytics tracker per name, made on first use.
 */
public class MyApplication extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    public synchronized Tracker getTracker(TrackerName name) {
        if (!trackers.containsKey(name)) {
            trackers.put(name, new Tracker());
        }
        return trackers.get(name);
    }
}
