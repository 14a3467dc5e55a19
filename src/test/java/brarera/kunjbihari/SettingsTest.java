/*
 * Exercises the settings activity, with Robolectric shadows standing in for the alarm manager,
 * toasts, app ops, permissions, notifications and started activities. Most tests open the screen
 * through open() with a use counter of 7, which turns up in the feedback mail subject. Others come
 * through MainActivity's settings button via fromMainActivity, so the screen sees the extras
 * MainActivity passes. Times are set by confirming the screen's own time picker, and alarms are
 * read back from ShadowAlarmManager. Each read of a started activity pops it, so every assertion
 * sees only the latest click's intent.
 */
package brarera.kunjbihari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Calendar;

/** The settings screen: the alarm and its firing, the ringtone, the links and back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Builds the screen from an explicit intent carrying app_use_counter_string = 7, the value the
     * feedback test expects at the end of the mail subject.
     */
    private static settings open() {
        return AppHost.settings(new Intent(RuntimeEnvironment.getApplication(), settings.class)
                .putExtra("app_use_counter_string", 7));
    }

    /**
     * Opens the picker through the screen's own button and confirms it, so the screen's time-set
     * callback runs as after a real pick; the latest dialog must be that picker, or the cast
     * throws.
     */
    private static void pickTime(settings screen, int hour, int minute) {
        screen.findViewById(R.id.pickTime).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The activity's AlarmManager seen through its shadow: getNextScheduledAlarm removes the alarm
     * it returns, while peekNextScheduledAlarm leaves it in place.
     */
    private static ShadowAlarmManager alarms(Activity screen) {
        return shadowOf(screen.getSystemService(AlarmManager.class));
    }

    /** Where the alarm set for hour:minute should first ring: today, or tomorrow once passed. */
    private static long expectedTrigger(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        // Cloning keeps today's date and the current milliseconds; only hour, minute and second
        // are replaced.
        Calendar ring = (Calendar) now.clone();
        ring.set(Calendar.HOUR_OF_DAY, hour);
        ring.set(Calendar.MINUTE, minute);
        ring.set(Calendar.SECOND, 0);
        // A time equal to or before now moves to the next day: at 10:00:30, 7:05 gives 7:05:00
        // tomorrow, while 11:00 stays today.
        if (!ring.after(now)) {
            ring.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Whole seconds, because the milliseconds taken from now are never cleared; callers
        // compare at second precision.
        return ring.getTimeInMillis() / 1000;
    }

    @Test
    public void alarmIsScheduledAtThePickedTimeOneTimeOrDailyAndCancelledWhenOff() {
        settings screen = open();
        pickTime(screen, 7, 5);
        assertEquals("07:05", ((TextView) screen.findViewById(R.id.displayTime)).getText().toString());
        // With the box off, picking a time schedules nothing.
        assertNull(alarms(screen).getNextScheduledAlarm());

        screen.findViewById(R.id.check_Alarm).performClick();
        // Ticking the box schedules a one-time wakeup alarm with interval 0, whose pending intent
        // targets AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(screen).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(expectedTrigger(7, 5), alarm.triggerAtTime / 1000);
        assertEquals(0, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Daily, for a time that has passed today: tomorrow, then every 24 hours.
        screen.findViewById(R.id.radiorepeat).performClick();
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.HOUR_OF_DAY, -1);
        pickTime(screen, earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
        // Switching to daily and picking again leaves one alarm, not two.
        assertEquals(1, alarms(screen).getScheduledAlarms().size());
        alarm = alarms(screen).getNextScheduledAlarm();
        // 86400000 ms is 24 × 60 × 60 × 1000, one day.
        assertEquals(86400000L, alarm.interval);
        assertEquals(expectedTrigger(earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE)), alarm.triggerAtTime / 1000);
        // The first ring lies in the future, not an hour back.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        screen.findViewById(R.id.check_Alarm).performClick();
        assertEquals("Alarm disabled", ShadowToast.getTextOfLatestToast());
        assertNull(alarms(screen).getNextScheduledAlarm());

        // Set in one visit, turned off in a later one opened from MainActivity: cancelled.
        screen.findViewById(R.id.check_Alarm).performClick();
        screen.findViewById(R.id.back_bttn).performClick();
        // Peek leaves the alarm in the shadow's list, so the null check after the later visit
        // shows a cancel, not a consume here.
        assertNotNull(alarms(screen).peekNextScheduledAlarm());
        settings later = fromMainActivity(0);
        later.findViewById(R.id.check_Alarm).performClick();
        assertEquals("Alarm disabled", ShadowToast.getTextOfLatestToast());
        later.findViewById(R.id.back_bttn).performClick();
        assertNull(alarms(later).getNextScheduledAlarm());
    }

    /** Opens settings as MainActivity's settings button does, MainActivity having been started by the alarm or not. */
    private static settings fromMainActivity(int startedByAlarm) {
        MainActivity main = AppHost.launch();
        // Set before the click so the intent the button builds reflects it; with 1, the later
        // screen shows the box off.
        main.startedByAlarm = startedByAlarm;
        MainActivity.settingsButton.performClick();
        // The screen is built from the intent MainActivity started for result, extras included.
        return AppHost.settings(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    @Test
    public void pickingATimeWithTheAlarmOffClearsThePendingAlarm() {
        settings screen = open();
        // Ticking the box with the default time schedules an alarm, and back keeps it.
        screen.findViewById(R.id.check_Alarm).performClick();
        screen.onBackPressed();
        assertNotNull(alarms(screen).peekNextScheduledAlarm());
        // Opened after the one-time alarm started the aarti: the box shows off.
        settings later = fromMainActivity(1);
        assertFalse(((CheckBox) later.findViewById(R.id.check_Alarm)).isChecked());
        // With the box shown off, a new pick cancels the still-pending alarm instead of
        // rescheduling it.
        pickTime(later, 9, 30);
        assertEquals("09:30", ((TextView) later.findViewById(R.id.displayTime)).getText().toString());
        assertNull(alarms(later).getNextScheduledAlarm());
    }

    @Test
    public void theAlarmFiringPlaysTheAartiAndItsNotificationOpensMainActivity() {
        AppHost.registerMedia();
        // An empty intent suffices here; the receiver answers by starting AlarmPlayingService.
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AlarmPlayingService.class.getName(), started.getComponent().getClassName());

        // The service is driven with the very intent the receiver sent, through create and one
        // start command with flags 0 and start id 1.
        AlarmPlayingService service = Robolectric.buildService(AlarmPlayingService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // Tapping the foreground notification opens MainActivity with KEY001 set to StopAlarm.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("StopAlarm", open.getStringExtra("KEY001"));
        // Moving the shadow clock by 3000 ms moves playback by the same amount, so the position
        // reads 3000.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(3000));
        assertEquals(3000, AlarmPlayingService.getPlaybackPosition());
        service.onDestroy();
        // The position can still be read after onDestroy and keeps its last value.
        assertEquals(3000, AlarmPlayingService.getPlaybackPosition());
    }

    @Test
    public void ringtoneBoxWalksThePermissionStepsThenSetsTheAarti() throws Exception {
        settings screen = open();
        AppOpsManager appOps = screen.getSystemService(AppOpsManager.class);
        // MODE_ERRORED makes the write-settings check fail, so ticking starts the permission steps
        // instead of setting the ringtone.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), screen.getPackageName(), AppOpsManager.MODE_ERRORED);
        CheckBox box = screen.findViewById(R.id.check_ringtone);
        assertFalse(box.isChecked());
        box.performClick();
        assertFalse(box.isChecked());
        // The first step asks for a runtime permission with request code 1, and the box stays off
        // meanwhile.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting storage and delivering the result moves on to the system write-settings screen,
        // started for result with code 2.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult writeSettings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.getAction());
        assertEquals(2, writeSettings.requestCode);
        assertFalse(box.isChecked());

        // Refused on the system screen: nothing is set.
        shadowOf(screen).receiveResult(writeSettings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(box.isChecked());
        assertEquals("Permission not granted, Ringtone not set", ShadowToast.getTextOfLatestToast());

        // Both results are RESULT_CANCELED and only the app op differs, so the screen decides from
        // the write-settings permission itself, not from the result code.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), screen.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(writeSettings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(box.isChecked());
        assertEquals("Kunj Bihari Aarti set as Ringtone", ShadowToast.getTextOfLatestToast());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE);
        // The aarti is copied under Download/audioapps, and that file's URI becomes the default
        // ringtone.
        assertTrue(ringtone.toString().endsWith("/Download/audioapps/kunjbihariaarti.mp3"));
        // The stored URI opens the copied aarti, as the phone does to ring it.
        try (InputStream copy = screen.getContentResolver().openInputStream(ringtone);
                InputStream aarti = screen.getResources().openRawResource(R.raw.kunjbihariaarti)) {
            // Matching available() counts show the copy has the raw resource's length.
            assertEquals(aarti.available(), copy.available());
        }

        // Unticking the box puts the ringer on vibrate.
        box.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, screen.getSystemService(AudioManager.class).getRingerMode());

        // Do Not Disturb: refused, and the box goes back.
        NotificationManager notifications = screen.getSystemService(NotificationManager.class);
        // Policy access lets the test set the interruption filter; INTERRUPTION_FILTER_NONE is
        // total silence.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
        // In this mode the tick is refused with a toast, and the box goes back to unticked.
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals("Phone is in DND Mode, Can't change Ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkButtonsStartTheirIntents() {
        settings screen = open();
        String search = "market://search?q=pub:\"Sample Publisher\"";
        String details = "market://details?id=brarera.kunjbihari";
        int[] buttons = {R.id.button_privacypolicy, R.id.button_Facebook, R.id.button_Googleplus, R.id.button_More,
                R.id.button_Rate, R.id.button_update, R.id.button_Adfree};
        // Targets pair with buttons by index: four buttons share the publisher search and two
        // share the app's details page.
        String[] targets = {"https://policy.example/privacy/", search, search, search, details, details, search};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            // Each click's intent is popped before the next click, so each check sees only that
            // button's intent.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(targets[i], intent.getDataString());
        }
        screen.findViewById(R.id.button_Share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("play.google.com"));
        screen.findViewById(R.id.button_Feedback).performClick();
        Intent email = shadowOf(screen).getNextStartedActivity();
        assertEquals("support@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject ends with the counter 7 passed in by open().
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("_7)"));
        screen.findViewById(R.id.button_Share_whatsapp).performClick();
        // No WhatsApp is installed in the test environment, so that button shows a toast.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backSavesTheSettingsAndReturnsOk() {
        settings screen = open();
        pickTime(screen, 21, 45);
        screen.findViewById(R.id.radiorepeat).performClick();
        // Back finishes the screen with RESULT_OK and key4 = true in the result intent.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("key4", false));

        // A fresh instance reads back the saved time and the daily choice, so the values outlive
        // the activity.
        settings again = open();
        assertEquals("21:45", ((TextView) again.findViewById(R.id.displayTime)).getText().toString());
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.radiorepeat)).isChecked());
    }
}
