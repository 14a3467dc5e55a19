package brarera.kunjbihari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** MainActivity's other controls, its exit dialog, calls and audio focus, and settings. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityControlsTest {

    @Test
    public void lampCirclesThePictureAndItsFlameFlickers() {
        MainActivity activity = AppHost.launch();
        int flameFrame = activity.flameFrame;
        AppHost.pump(100);
        assertNotEquals(flameFrame, activity.flameFrame);

        activity.lampToggleButton.performClick();
        assertEquals(View.VISIBLE, activity.lampButton.getVisibility());
        assertEquals(View.VISIBLE, activity.flameButton.getVisibility());
        assertEquals(View.GONE, activity.flameImageButton.getVisibility());
        int left = activity.lampParams.leftMargin;
        int top = activity.lampParams.topMargin;
        AppHost.pump(1000);
        assertNotEquals(left, activity.lampParams.leftMargin);
        assertTrue(activity.lampParams.topMargin < top);
        assertEquals(activity.lampParams.leftMargin + activity.flameOffsetX, activity.flameParams.leftMargin);

        activity.lampToggleButton.performClick();
        assertEquals(View.GONE, activity.lampButton.getVisibility());
        assertEquals(View.VISIBLE, activity.flameImageButton.getVisibility());
        left = activity.lampParams.leftMargin;
        AppHost.pump(500);
        assertEquals(left, activity.lampParams.leftMargin);
    }

    @Test
    public void flowersFallAndASecondTapClearsThem() {
        MainActivity activity = AppHost.launch();
        AppHost.pump(3000);
        activity.flowerButton.performClick();
        int falling = 0;
        for (int step = 0; step <= 50; step++) {
            boolean thinned = step >= 16 && step <= 34 && step % 2 != 0;
            assertEquals("flower " + step, !thinned, activity.flowerButtons[step].getAnimation() != null);
            falling += thinned ? 0 : 1;
        }
        assertEquals(42, falling);
        activity.flowerButton.performClick();
        for (int step = 0; step <= 50; step++) {
            assertNull(activity.flowerButtons[step].getAnimation());
        }
    }

    @Test
    public void bellsAndShankhSoundAndSwing() {
        MainActivity activity = AppHost.launch();
        AppHost.pump(3000);
        activity.bellMusicButton1.performClick();
        activity.bellMusicButton2.performClick();
        activity.shankhButton.performClick();
        assertTrue(activity.bellMusicPlayer1.isPlaying());
        assertTrue(activity.bellMusicPlayer2.isPlaying());
        assertTrue(activity.shankhMusicPlayer.isPlaying());
        assertEquals(activity.bellAnimation1, activity.bellMusicButton1.getAnimation());
        assertEquals(activity.shankhAnimation, activity.shankhButton.getAnimation());
    }

    @Test
    public void minimizeOpensTheStoreFirstThenGoesHome() {
        MainActivity activity = AppHost.launch();
        activity.toggleButton.performClick();
        AppHost.pump(1000);
        assertEquals(View.VISIBLE, activity.minimizeButton.getVisibility());
        ShadowActivity shadow = shadowOf(activity);
        activity.minimizeButton.performClick();
        assertEquals("market://search?q=pub:\"Example Publisher\"", shadow.getNextStartedActivity().getDataString());
        assertEquals("Minimize", activity.minimizeText.getText().toString());
        activity.minimizeButton.performClick();
        assertTrue(shadow.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bookButtonsOpenTheWholeTextInHindiAndEnglish() {
        MainActivity activity = AppHost.launch();
        // While the aarti plays, the count line shows and both book buttons still fit the pager.
        activity.toggleButton.performClick();
        activity.viewPager.setCurrentItem(4, false);
        AppHost.pump(500);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        for (View book : new View[]{activity.hindiBookButton, activity.englishBookButton}) {
            assertTrue(book.getHeight() >= book.getMinimumHeight());
            assertTrue(book.getBottom() <= ((View) book.getParent()).getHeight());
        }
        activity.hindiBookButton.performClick();
        ShadowActivity.IntentForResult hindi = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(hindilyrics.class.getName(), hindi.intent.getComponent().getClassName());
        assertEquals(0, hindi.requestCode);
        String text = ((android.widget.TextView) Robolectric.buildActivity(hindilyrics.class, hindi.intent).setup().get()
                .findViewById(R.id.lyrics_text)).getText().toString();
        assertTrue(text.startsWith(activity.getString(R.string.th1) + "\n" + activity.getString(R.string.th2)));
        assertTrue(text.contains(activity.getString(R.string.th5)));

        activity.englishBookButton.performClick();
        Intent english = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(englishlyrics.class.getName(), english.getComponent().getClassName());
        text = ((android.widget.TextView) Robolectric.buildActivity(englishlyrics.class, english).setup().get()
                .findViewById(R.id.lyrics_text)).getText().toString();
        assertTrue(text.contains(activity.getString(R.string.t5) + "\n" + activity.getString(R.string.t6)));
        assertTrue(text.endsWith(activity.getString(R.string.t54) + "\n"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backOpensTheExitDialogWithItsFiveButtons() {
        MainActivity activity = AppHost.launch();
        ShadowActivity shadow = shadowOf(activity);
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        AppHost.pump(100);
        for (android.widget.Button button : new android.widget.Button[]{activity.yesButton, activity.noButton,
                activity.shareButton, activity.rateButton, activity.feedbackButton}) {
            assertEquals(button.getText().toString(), 1, button.getLineCount());
        }
        activity.noButton.performClick();
        assertFalse(activity.exitDialog.isShowing());

        activity.onBackPressed();
        activity.shareButton.performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.shareButton.performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        activity.rateButton.performClick();
        assertEquals("market://details?id=brarera.kunjbihari", shadow.getNextStartedActivity().getDataString());
        activity.feedbackButton.performClick();
        Intent email = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("_1)"));

        activity.preferences.edit().putInt("counterforsplash", 4).commit();
        activity.yesButton.performClick();
        assertEquals(0, activity.preferences.getInt("counterforsplash", -1));
        assertTrue(activity.isFinishing());
        assertEquals(myforegroundservice.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void ratingDialogShowsOnEveryThirdUse() {
        activity(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity(3);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Dear User,"));
    }

    @Test
    public void updateDialogShowsOnEvenUsesWhenTheRemoteVersionIsNewer() {
        // The shipped remote config asks for versionCode 1, which is installed: no update.
        activity(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("brarera.kunjbihari").versionCode = 0;
        activity(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity(2);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("New version"));
    }

    /** Launches MainActivity as its use number n. */
    private static MainActivity activity(int use) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putInt("app_use_counter_string", use - 1).commit();
        MainActivity activity = AppHost.launch();
        assertEquals(use, MainActivity.useCount);
        return activity;
    }

    @Test
    public void aCallOrLostFocusPausesTheAartiAndItsEndResumesIt() throws Exception {
        MainActivity activity = AppHost.launch();
        activity.toggleButton.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        AppHost.pumpUntil(() -> MainActivity.playbackPosition > 0, 5000);
        TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(activity.musicPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(activity.musicPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(activity.musicPlayer.isPlaying());

        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(activity.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(activity.musicPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(activity.musicPlayer.isPlaying());

        // A track the user paused stays paused when the call ends or focus comes back.
        activity.toggleButton.performClick();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(activity.musicPlayer.isPlaying());
    }

    @Test
    public void settingsOpensWithTheUseCountAndItsResultIsApplied() throws Exception {
        MainActivity activity = AppHost.launch();
        activity.toggleButton.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        AppHost.pumpUntil(() -> MainActivity.playbackPosition > 0, 5000);
        MainActivity.settingsButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(settings.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.requestCode);
        assertEquals(1, started.intent.getIntExtra("app_use_counter_string", 0));
        assertEquals(0, started.intent.getIntExtra("AppStartByAlarm", -1));

        settings screen = AppHost.settings(started.intent);
        screen.findViewById(R.id.back_bttn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent().putExtra("key1", 5);
        activity.playFlag = Boolean.FALSE;
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(5, activity.setting1);
        assertEquals(Boolean.TRUE, activity.playFlag);
        assertEquals(Boolean.TRUE, activity.playOption);

        // The Back button also starts MainActivity, while the aarti has played: it comes up whole.
        Intent back = shadowOf(screen).getNextStartedActivity();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        AppHost.pump(200);
        assertTrue(MainActivity.playbackPosition > 0);
        assertEquals(2, next.viewPager.getCurrentItem());
        assertEquals("Play", next.playText.getText().toString());
    }
}
