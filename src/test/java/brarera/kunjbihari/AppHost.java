package brarera.kunjbihari;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app under Robolectric: the media decoder's answers for the app's
 * sounds, and a clock that moves in small steps. MainActivity's timer reposts itself with no delay,
 * so the main looper is never idle; it is pumped here instead of idled.
 */
final class AppHost {

    private AppHost() {
    }

    static void registerMedia() {
        addMedia(R.raw.kunjbihariaarti, "kunjbihariaarti");
        addMedia(R.raw.bell, "bell");
        addMedia(R.raw.shankhsound, "shankhsound");
    }

    /** Registers a sound with the length its Ogg Vorbis file has. */
    private static void addMedia(int resId, String name) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://brarera.kunjbihari/" + resId),
                new ShadowMediaPlayer.MediaInfo(oggDurationMs(Paths.get("src/main/res/raw", name + ".ogg")), 0));
    }

    /**
     * The last page's granule position (samples) over the sample rate in the Vorbis identification
     * header, which follows the first page's 27-byte header and its segment table.
     */
    private static int oggDurationMs(Path file) {
        try {
            ByteBuffer ogg = ByteBuffer.wrap(Files.readAllBytes(file)).order(ByteOrder.LITTLE_ENDIAN);
            int rate = ogg.getInt(27 + (ogg.get(26) & 0xFF) + 12);
            int last = new String(ogg.array(), StandardCharsets.ISO_8859_1).lastIndexOf("OggS");
            return (int) (ogg.getLong(last + 6) * 1000 / rate);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static MainActivity last;

    /**
     * Starts MainActivity as the launcher does and lets the first frames build its pages. The music
     * thread of an activity from an earlier test is ended first (it ends once its player is gone),
     * so that it no longer writes the shared playback position.
     */
    static MainActivity launch(Intent intent) {
        if (last != null) {
            last.musicPlayer = null;
        }
        MainActivity.playbackPosition = 0;
        registerMedia();
        ShadowChoreographer.setPaused(true);
        last = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        pump(200);
        return last;
    }

    /** Starts the settings screen on a device whose default ringtone is a system sound. */
    static settings settings(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        if (RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE) == null) {
            Uri ring = Uri.parse("file:///system/media/audio/ringtones/Ring.ogg");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, ring), new ShadowMediaPlayer.MediaInfo(1000, 0));
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ring);
        }
        return Robolectric.buildActivity(settings.class, intent).setup().get();
    }

    static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Pumps until the condition holds or the real-time limit passes, so that the music threads,
     * which sleep in real time, get their turns.
     */
    static void pumpUntil(BooleanSupplier condition, long realTimeLimitMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + realTimeLimitMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            step(1);
            Thread.sleep(5);
        }
    }

    /** Moves app time on by ms in 10 ms steps. */
    static void pump(long ms) {
        for (long t = 0; t < ms; t += 10) {
            step(10);
        }
    }

    /** Moves app time on by ms and runs at most 50 due main-thread tasks. */
    private static void step(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        for (int n = 0; n < 50 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); n++) {
            looper.runOneTask();
        }
    }
}
