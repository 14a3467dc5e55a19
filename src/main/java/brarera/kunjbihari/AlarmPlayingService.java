package brarera.kunjbihari;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the aarti when the alarm fires, in the foreground. Its notification opens MainActivity
 * with KEY001 = "StopAlarm", which reads the position reached, stops this service and plays on.
 */
public class AlarmPlayingService extends Service {
    private static MediaPlayer player;
    private static int playbackPosition;

    /** The position in ms that the alarm playback has reached. */
    public static int getPlaybackPosition() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
        }
        return playbackPosition;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent open = new Intent(this, MainActivity.class).putExtra("KEY001", "StopAlarm")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startForeground(2, myforegroundservice.notification(this, 2, "Alarm: tap to open the aarti", open));
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.kunjbihariaarti);
            player.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            getPlaybackPosition();
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
