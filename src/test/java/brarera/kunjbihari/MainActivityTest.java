package brarera.kunjbihari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** MainActivity's start and its player: play, pause, stop, passes and repeat choices. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startShowsFivePagesOnTheControlsAndSlidesTheIconsIn() {
        MainActivity activity = AppHost.launch();
        assertEquals(5, activity.pagerAdapter.getCount());
        String[] titles = {"Image switching", "Repetition", "Controls", "Hindi text", "English text"};
        for (int page = 0; page < 5; page++) {
            assertEquals(titles[page], activity.pagerAdapter.getPageTitle(page));
        }
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, activity.bellMusicButton1.getVisibility());
        assertEquals(myforegroundservice.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(1, activity.preferences.getInt("app_use_counter_string", 0));

        AppHost.pump(3000);
        for (View icon : new View[]{activity.bellMusicButton1, activity.bellMusicButton2, activity.shankhButton,
                activity.flowerButton, activity.prashnavaliButton}) {
            assertEquals(View.VISIBLE, icon.getVisibility());
        }
        assertNotNull(activity.backgroundImageView.getBackground());
        // More_app_by_our_team is 1 in the shipped remote config, so the exit dialog's text shows.
        assertEquals(View.VISIBLE, activity.adsText.getVisibility());
    }

    @Test
    public void playHighlightsTheLyricsAndCountsPauseKeepsThePlaceStopResetsAll() throws Exception {
        MainActivity activity = AppHost.launch();
        activity.toggleButton.performClick();
        assertTrue(activity.musicPlayer.isPlaying());
        assertEquals("Pause", activity.playText.getText().toString());

        // 53 s in is the third step: lines 5 and 6, with line 5 sung.
        ShadowSystemClock.advanceBy(Duration.ofMillis(53000));
        AppHost.pumpUntil(() -> activity.englishLine1.getText().toString().equals(string(R.string.t5)), 5000);
        assertEquals(string(R.string.t5), activity.englishLine1.getText().toString());
        assertEquals(string(R.string.t6), activity.englishLine2.getText().toString());
        assertEquals(string(R.string.th5), activity.hindiLine1.getText().toString());
        assertEquals(Color.parseColor("#800080"), activity.englishLine1.getCurrentTextColor());
        assertEquals(Color.parseColor("#450413"), activity.englishLine2.getCurrentTextColor());
        String count = activity.englishCountView.getText().toString();
        assertTrue(count, count.matches("1 / 1 +00:53 / 04:32"));
        assertEquals(count, activity.hindiCountView.getText().toString());
        AppHost.pump(1000);
        assertEquals(View.VISIBLE, activity.stopButton.getVisibility());

        activity.toggleButton.performClick();
        assertFalse(activity.musicPlayer.isPlaying());
        assertEquals("Play", activity.playText.getText().toString());
        int pausedAt = activity.musicPlayer.getCurrentPosition();
        AppHost.pump(1000);
        activity.toggleButton.performClick();
        assertTrue(activity.musicPlayer.isPlaying());
        assertEquals(pausedAt, activity.musicPlayer.getCurrentPosition());

        activity.stopButton.performClick();
        assertNull(activity.musicPlayer);
        assertFalse(activity.toggleButton.isChecked());
        assertEquals(string(R.string.t1), activity.englishLine1.getText().toString());
        assertEquals(string(R.string.th2), activity.hindiLine2.getText().toString());
        assertEquals(View.GONE, activity.englishCountView.getVisibility());
        AppHost.pump(1000);
        assertEquals(View.GONE, activity.stopButton.getVisibility());

        // A new play after a stop makes a new player and starts from the beginning.
        activity.toggleButton.performClick();
        assertTrue(activity.musicPlayer.isPlaying());
        assertEquals(0, activity.musicPlayer.getCurrentPosition());
    }

    @Test
    public void theSessionEndsAfterTheChosenPasses() throws Exception {
        MainActivity activity = AppHost.launch();
        activity.toggleButton.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(273000));
        AppHost.pumpUntil(() -> activity.musicPlayer == null, 10000);
        assertNull(activity.musicPlayer);
        assertFalse(activity.toggleButton.isChecked());
        assertEquals("Play", activity.playText.getText().toString());
        assertEquals(1, activity.playCount);
    }

    @Test
    public void repeatChoiceSetsTheTotalAndStrikesThroughPassedOptions() throws Exception {
        MainActivity activity = AppHost.launch();
        activity.repeatButton2.performClick();
        assertEquals(activity.redColor, activity.repeatButton2.getCurrentTextColor());
        assertEquals(activity.tealColor, activity.repeatButton1.getCurrentTextColor());
        activity.toggleButton.performClick();
        AppHost.pump(100);
        assertTrue(activity.englishCountView.getText().toString().matches("1 / 3 +00:00 / 13:36"));

        // The second pass has begun: option 1 is passed, 3 is still open.
        ShadowSystemClock.advanceBy(Duration.ofMillis(273000));
        AppHost.pumpUntil(() -> !activity.repeatButton1.isEnabled(), 10000);
        assertFalse(activity.repeatButton1.isEnabled());
        assertTrue((activity.repeatButton1.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(activity.repeatButton2.isEnabled());
        assertTrue(activity.musicPlayer.isPlaying());
        assertTrue(activity.englishCountView.getText().toString().matches("2 / 3 +04:3\\d / 13:36"));

        // Eleven passes: 49:52 in all.
        activity.repeatButton4.performClick();
        AppHost.pump(50);
        assertTrue(activity.englishCountView.getText().toString().endsWith("/ 49:52"));
    }

    @Test
    public void slideshowSpeedChangesTheBackgroundAtTheChosenInterval() {
        MainActivity activity = AppHost.launch();
        activity.imageSwitchButton1.performClick();
        assertEquals(activity.redColor, activity.imageSwitchButton1.getCurrentTextColor());
        assertEquals(activity.tealColor, activity.imageSwitchButton2.getCurrentTextColor());
        AppHost.pump(2100);
        int frame = activity.backgroundFrame;
        android.graphics.drawable.Drawable shown = activity.backgroundImageView.getBackground();
        AppHost.pump(1000);
        assertEquals((frame + 1) % 17, activity.backgroundFrame);
        assertNotEquals(shown, activity.backgroundImageView.getBackground());

        activity.imageSwitchButton4.performClick();
        AppHost.pump(1000);
        frame = activity.backgroundFrame;
        AppHost.pump(5000);
        assertEquals(frame, activity.backgroundFrame);
        AppHost.pump(5000);
        assertEquals((frame + 1) % 17, activity.backgroundFrame);
    }

    @Test
    public void theAlarmStartPlaysOnFromWhereTheAlarmServiceWas() {
        AppHost.registerMedia();
        org.robolectric.android.controller.ServiceController<AlarmPlayingService> service =
                org.robolectric.Robolectric.buildService(AlarmPlayingService.class).create().startCommand(0, 1);
        ShadowSystemClock.advanceBy(Duration.ofMillis(12000));
        Intent open = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals("StopAlarm", open.getStringExtra("KEY001"));

        MainActivity activity = AppHost.launch(open);
        assertTrue(activity.musicPlayer.isPlaying());
        assertTrue(activity.toggleButton.isChecked());
        int position = activity.musicPlayer.getCurrentPosition();
        assertTrue("position " + position, position >= 12500 && position < 13000);
        assertEquals(1, activity.startedByAlarm);
        assertEquals(AlarmPlayingService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }
}
