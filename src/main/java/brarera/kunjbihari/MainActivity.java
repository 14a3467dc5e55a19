/*
 * Plays an aarti audio track a chosen number of times while highlighting the current pair of lyric
 * lines in Hindi and English, around a decorative scene of background slides, a circling lamp,
 * falling flowers, and bell and shankh sounds. Five pager fragments inflate their pages, store
 * their views in this activity's fields and call its setup methods, so those fields stay null
 * until the matching page exists; onCreate starts the pager on page 2 with an offscreen limit of
 * 4, which puts all five pages in range. Pressing Play starts a MediaPlayer that loops by itself,
 * plus a polling thread that writes the static playbackPosition and posts updateTextColors to the
 * UI thread, where the finished-loop count is compared with repeatCount to end the session.
 * Main-thread Handler runnables keep the counter text, slideshow, flame and lamp moving. Remote
 * config values fetched in onCreate decide the update and rating dialogs, and the exit dialog ends
 * the whole process.
 */
package brarera.kunjbihari;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * onCreate registers this activity with requestAudioFocus, so onAudioFocusChange pauses and
 * resumes the aarti player. The activity hosts the pager whose fragments fill in most of the view
 * fields below.
 */
public class MainActivity extends FragmentActivity implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Link, message lines and title for the rating dialog. They are static, so when the
     * "Show_new_app_dialogue" flag is set, checkRemoteConfigValues overwrites these defaults for
     * the rest of the process and showRatingDialog reads the new values.
     */
    private static String newAppLink = "market://details?id=brarera.kunjbihari";
    private static String newAppMessage1 = "Dear User,";
    private static String newAppMessage2 = "We hope you are enjoying this app.";
    private static String newAppMessage3 = "Kindly rate us 5 star on play store";
    /**
     * A single space keeps the dialog's title row present when remote config gives no title.
     */
    private static String newAppTitle = " ";
    /**
     * Divisor in checkRemoteConfigValues: the rating dialog shows when useCount is a multiple of
     * it, so the default 1 shows it on every launch. It must stay non-zero because it is used with
     * %.
     */
    private static long newAppFrequency = 1L;
    /**
     * Position in milliseconds within the current pass of the track. The polling thread writes it,
     * and the UI-thread code reads it (lyric highlighting, timer, call and audio-focus resume).
     * Stop sets it to 0, which is what blocks an automatic resume afterwards.
     */
    static int playbackPosition;
    /**
     * Static because SettingsFragment assigns it directly before calling setupSettingsButton.
     */
    public static Button settingsButton;
    /**
     * Launch count loaded and incremented by incrementUseCount. It is shown in the feedback
     * subject, passed to the settings screen, and used to pick which launches show the update and
     * rating dialogs.
     */
    static int useCount;
    /**
     * Set in initViews from the display size and used for the lamp's upper and lower y positions.
     */
    static int screenHeight;
    /**
     * Snapshots of setting1 to setting3, copied on every timer tick and sent to the settings
     * screen as key101 to key103. Before the repetition page starts the timer they stay 0.
     */
    public static int currentSetting1;
    public static int currentSetting2;
    public static int currentSetting3;
    AlertDialog.Builder updateDialogBuilder;
    Button imageSwitchButton3;
    /**
     * The lamp y positions are computed in initViews from screenHeight and lampHeight. The
     * circular path built in setupLampButton uses the image layout's height instead.
     */
    int lampLowerY;
    RelativeLayout.LayoutParams flameParams;
    PackageInfo packageInfo;
    Button imageSwitchButton4;
    int lampMidY;
    private int versionCode;
    int lampUpperY;
    int lampCenterY;
    AlertDialog.Builder newAppDialogBuilder;
    TextView adsText;
    Animation firstAnimation;
    Button prashnavaliButton;
    Animation secondAnimation;
    private FirebaseRemoteConfig remoteConfig;
    Animation thirdAnimation;
    Animation fourthAnimation;
    private FirebaseAnalytics firebaseAnalytics;
    Animation fifthAnimation;
    /**
     * The intent that started this activity, saved in onCreate. SettingsFragment reads its
     * "KEY001" extra, and the pager only creates that fragment after onCreate has set this field.
     */
    public Intent launchIntent;
    Button flameButton;
    TextView hindiCountView;
    /**
     * Elapsed time of the whole session, split into seconds (0 to 59) and whole minutes by the
     * timer runnable, which then formats them into the *Text fields.
     */
    public int elapsedSeconds;
    private AudioManager audioManager;
    TextView englishCountView;
    public int elapsedMinutes;
    private RelativeLayout adContainer;
    private AdView adView;
    ImageView backgroundImageView;
    Animation playSlideIn;
    private int adBannerHeight;
    /**
     * Parity of flower-icon clicks: even shows the falling flowers and odd clears them, so the
     * first click shows.
     */
    int flowerClicks;
    public int totalSeconds;
    private int adBannerHeightDp;
    /**
     * Parity of lamp-toggle clicks: even turns the circling lamp on and odd turns it off, so the
     * first click turns it on.
     */
    int lampClicks;
    Animation minimizeSlideIn;
    public int totalMinutes;
    Button lampButton;
    Animation toggleFadeAnimation;
    TextView englishLine1;
    Animation stopSlideAnimation;
    /**
     * Supplies the five pages. Its getItem maps positions 0 to 4 to the image-switch, repetition,
     * controls, Hindi and English fragments.
     */
    SectionsPagerAdapter pagerAdapter;
    TextView englishLine2;
    Animation minimizeSlideAnimation;
    TextView hindiLine1;
    Animation bellAnimation1;
    ViewPager viewPager;
    TextView hindiLine2;
    Animation bellAnimation2;
    /**
     * The thread polling the player's position. Play interrupts the previous one before starting a
     * new one, and Stop only drops this reference.
     */
    private Thread musicThread;
    Animation shankhAnimation;
    Animation flowerShowAnimation;
    Animation bellSlideIn1;
    Animation bellSlideIn2;
    Animation prashnavaliAnimation;
    /**
     * Default shared preferences, opened in onCreate. The exit button and onDestroy write
     * "counterforsplash" back to 0 through it.
     */
    SharedPreferences preferences;
    /**
     * Value of "counterforsplash" read at start. This class never changes it except by writing 0
     * back when leaving.
     */
    int splashCounter;
    /**
     * Filled from the settings screen's result (key1, key2) in onActivityResult, default 0.
     */
    int setting1;
    Tracker tracker;
    int setting2;
    /**
     * Intent for the foreground service started in onCreate. The exit dialog's Yes button stops
     * the service with it before killing the process.
     */
    public Intent foregroundServiceIntent;
    /**
     * Built once in onCreate by createExitDialog and shown by onBackPressed.
     */
    Dialog exitDialog;
    RelativeLayout imageLayout;
    Button shareButton;
    RelativeLayout lampFlameLayout;
    Button rateButton;
    ToggleButton toggleButton;
    /**
     * Reassigned by startTimerUpdate, startBackgroundSlideshow and startBellAnimation. Each
     * runnable reposts itself through this field, so after a reassignment it posts to the newest
     * Handler; all of them are created on the main thread and share its looper.
     */
    Handler uiHandler;
    Button feedbackButton;
    Button stopButton;
    /**
     * Drives the flame frame cycle started in startFlameAnimation. Its runnable reposts itself
     * every 100 ms and is never removed.
     */
    Handler flameHandler;
    Button yesButton;
    Button minimizeButton;
    Button lampToggleButton;
    /**
     * Created in initViews. The lamp runnable reposts itself through it every 50 ms while
     * lampOnFlag is true.
     */
    Handler lampHandler;
    Button noButton;
    Button hindiBookButton;
    Button flameImageButton;
    RelativeLayout image1Layout;
    TextView exitText;
    Button englishBookButton;
    Button minimizeIconButton;
    AdView exitAdView;
    TextView playText;
    /**
     * Size in pixels of one falling flower, read from resources. setupFlowerButton subtracts it
     * from the image size to get the travel width and drop height.
     */
    float flowerHeight;
    TextView stopText;
    Button flowerAnimationButtonPlaceholder;
    float flowerWidth;
    TextView minimizeText;
    Button flowerButton;
    float flowerIconHeight;
    TextView moreFeatureText;
    Button shankhButton;
    float flowerIconWidth;
    Button bellMusicButton1;
    float lampHeight;
    Button bellMusicButton2;
    float lampWidth;
    int screenWidth;
    float flameHeight;
    float flameWidth;
    Button repeatButton1;
    Button repeatButton2;
    Button repeatButton3;
    int lampX;
    Button repeatButton4;
    int lampLeftX;
    int flowerX;
    Button imageSwitchButton1;
    int lampCenterX;
    int flowerY;
    Button imageSwitchButton2;
    int lampRightX;
    RelativeLayout.LayoutParams lampParams;
    /**
     * True when remote config asks for a newer versionCode than the installed one; set in
     * checkRemoteConfigValues.
     */
    private Boolean updateAvailable;
    /**
     * The chained assignment sets both updateAvailable and this field to FALSE before remote
     * config is read, so neither is null during early callbacks.
     */
    private Boolean showInterstitialAtExit = updateAvailable = Boolean.FALSE;
    /**
     * Default launch reason. SettingsFragment replaces it with the "KEY001" extra when present,
     * and only the value "StopAlarm" triggers the alarm resume path.
     */
    String alarmReason = "Not through Alarm";
    /**
     * Share of the screen height given to the banner container: 0.1 makes it 10 % of the height in
     * pixels.
     */
    private float adHeightRatio = 0.1F;
    /**
     * Counts minimize presses. At 0 the button opens the store search and its label reads "More
     * App"; from then on it goes to the home screen.
     */
    private int minimizeClicks = 0;
    /**
     * Layout ids passed to each page as its "section_number" argument. Each fragment inflates its
     * own fixed layout regardless.
     */
    public int[] pageLayouts = {R.layout.flow_0_imageswitching, R.layout.flow_1_repetition,
            R.layout.flow_2_setting, R.layout.flow_3_hinditext, R.layout.flow_4_englishtext};
    /**
     * Highlight colour for the lyric line being sung. colorDarkRed marks the other line and every
     * line when idle.
     */
    String colorPurple = "#800080";
    String colorDarkRed = "#450413";
    int reservedState = 0;
    /**
     * 1 means the player was released by Stop or by the end of a session, so the next Play must
     * create a new MediaPlayer. 0 after a pause means the same player is resumed.
     */
    int playStateFlag = 0;
    int reservedCount = 0;
    /**
     * Starts at 1 while setting1 and setting2 start at 0. A settings result replaces all three,
     * and a missing key3 gives 0.
     */
    int setting3 = 1;
    /**
     * Play option returned by the settings screen as "key4" (default true). resetPlayFlag copies
     * it into playFlag.
     */
    Boolean playOption;
    String ownerTag;
    /**
     * Teal marks unselected option buttons and redColor the selected one, on both the repeat page
     * and the image-switch page.
     */
    int tealColor;
    int redColor;
    int redColorAlt;
    int deepRedColor;
    /**
     * Repeat targets offered on the repetition page: 1, 3, 7 and 11 passes of the track.
     */
    int firstRepeatCount;
    int secondRepeatCount;
    int thirdRepeatCount;
    int fourthRepeatCount;
    /**
     * Slideshow intervals in milliseconds for the four image-switch buttons: 1, 3, 5 and 10
     * seconds.
     */
    int oneImageInterval;
    int threeImageInterval;
    int fiveImageInterval;
    int tenImageInterval;
    /**
     * Main aarti player. Created by createMusicPlayer or on Play when playStateFlag is 1, and
     * released and set to null by Stop, by the end of a session and in onDestroy.
     */
    MediaPlayer musicPlayer;
    /**
     * Sound-effect players created once in their setup methods and restarted on each button press.
     */
    MediaPlayer shankhMusicPlayer;
    MediaPlayer bellMusicPlayer1;
    MediaPlayer bellMusicPlayer2;
    /**
     * Number of passes chosen for the current session. The session ends when playCount exceeds it,
     * and every reset returns it to firstRepeatCount.
     */
    public int repeatCount;
    /**
     * Slideshow interval chosen on the image-switch page. The timer copies it into slideDelay on
     * every tick.
     */
    public int imageSwitchInterval;
    /**
     * 1-based number of the pass now playing. updateTextColors copies it from completedLoops, and
     * the timer uses it to add whole passes to the elapsed time.
     */
    public int currentPlay;
    public int cycleCounter;
    /**
     * Copy of currentPlay made by the polling thread after each poll. It is the value compared
     * with repeatCount and shown as "n / total".
     */
    public int playCount;
    /**
     * Only ever reset to 0 here. The counter text shows it instead of playCount only when it is
     * the larger of the two.
     */
    public int totalPlayCount;
    /**
     * Starts at 1 and is incremented by the player's completion listener. updateTextColors carries
     * it into currentPlay.
     */
    public int completedLoops;
    int musicResId;
    String ringtoneLabel;
    int lampStatus;
    /**
     * Set to 1 when the controls page resumes playback for an alarm launch, and passed to the
     * settings screen as "AppStartByAlarm".
     */
    int startedByAlarm;
    /**
     * Position read from the alarm service before it is stopped. playMusic seeks to this value
     * plus 500 ms.
     */
    int playbackPositionSeek;
    Path lampPath;
    /**
     * Lamp runnable gate: while true it moves the lamp and reposts itself, and once false it
     * returns without reposting, which ends the rotation.
     */
    Boolean lampOnFlag;
    int lampDelay;
    /**
     * Radius in pixels of the lamp's circular path, set to 30 % of the screen width in initViews
     * (324 px on a 1080 px screen).
     */
    public double lampRadius;
    /**
     * Points per lamp revolution. Steps 0 to 80 are precomputed, and the runnable shows steps 0 to
     * 79 at 50 ms each, so one turn takes 4 seconds. The position arrays hold up to 361 points.
     */
    int lampSteps;
    /**
     * One entry per flower button fl0 to fl50. Entries for the skipped odd steps 17 to 33 are
     * never assigned, which is why the hide loop checks for null.
     */
    Animation[] flowerAnimations;
    Button[] flowerButtons;
    /**
     * Lamp margins for each step of the circle, filled when the lamp is switched on.
     */
    int[] lampXPositions;
    int[] lampYPositions;
    /**
     * Flame margins per step: the lamp's x plus flameOffsetX, and the lamp's y minus the flame
     * height, so the flame rides on top of the lamp.
     */
    int[] flameXPositions;
    int[] flameYPositions;
    /**
     * Current index into the position arrays. Switching the lamp off resets it to 0, so the next
     * rotation starts from the bottom of the circle.
     */
    int lampStep;
    /**
     * Horizontal shift that centres the flame over the lamp: half the width difference, in whole
     * pixels.
     */
    int flameOffsetX;
    int extraOffsetX;
    int extraOffsetY;
    int extraMarginX;
    int extraMarginY;
    /**
     * 17 background frames. The slideshow shows indices 0 to 16 and then wraps to 0.
     */
    int[] backgroundImages;
    /**
     * Flame frames. The flame runnable wraps its index when it reaches 4, so it cycles through
     * frames 0 to 3.
     */
    int[] flameImages;
    /**
     * Next background index, advanced after each slide is shown.
     */
    int backgroundFrame;
    /**
     * Next flame frame index, advanced every 100 ms.
     */
    int flameFrame;
    /**
     * Delay in milliseconds before the next background slide. The 6000 default applies only until
     * the first timer tick copies imageSwitchInterval into it.
     */
    public int slideDelay;
    // Playback positions (ms) at which the highlighted lyric line changes.
    int threshold0;
    int threshold1;
    int threshold2;
    int threshold3;
    int threshold4;
    int threshold5;
    int threshold6;
    int threshold7;
    int threshold8;
    int threshold9;
    int threshold10;
    int threshold11;
    int threshold12;
    int threshold13;
    int threshold14;
    int threshold15;
    int threshold16;
    int threshold17;
    int threshold18;
    int threshold19;
    int threshold20;
    int threshold21;
    int threshold22;
    int threshold23;
    int threshold24;
    int threshold25;
    int threshold26;
    int threshold27;
    int threshold28;
    int threshold29;
    int threshold30;
    int threshold31;
    int threshold32;
    int threshold33;
    int threshold34;
    int threshold35;
    int threshold36;
    int threshold37;
    int threshold38;
    int threshold39;
    int threshold40;
    int threshold41;
    int threshold42;
    int threshold43;
    int threshold44;
    int threshold45;
    int threshold46;
    int threshold47;
    int threshold48;
    int threshold49;
    int threshold50;
    int threshold51;
    int threshold52;
    int threshold53;
    int finalThreshold;
    /**
     * Two-digit text forms of the elapsed and total times that the timer builds into the "mm:ss /
     * mm:ss" counter.
     */
    public String elapsedSecondsText;
    public String elapsedMinutesText;
    public String totalSecondsText;
    public String totalMinutesText;
    /**
     * Length in milliseconds credited for one pass of the track, 272000 ms (4:32). It is used for
     * the elapsed time and for the totals derived below.
     */
    int unitDuration;
    /**
     * Session totals for each repeat option: 272000, 816000, 1904000 and 2992000 ms, which the
     * timer shows as 04:32, 13:36, 31:44 and 49:52.
     */
    int firstCountDuration;
    int secondCountDuration;
    int thirdCountDuration;
    int fourthCountDuration;
    /**
     * Total duration shown after the slash in the counter. Each repeat button swaps in its own
     * total, and every reset returns it to the one-pass total.
     */
    int selectedDuration;
    /**
     * Set to TRUE by SettingsFragment and replaced by the settings result through resetPlayFlag.
     */
    public Boolean playFlag;
    int playClicks;
    String feedbackEmail;
    String appTitle;
    /**
     * Store page URI opened by the update dialog and by the exit dialog's Rate button.
     */
    String storeLink;
    /**
     * Pauses the aarti during a ringing or off-hook call and resumes it when the call ends.
     * setupPlayButton registers it.
     */
    private PhoneStateListener phoneStateListener;
    /**
     * True when this activity itself caused the pause (finish or one of its own startActivity
     * calls). onPause clears it afterwards, so each pause is judged on its own.
     */
    private boolean leavingByOwnAction;

    /**
     * The constructor sets the defaults in order. Fields derived from others, such as repeatCount
     * and the session durations, must be assigned after the values they are computed from.
     */
    public MainActivity() {
        this.playOption = Boolean.TRUE;
        this.ownerTag = "tester";
        this.tealColor = Color.rgb(5, 74, 76);
        this.redColor = Color.rgb(147, 13, 28);
        this.redColorAlt = Color.rgb(147, 13, 28);
        this.deepRedColor = Color.rgb(69, 4, 19);
        this.firstRepeatCount = 1;
        this.secondRepeatCount = 3;
        this.thirdRepeatCount = 7;
        this.fourthRepeatCount = 11;
        this.oneImageInterval = 1000;
        this.threeImageInterval = 3000;
        this.fiveImageInterval = 5000;
        this.tenImageInterval = 10000;
        this.musicPlayer = null;
        this.shankhMusicPlayer = null;
        this.bellMusicPlayer1 = null;
        this.bellMusicPlayer2 = null;
        // Reads firstRepeatCount assigned just above. With the field order reversed, repeatCount
        // would be 0 and the first session would end at once.
        this.repeatCount = this.firstRepeatCount;
        this.imageSwitchInterval = this.threeImageInterval;
        this.currentPlay = 1;
        this.cycleCounter = 1;
        this.playCount = 1;
        this.totalPlayCount = 0;
        this.completedLoops = 1;
        // Raw resource for the aarti track, used by createMusicPlayer and by each Play that must
        // recreate the player.
        this.musicResId = R.raw.kunjbihariaarti;
        this.ringtoneLabel = "Set As Ringtone";
        this.lampStatus = 0;
        this.startedByAlarm = 0;
        this.playbackPositionSeek = 0;
        this.lampPath = new Path();
        this.lampOnFlag = Boolean.TRUE;
        this.lampDelay = 0;
        this.lampRadius = 0.0D;
        this.lampSteps = 80;
        // 51 flower slots match the button ids fl0 to fl50. 361 position slots leave room for up
        // to 360 steps plus the closing point.
        this.flowerAnimations = new Animation[51];
        this.flowerButtons = new Button[51];
        this.lampXPositions = new int[361];
        this.lampYPositions = new int[361];
        this.flameXPositions = new int[361];
        this.flameYPositions = new int[361];
        this.lampStep = 0;
        this.flameOffsetX = 0;
        this.extraOffsetX = 0;
        this.extraOffsetY = 0;
        this.extraMarginX = 0;
        this.extraMarginY = 0;
        // Background slides b0 to b16, shown in array order.
        this.backgroundImages = new int[]{R.drawable.b0, R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15, R.drawable.b16};
        this.flameImages = new int[]{R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5};
        this.backgroundFrame = 0;
        this.flameFrame = 0;
        this.slideDelay = 6000;
        this.threshold0 = 10;
        this.threshold1 = 41600;
        this.threshold2 = 45370;
        this.threshold3 = 48900;
        this.threshold4 = 52430;
        this.threshold5 = 55900;
        this.threshold6 = 59570;
        this.threshold7 = 63190;
        this.threshold8 = 66530;
        this.threshold9 = 84370;
        this.threshold10 = 87800;
        this.threshold11 = 91430;
        this.threshold12 = 95050;
        this.threshold13 = 98580;
        this.threshold14 = 102200;
        this.threshold15 = 105640;
        this.threshold16 = 107777;
        this.threshold17 = 109355;
        this.threshold18 = 111221;
        this.threshold19 = 114610;
        this.threshold20 = 118140;
        this.threshold21 = 121760;
        this.threshold22 = 125380;
        this.threshold23 = 143124;
        this.threshold24 = 146650;
        this.threshold25 = 150270;
        this.threshold26 = 152130;
        this.threshold27 = 153806;
        this.threshold28 = 155660;
        this.threshold29 = 159064;
        this.threshold30 = 162501;
        this.threshold31 = 166216;
        this.threshold32 = 169745;
        this.threshold33 = 187486;
        this.threshold34 = 190922;
        this.threshold35 = 194637;
        this.threshold36 = 196495;
        this.threshold37 = 198352;
        this.threshold38 = 200024;
        this.threshold39 = 203647;
        this.threshold40 = 207269;
        this.threshold41 = 210825;
        this.threshold42 = 214261;
        this.threshold43 = 232094;
        this.threshold44 = 235624;
        this.threshold45 = 238967;
        this.threshold46 = 240918;
        this.threshold47 = 242775;
        this.threshold48 = 244633;
        this.threshold49 = 247969;
        this.threshold50 = 251685;
        this.threshold51 = 255400;
        this.threshold52 = 258743;
        this.threshold53 = 262459;
        this.finalThreshold = 0;
        this.elapsedSecondsText = null;
        this.elapsedMinutesText = null;
        this.totalSecondsText = null;
        this.totalMinutesText = null;
        // Every derived duration below multiplies this value, so it must be set before them.
        this.unitDuration = 272000;
        // Example: unitDuration 272000 times thirdRepeatCount 7 gives 1904000 ms, shown as 31:44
        // once the timer divides it into minutes and seconds.
        this.firstCountDuration = this.unitDuration * this.firstRepeatCount;
        this.secondCountDuration = this.unitDuration * this.secondRepeatCount;
        this.thirdCountDuration = this.unitDuration * this.thirdRepeatCount;
        this.fourthCountDuration = this.unitDuration * this.fourthRepeatCount;
        this.selectedDuration = this.firstCountDuration;
        this.playFlag = Boolean.TRUE;
        this.playClicks = 0;
        this.feedbackEmail = "feedback@mail.example";
        this.appTitle = "Kunj Bihari aarti App";
        this.storeLink = "market://details?id=brarera.kunjbihari";
        // Call states arrive on the main thread. Ringing and off-hook both pause; idle may resume.
        this.phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Any state other than idle: off-hook (an active call) pauses here, and ringing
                // falls through to the same pause below. Unknown states are ignored.
                if (state != TelephonyManager.CALL_STATE_IDLE) {
                    if (state != TelephonyManager.CALL_STATE_RINGING) {
                        if (state != TelephonyManager.CALL_STATE_OFFHOOK) {
                            return;
                        }
                        if (MainActivity.this.musicPlayer != null) {
                            if (MainActivity.this.musicPlayer.isPlaying()) {
                                MainActivity.this.musicPlayer.pause();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Ringing: pause only if actually playing, so an already paused or released
                    // session is left as it is.
                    if (MainActivity.this.musicPlayer != null) {
                        if (MainActivity.this.musicPlayer.isPlaying()) {
                            MainActivity.this.musicPlayer.pause();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Idle: resume only when a session has started and was not stopped (Stop sets
                // playbackPosition to 0), when the toggle still shows Pause, and when a player
                // exists. A session the user paused stays paused.
                if (MainActivity.playbackPosition > 0) {
                    if (MainActivity.this.toggleButton.isChecked()) {
                        if (MainActivity.this.musicPlayer != null) {
                            MainActivity.this.musicPlayer.start();
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        };
        // Starts false. Only finish and this class's startActivity set it.
        this.leavingByOwnAction = false;
    }

    /**
     * Shares an invitation text with the store link through a chooser limited to the WhatsApp
     * package, or shows a toast when that package is missing.
     */
    private void shareOnWhatsApp() {
        PackageManager pm = getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // Throws NameNotFoundException when WhatsApp is not installed.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            // The package restriction means the chooser offers only that app's share targets.
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, "Hi, Try the best Kunj Bihari Aarti app available on Google play store, I am loving it and I am sure you will like it too. Install app from                               https://play.google.com/store/apps/details?id=brarera.kunjbihari");
            startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {
            // The NameNotFoundException comes from the getPackageInfo check, before any activity
            // is started.
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the stored launch counter (0 when missing), increments it, writes it back and returns
     * it. The static useCount holds the new value too, so the first launch gives 1.
     */
    private int incrementUseCount() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        useCount = sharedPreferences.getInt("app_use_counter_string", 0);
        SharedPreferences.Editor spe = sharedPreferences.edit();
        spe.putInt("app_use_counter_string", ++useCount);
        // commit writes synchronously, so the new count is stored before the remote config
        // callback reads useCount.
        spe.commit();

        return useCount;
    }

    /**
     * Maps playbackPosition, the position within the current pass, onto lyric windows: the first
     * chain picks which line is purple, the second which pair of strings is shown. It also carries
     * completedLoops into currentPlay. It must run on the UI thread and is posted there by the
     * polling threads.
     */
    private void updateTextColors() {
        // This is where finished loops reach currentPlay. The polling thread then copies
        // currentPlay into playCount, which ends the session once it passes repeatCount.
        this.currentPlay = this.completedLoops;

        if (playbackPosition > this.threshold0 && playbackPosition < this.threshold1) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold1 && playbackPosition < this.threshold2) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold2 && playbackPosition < this.threshold3) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold3 && playbackPosition < this.threshold4) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold4 && playbackPosition < this.threshold5) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold5 && playbackPosition < this.threshold6) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold6 && playbackPosition < this.threshold7) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold7 && playbackPosition < this.threshold8) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold8 && playbackPosition < this.threshold9) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold9 && playbackPosition < this.threshold10) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold10 && playbackPosition < this.threshold11) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold11 && playbackPosition < this.threshold12) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold12 && playbackPosition < this.threshold13) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold13 && playbackPosition < this.threshold14) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold14 && playbackPosition < this.threshold15) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        // Windows 16 and 17 are short: 107777 to 109355 to 111221 ms, about 1.6 s and 1.9 s each.
        if (playbackPosition > this.threshold15 && playbackPosition < this.threshold16) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        // Window 16 starts the ninth pair of strings (t17/t18), following the every-two-windows
        // rule.
        if (playbackPosition > this.threshold16 && playbackPosition < this.threshold17) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold17 && playbackPosition < this.threshold18) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold18 && playbackPosition < this.threshold19) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold19 && playbackPosition < this.threshold20) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold20 && playbackPosition < this.threshold21) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold21 && playbackPosition < this.threshold22) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold22 && playbackPosition < this.threshold23) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold23 && playbackPosition < this.threshold24) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold24 && playbackPosition < this.threshold25) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold25 && playbackPosition < this.threshold26) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold26 && playbackPosition < this.threshold27) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold27 && playbackPosition < this.threshold28) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold28 && playbackPosition < this.threshold29) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold29 && playbackPosition < this.threshold30) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold30 && playbackPosition < this.threshold31) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold31 && playbackPosition < this.threshold32) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold32 && playbackPosition < this.threshold33) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold33 && playbackPosition < this.threshold34) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold34 && playbackPosition < this.threshold35) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold35 && playbackPosition < this.threshold36) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold36 && playbackPosition < this.threshold37) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold37 && playbackPosition < this.threshold38) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold38 && playbackPosition < this.threshold39) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold39 && playbackPosition < this.threshold40) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold40 && playbackPosition < this.threshold41) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold41 && playbackPosition < this.threshold42) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold42 && playbackPosition < this.threshold43) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold43 && playbackPosition < this.threshold44) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold44 && playbackPosition < this.threshold45) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold45 && playbackPosition < this.threshold46) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold46 && playbackPosition < this.threshold47) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold47 && playbackPosition < this.threshold48) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold48 && playbackPosition < this.threshold49) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold49 && playbackPosition < this.threshold50) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold50 && playbackPosition < this.threshold51) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold51 && playbackPosition < this.threshold52) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold52 && playbackPosition < this.threshold53) {
            this.englishLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        }
        if (playbackPosition > this.threshold53) {
            this.englishLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.hindiLine2.setTextColor(Color.parseColor(this.colorPurple));
            this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
            this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        }

        // Text chain: windows 2j and 2j+1 both show strings t(2j+1) and t(2j+2), and the Hindi
        // views show the th strings with the same numbers. Example: 50000 ms is in window 3, which
        // shows t3/t4.
        if (playbackPosition > this.threshold0 && playbackPosition < this.threshold1) {
            this.englishLine1.setText(R.string.t1);
            this.englishLine2.setText(R.string.t2);
            this.hindiLine1.setText(R.string.th1);
            this.hindiLine2.setText(R.string.th2);
        }
        if (playbackPosition > this.threshold1 && playbackPosition < this.threshold2) {
            this.englishLine1.setText(R.string.t1);
            this.englishLine2.setText(R.string.t2);
            this.hindiLine1.setText(R.string.th1);
            this.hindiLine2.setText(R.string.th2);
        }
        // Window 2 (45370 to 48900 ms) is the first change of text, to the second pair.
        if (playbackPosition > this.threshold2 && playbackPosition < this.threshold3) {
            this.englishLine1.setText(R.string.t3);
            this.englishLine2.setText(R.string.t4);
            this.hindiLine1.setText(R.string.th3);
            this.hindiLine2.setText(R.string.th4);
        }
        if (playbackPosition > this.threshold3 && playbackPosition < this.threshold4) {
            this.englishLine1.setText(R.string.t3);
            this.englishLine2.setText(R.string.t4);
            this.hindiLine1.setText(R.string.th3);
            this.hindiLine2.setText(R.string.th4);
        }
        if (playbackPosition > this.threshold4 && playbackPosition < this.threshold5) {
            this.englishLine1.setText(R.string.t5);
            this.englishLine2.setText(R.string.t6);
            this.hindiLine1.setText(R.string.th5);
            this.hindiLine2.setText(R.string.th6);
        }
        if (playbackPosition > this.threshold5 && playbackPosition < this.threshold6) {
            this.englishLine1.setText(R.string.t5);
            this.englishLine2.setText(R.string.t6);
            this.hindiLine1.setText(R.string.th5);
            this.hindiLine2.setText(R.string.th6);
        }
        if (playbackPosition > this.threshold6 && playbackPosition < this.threshold7) {
            this.englishLine1.setText(R.string.t7);
            this.englishLine2.setText(R.string.t8);
            this.hindiLine1.setText(R.string.th7);
            this.hindiLine2.setText(R.string.th8);
        }
        if (playbackPosition > this.threshold7 && playbackPosition < this.threshold8) {
            this.englishLine1.setText(R.string.t7);
            this.englishLine2.setText(R.string.t8);
            this.hindiLine1.setText(R.string.th7);
            this.hindiLine2.setText(R.string.th8);
        }
        if (playbackPosition > this.threshold8 && playbackPosition < this.threshold9) {
            this.englishLine1.setText(R.string.t9);
            this.englishLine2.setText(R.string.t10);
            this.hindiLine1.setText(R.string.th9);
            this.hindiLine2.setText(R.string.th10);
        }
        if (playbackPosition > this.threshold9 && playbackPosition < this.threshold10) {
            this.englishLine1.setText(R.string.t9);
            this.englishLine2.setText(R.string.t10);
            this.hindiLine1.setText(R.string.th9);
            this.hindiLine2.setText(R.string.th10);
        }
        if (playbackPosition > this.threshold10 && playbackPosition < this.threshold11) {
            this.englishLine1.setText(R.string.t11);
            this.englishLine2.setText(R.string.t12);
            this.hindiLine1.setText(R.string.th11);
            this.hindiLine2.setText(R.string.th12);
        }
        if (playbackPosition > this.threshold11 && playbackPosition < this.threshold12) {
            this.englishLine1.setText(R.string.t11);
            this.englishLine2.setText(R.string.t12);
            this.hindiLine1.setText(R.string.th11);
            this.hindiLine2.setText(R.string.th12);
        }
        if (playbackPosition > this.threshold12 && playbackPosition < this.threshold13) {
            this.englishLine1.setText(R.string.t13);
            this.englishLine2.setText(R.string.t14);
            this.hindiLine1.setText(R.string.th13);
            this.hindiLine2.setText(R.string.th14);
        }
        if (playbackPosition > this.threshold13 && playbackPosition < this.threshold14) {
            this.englishLine1.setText(R.string.t13);
            this.englishLine2.setText(R.string.t14);
            this.hindiLine1.setText(R.string.th13);
            this.hindiLine2.setText(R.string.th14);
        }
        if (playbackPosition > this.threshold14 && playbackPosition < this.threshold15) {
            this.englishLine1.setText(R.string.t15);
            this.englishLine2.setText(R.string.t16);
            this.hindiLine1.setText(R.string.th15);
            this.hindiLine2.setText(R.string.th16);
        }
        if (playbackPosition > this.threshold15 && playbackPosition < this.threshold16) {
            this.englishLine1.setText(R.string.t15);
            this.englishLine2.setText(R.string.t16);
            this.hindiLine1.setText(R.string.th15);
            this.hindiLine2.setText(R.string.th16);
        }
        // Example: 108000 ms lies between 107777 and 109355, window 16, which shows t17/t18.
        if (playbackPosition > this.threshold16 && playbackPosition < this.threshold17) {
            this.englishLine1.setText(R.string.t17);
            this.englishLine2.setText(R.string.t18);
            this.hindiLine1.setText(R.string.th17);
            this.hindiLine2.setText(R.string.th18);
        }
        if (playbackPosition > this.threshold17 && playbackPosition < this.threshold18) {
            this.englishLine1.setText(R.string.t17);
            this.englishLine2.setText(R.string.t18);
            this.hindiLine1.setText(R.string.th17);
            this.hindiLine2.setText(R.string.th18);
        }
        if (playbackPosition > this.threshold18 && playbackPosition < this.threshold19) {
            this.englishLine1.setText(R.string.t19);
            this.englishLine2.setText(R.string.t20);
            this.hindiLine1.setText(R.string.th19);
            this.hindiLine2.setText(R.string.th20);
        }
        if (playbackPosition > this.threshold19 && playbackPosition < this.threshold20) {
            this.englishLine1.setText(R.string.t19);
            this.englishLine2.setText(R.string.t20);
            this.hindiLine1.setText(R.string.th19);
            this.hindiLine2.setText(R.string.th20);
        }
        if (playbackPosition > this.threshold20 && playbackPosition < this.threshold21) {
            this.englishLine1.setText(R.string.t21);
            this.englishLine2.setText(R.string.t22);
            this.hindiLine1.setText(R.string.th21);
            this.hindiLine2.setText(R.string.th22);
        }
        if (playbackPosition > this.threshold21 && playbackPosition < this.threshold22) {
            this.englishLine1.setText(R.string.t21);
            this.englishLine2.setText(R.string.t22);
            this.hindiLine1.setText(R.string.th21);
            this.hindiLine2.setText(R.string.th22);
        }
        if (playbackPosition > this.threshold22 && playbackPosition < this.threshold23) {
            this.englishLine1.setText(R.string.t23);
            this.englishLine2.setText(R.string.t24);
            this.hindiLine1.setText(R.string.th23);
            this.hindiLine2.setText(R.string.th24);
        }
        if (playbackPosition > this.threshold23 && playbackPosition < this.threshold24) {
            this.englishLine1.setText(R.string.t23);
            this.englishLine2.setText(R.string.t24);
            this.hindiLine1.setText(R.string.th23);
            this.hindiLine2.setText(R.string.th24);
        }
        if (playbackPosition > this.threshold24 && playbackPosition < this.threshold25) {
            this.englishLine1.setText(R.string.t25);
            this.englishLine2.setText(R.string.t26);
            this.hindiLine1.setText(R.string.th25);
            this.hindiLine2.setText(R.string.th26);
        }
        if (playbackPosition > this.threshold25 && playbackPosition < this.threshold26) {
            this.englishLine1.setText(R.string.t25);
            this.englishLine2.setText(R.string.t26);
            this.hindiLine1.setText(R.string.th25);
            this.hindiLine2.setText(R.string.th26);
        }
        if (playbackPosition > this.threshold26 && playbackPosition < this.threshold27) {
            this.englishLine1.setText(R.string.t27);
            this.englishLine2.setText(R.string.t28);
            this.hindiLine1.setText(R.string.th27);
            this.hindiLine2.setText(R.string.th28);
        }
        if (playbackPosition > this.threshold27 && playbackPosition < this.threshold28) {
            this.englishLine1.setText(R.string.t27);
            this.englishLine2.setText(R.string.t28);
            this.hindiLine1.setText(R.string.th27);
            this.hindiLine2.setText(R.string.th28);
        }
        if (playbackPosition > this.threshold28 && playbackPosition < this.threshold29) {
            this.englishLine1.setText(R.string.t29);
            this.englishLine2.setText(R.string.t30);
            this.hindiLine1.setText(R.string.th29);
            this.hindiLine2.setText(R.string.th30);
        }
        if (playbackPosition > this.threshold29 && playbackPosition < this.threshold30) {
            this.englishLine1.setText(R.string.t29);
            this.englishLine2.setText(R.string.t30);
            this.hindiLine1.setText(R.string.th29);
            this.hindiLine2.setText(R.string.th30);
        }
        if (playbackPosition > this.threshold30 && playbackPosition < this.threshold31) {
            this.englishLine1.setText(R.string.t31);
            this.englishLine2.setText(R.string.t32);
            this.hindiLine1.setText(R.string.th31);
            this.hindiLine2.setText(R.string.th32);
        }
        if (playbackPosition > this.threshold31 && playbackPosition < this.threshold32) {
            this.englishLine1.setText(R.string.t31);
            this.englishLine2.setText(R.string.t32);
            this.hindiLine1.setText(R.string.th31);
            this.hindiLine2.setText(R.string.th32);
        }
        if (playbackPosition > this.threshold32 && playbackPosition < this.threshold33) {
            this.englishLine1.setText(R.string.t33);
            this.englishLine2.setText(R.string.t34);
            this.hindiLine1.setText(R.string.th33);
            this.hindiLine2.setText(R.string.th34);
        }
        if (playbackPosition > this.threshold33 && playbackPosition < this.threshold34) {
            this.englishLine1.setText(R.string.t33);
            this.englishLine2.setText(R.string.t34);
            this.hindiLine1.setText(R.string.th33);
            this.hindiLine2.setText(R.string.th34);
        }
        if (playbackPosition > this.threshold34 && playbackPosition < this.threshold35) {
            this.englishLine1.setText(R.string.t35);
            this.englishLine2.setText(R.string.t36);
            this.hindiLine1.setText(R.string.th35);
            this.hindiLine2.setText(R.string.th36);
        }
        if (playbackPosition > this.threshold35 && playbackPosition < this.threshold36) {
            this.englishLine1.setText(R.string.t35);
            this.englishLine2.setText(R.string.t36);
            this.hindiLine1.setText(R.string.th35);
            this.hindiLine2.setText(R.string.th36);
        }
        if (playbackPosition > this.threshold36 && playbackPosition < this.threshold37) {
            this.englishLine1.setText(R.string.t37);
            this.englishLine2.setText(R.string.t38);
            this.hindiLine1.setText(R.string.th37);
            this.hindiLine2.setText(R.string.th38);
        }
        if (playbackPosition > this.threshold37 && playbackPosition < this.threshold38) {
            this.englishLine1.setText(R.string.t37);
            this.englishLine2.setText(R.string.t38);
            this.hindiLine1.setText(R.string.th37);
            this.hindiLine2.setText(R.string.th38);
        }
        if (playbackPosition > this.threshold38 && playbackPosition < this.threshold39) {
            this.englishLine1.setText(R.string.t39);
            this.englishLine2.setText(R.string.t40);
            this.hindiLine1.setText(R.string.th39);
            this.hindiLine2.setText(R.string.th40);
        }
        if (playbackPosition > this.threshold39 && playbackPosition < this.threshold40) {
            this.englishLine1.setText(R.string.t39);
            this.englishLine2.setText(R.string.t40);
            this.hindiLine1.setText(R.string.th39);
            this.hindiLine2.setText(R.string.th40);
        }
        if (playbackPosition > this.threshold40 && playbackPosition < this.threshold41) {
            this.englishLine1.setText(R.string.t41);
            this.englishLine2.setText(R.string.t42);
            this.hindiLine1.setText(R.string.th41);
            this.hindiLine2.setText(R.string.th42);
        }
        if (playbackPosition > this.threshold41 && playbackPosition < this.threshold42) {
            this.englishLine1.setText(R.string.t41);
            this.englishLine2.setText(R.string.t42);
            this.hindiLine1.setText(R.string.th41);
            this.hindiLine2.setText(R.string.th42);
        }
        if (playbackPosition > this.threshold42 && playbackPosition < this.threshold43) {
            this.englishLine1.setText(R.string.t43);
            this.englishLine2.setText(R.string.t44);
            this.hindiLine1.setText(R.string.th43);
            this.hindiLine2.setText(R.string.th44);
        }
        if (playbackPosition > this.threshold43 && playbackPosition < this.threshold44) {
            this.englishLine1.setText(R.string.t43);
            this.englishLine2.setText(R.string.t44);
            this.hindiLine1.setText(R.string.th43);
            this.hindiLine2.setText(R.string.th44);
        }
        if (playbackPosition > this.threshold44 && playbackPosition < this.threshold45) {
            this.englishLine1.setText(R.string.t45);
            this.englishLine2.setText(R.string.t46);
            this.hindiLine1.setText(R.string.th45);
            this.hindiLine2.setText(R.string.th46);
        }
        if (playbackPosition > this.threshold45 && playbackPosition < this.threshold46) {
            this.englishLine1.setText(R.string.t45);
            this.englishLine2.setText(R.string.t46);
            this.hindiLine1.setText(R.string.th45);
            this.hindiLine2.setText(R.string.th46);
        }
        if (playbackPosition > this.threshold46 && playbackPosition < this.threshold47) {
            this.englishLine1.setText(R.string.t47);
            this.englishLine2.setText(R.string.t48);
            this.hindiLine1.setText(R.string.th47);
            this.hindiLine2.setText(R.string.th48);
        }
        if (playbackPosition > this.threshold47 && playbackPosition < this.threshold48) {
            this.englishLine1.setText(R.string.t47);
            this.englishLine2.setText(R.string.t48);
            this.hindiLine1.setText(R.string.th47);
            this.hindiLine2.setText(R.string.th48);
        }
        if (playbackPosition > this.threshold48 && playbackPosition < this.threshold49) {
            this.englishLine1.setText(R.string.t49);
            this.englishLine2.setText(R.string.t50);
            this.hindiLine1.setText(R.string.th49);
            this.hindiLine2.setText(R.string.th50);
        }
        if (playbackPosition > this.threshold49 && playbackPosition < this.threshold50) {
            this.englishLine1.setText(R.string.t49);
            this.englishLine2.setText(R.string.t50);
            this.hindiLine1.setText(R.string.th49);
            this.hindiLine2.setText(R.string.th50);
        }
        if (playbackPosition > this.threshold50 && playbackPosition < this.threshold51) {
            this.englishLine1.setText(R.string.t51);
            this.englishLine2.setText(R.string.t52);
            this.hindiLine1.setText(R.string.th51);
            this.hindiLine2.setText(R.string.th52);
        }
        if (playbackPosition > this.threshold51 && playbackPosition < this.threshold52) {
            this.englishLine1.setText(R.string.t51);
            this.englishLine2.setText(R.string.t52);
            this.hindiLine1.setText(R.string.th51);
            this.hindiLine2.setText(R.string.th52);
        }
        if (playbackPosition > this.threshold52 && playbackPosition < this.threshold53) {
            this.englishLine1.setText(R.string.t53);
            this.englishLine2.setText(R.string.t54);
            this.hindiLine1.setText(R.string.th53);
            this.hindiLine2.setText(R.string.th54);
        }
        // Past the last threshold the final pair t53/t54 stays on screen, the same as in window
        // 52.
        if (playbackPosition > this.threshold53) {
            this.englishLine1.setText(R.string.t53);
            this.englishLine2.setText(R.string.t54);
            this.hindiLine1.setText(R.string.th53);
            this.hindiLine2.setText(R.string.th54);
        }
    }

    /**
     * Starts an asynchronous fetch-and-activate of remote config. The listener is tied to this
     * activity, so the Tasks API drops it if the activity stops before the fetch completes. It
     * runs on the main thread after onCreate has returned.
     */
    private void checkRemoteConfig() {
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                task.isSuccessful();
                // Runs whether or not the fetch succeeded, so on failure the values come from the
                // defaults or from the last activated set.
                MainActivity.this.checkRemoteConfigValues();
            }
        });
    }

    /**
     * Besides returning an anchored adaptive banner size for the current width in dp, this fills
     * adBannerHeight and adBannerHeightDp, which onCreate reads right after loadBannerAd.
     */
    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        float heightPixels = outMetrics.heightPixels;
        float ratio = this.adHeightRatio;

        // Example: 2340 px high at density 3.0 gives adBannerHeight 234 px; the dp height is 0.1
        // times 780 dp, truncated to 78.
        this.adBannerHeight = (int) (ratio * heightPixels);
        // The inner cast truncates the screen height in dp before the ratio is applied, then the
        // product is truncated again.
        this.adBannerHeightDp = (int) (ratio * (int) (heightPixels / density));

        // Example: 1080 px wide at density 3.0 gives an ad width of 360 dp.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner for the current width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns the installed versionCode, or whatever the field already held (0 at first) when the
     * package lookup fails. checkRemoteConfigValues compares the result with "App_Update_Request".
     */
    private int getVersionCode() {
        try {
            this.packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            this.versionCode = this.packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return this.versionCode;
    }

    /**
     * Slides the stop and minimize buttons off to the left over 500 ms, hides them when each slide
     * ends, and returns all four lyric lines to dark red. showPlayerControls reverses it. Stop and
     * the end of a session call this.
     */
    private void hidePlayerControls() {
        // Raises the toggle, lamp and flame buttons so the sliding buttons pass underneath them
        // instead of over them.
        this.toggleButton.bringToFront();
        this.lampToggleButton.bringToFront();
        this.flameImageButton.bringToFront();

        // Distance equal to the stop button's left margin plus the button width, so the slide ends
        // just past the left edge.
        float deltaXStopButton = getResources().getDimension(R.dimen.stop_button_margin_left) + getResources().getDimension(R.dimen.play_button_width);
        this.stopSlideAnimation = new TranslateAnimation(0.0f, -deltaXStopButton, 0.0f, 0.0f);
        this.stopSlideAnimation.setDuration(500);
        this.stopSlideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.stopSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                // Clears the label while it slides so the text does not trail the moving button.
                MainActivity.this.stopText.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // GONE first, then clearAnimation, so removing the fill does not snap the button
                // back into view.
                MainActivity.this.stopButton.setVisibility(View.GONE);
                MainActivity.this.stopButton.clearAnimation();
                // Puts the label text back while it is hidden, ready for showPlayerControls to
                // reveal it.
                MainActivity.this.stopText.setText("Stop");
                MainActivity.this.stopText.setVisibility(View.GONE);
            }
        });

        this.stopButton.startAnimation(this.stopSlideAnimation);
        // Fill-after holds the button at its end offset until the listener hides it at the end of
        // the animation.
        this.stopSlideAnimation.setFillEnabled(true);
        this.stopSlideAnimation.setFillAfter(true);

        // The minimize button slides from its place towards the left by the screen width less the
        // action-menu icon, the play button margin and the minimize icon's own margin and width.
        float deltaXMenuButton = this.screenWidth - getResources().getDimension(R.dimen.actionmenu_icon_margin_right) - getResources().getDimension(R.dimen.actionmenu_icon_width) - getResources().getDimension(R.dimen.play_button_margin_left) - getResources().getDimension(R.dimen.minimize_icon_margin_Right) - getResources().getDimension(R.dimen.minimize_icon_width);
        this.minimizeSlideAnimation = new TranslateAnimation(0.0f, -deltaXMenuButton, 0.0f, 0.0f);
        this.minimizeSlideAnimation.setDuration(500);
        this.minimizeSlideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.minimizeSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                MainActivity.this.minimizeText.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // Same hide-then-clear order as for the stop button. The label is reset to
                // "Minimize", and showPlayerControls picks the shown label again.
                MainActivity.this.minimizeButton.setVisibility(View.GONE);
                MainActivity.this.minimizeButton.clearAnimation();
                MainActivity.this.minimizeText.setText("Minimize");
                MainActivity.this.minimizeText.setVisibility(View.GONE);
            }
        });
        this.minimizeButton.startAnimation(this.minimizeSlideAnimation);
        this.minimizeSlideAnimation.setFillEnabled(true);
        this.minimizeSlideAnimation.setFillAfter(true);

        // With no session running, both lines of both languages lose the purple highlight.
        this.englishLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        this.hindiLine2.setTextColor(Color.parseColor(this.colorDarkRed));
        this.englishLine1.setTextColor(Color.parseColor(this.colorDarkRed));
        this.hindiLine1.setTextColor(Color.parseColor(this.colorDarkRed));
    }

    /**
     * Loads the banner into adView, which onCreate must have created and given an ad unit id
     * first.
     */
    private void loadBannerAd() {
        // Build the ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Sets the ad size before the ad is loaded.
        AdSize size = createAdSize();
        // The size must be set before loadAd. createAdSize also sets the container height fields
        // used by onCreate.
        this.adView.setAdSize(size);

        // Start loading the ad in the background.
        this.adView.loadAd(adRequest);
    }

    /**
     * Sends the user to the launcher without finishing this activity, so playback and its threads
     * go on running.
     */
    private void goToHomeScreen() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The call goes through this class's startActivity override, which marks the coming pause
        // as caused by this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Slides the stop and minimize buttons back in from the left and shows them with their labels.
     * This is the reverse of hidePlayerControls. Both Play and Pause call it.
     */
    private void showPlayerControls() {

        // If the stop button is already visible the controls are out, so repeated Play or Pause
        // presses do not replay the slide.
        if (!this.stopButton.isShown()) {
            float deltaXStopButton = getResources().getDimension(R.dimen.stop_button_margin_left) + getResources().getDimension(R.dimen.play_button_width);

            // Starts at the same offset hidePlayerControls ends at and moves to 0, so the button
            // comes back along the path it left by.
            this.playSlideIn = new TranslateAnimation(-deltaXStopButton, 0.0f, 0.0f, 0.0f);

            this.toggleButton.bringToFront();
            this.lampToggleButton.bringToFront();
            this.flameImageButton.bringToFront();
            this.playSlideIn.setDuration(500);
            this.playSlideIn.setInterpolator(new AccelerateDecelerateInterpolator());
            this.playSlideIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // VISIBLE before clearAnimation, so the button does not disappear between the
                    // end of the fill and the visibility change.
                    MainActivity.this.stopButton.setVisibility(View.VISIBLE);
                    MainActivity.this.stopButton.clearAnimation();
                    MainActivity.this.stopText.setVisibility(View.VISIBLE);
                }
            });
            this.stopButton.startAnimation(this.playSlideIn);
            this.playSlideIn.setFillEnabled(true);
            this.playSlideIn.setFillAfter(true);

            // Same distance as the slide-out in hidePlayerControls, so the minimize button returns
            // to its place.
            float deltaXMenuButton = this.screenWidth - getResources().getDimension(R.dimen.actionmenu_icon_margin_right) - getResources().getDimension(R.dimen.actionmenu_icon_width) - getResources().getDimension(R.dimen.play_button_margin_left) - getResources().getDimension(R.dimen.minimize_icon_margin_Right) - getResources().getDimension(R.dimen.minimize_icon_width);

            this.minimizeSlideIn = new TranslateAnimation(-deltaXMenuButton, 0.0f, 0.0f, 0.0f);

            this.minimizeSlideIn.setDuration(500);
            this.minimizeSlideIn.setInterpolator(new AccelerateDecelerateInterpolator());
            this.minimizeSlideIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    String mString;
                    // The label follows minimizeClicks: before the first press the button opens
                    // the store search, so it reads "More App"; after that it minimizes.
                    if (MainActivity.this.minimizeClicks == 0) {
                        mString = "More App";
                    } else {
                        mString = "Minimize";
                    }
                    MainActivity.this.minimizeText.setText(mString);

                    MainActivity.this.minimizeText.setVisibility(View.VISIBLE);
                    MainActivity.this.minimizeButton.setVisibility(View.VISIBLE);
                    MainActivity.this.minimizeButton.clearAnimation();
                }
            });
            this.minimizeButton.startAnimation(this.minimizeSlideIn);
            this.minimizeSlideIn.setFillEnabled(true);
            this.minimizeSlideIn.setFillAfter(true);

            // A zero-distance translation over 500 ms applied to the toggle button, with
            // fill-after and an empty listener.
            this.toggleFadeAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
            this.toggleFadeAnimation.setDuration(500);
            this.toggleFadeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            this.toggleFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                }
            });
            this.toggleButton.startAnimation(this.toggleFadeAnimation);
            this.toggleFadeAnimation.setFillEnabled(true);
            this.toggleFadeAnimation.setFillAfter(true);
        }
    }

    /**
     * Builds and shows the rating dialog from the static message fields, on the builder created in
     * onCreate. It cannot be cancelled with back or an outside touch, so one of the two buttons
     * must be pressed.
     */
    private void showRatingDialog() {

        // The three message lines are joined with blank lines between them and a leading newline.
        this.newAppDialogBuilder.setMessage("\n" + newAppMessage1 + "\n\n" + newAppMessage2 + "\n\n" + newAppMessage3).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // newAppLink may have been replaced by the "New_app_link" remote value
                        // before this runs.
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(newAppLink));
                        MainActivity.this.startActivity(viewIntent);
                    }
                })
                .setNegativeButton("Remind Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // "Remind Later" only closes the dialog. Whether it appears again is
                        // decided by useCount and newAppFrequency on a later launch.
                        dialog.cancel();
                    }
                });
        // The builder is reused, so each call sets its message and listeners again before create.
        AlertDialog alert = this.newAppDialogBuilder.create();
        alert.setTitle(newAppTitle);
        alert.show();
    }

    /**
     * Opens a send intent addressed to feedbackEmail. The subject names the app, the device maker
     * and model, and the launch count, for example "Kunj Bihari aarti App (Maker-Model_12)".
     */
    private void sendFeedbackEmail() {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("plain/text");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{this.feedbackEmail});
        // useCount is the static launch counter, so the subject reports how many launches this
        // install has had.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.appTitle + " (" + Build.MANUFACTURER + "-" + Build.MODEL + "_" + useCount + ")");
        startActivity(sendIntent);
    }

    /**
     * Update dialog. OK opens the store page in storeLink, and cancelling is disabled so one of the
     * two buttons must be pressed.
     */
    private void showUpdateDialog() {
        // Show updating message and link to the store
        this.updateDialogBuilder.setMessage("New version of this app is available on Google Play Store. It is recommended to update to the latest version. Click OK to upgrade now?").setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // storeLink is a market: URI, so it opens in whichever store app handles
                        // that scheme.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.this.storeLink));
                        MainActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton("Remind Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancels only this dialog. checkRemoteConfigValues shows it again on a
                        // later even-numbered launch while the remote version stays higher.
                        dialog.cancel();
                    }
                });
        // Like the rating dialog, the builder is created in onCreate and gets fresh listeners on
        // each call.
        AlertDialog alert = this.updateDialogBuilder.create();
        alert.setTitle("Update " + this.appTitle);
        alert.show();

    }

    /**
     * The stop button starts hidden. Play reveals it through showPlayerControls.
     */
    private void hideStopButton() {
        this.stopButton.setVisibility(View.GONE);
    }

    /**
     * Makes playFlag follow the latest play option from the settings screen.
     */
    public void resetPlayFlag() {
        this.playFlag = this.playOption;
    }

    /**
     * Opens the settings screen with the current settings, the launch count and the alarm flag.
     * Its result comes back to onActivityResult under request code 0.
     */
    public void setupSettingsButton() {
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The currentSetting values are the snapshot from the last timer tick, not read
                // directly from setting1 to setting3.
                Intent startIntent = new Intent(MainActivity.this, settings.class);
                Bundle bundleActivityChange = new Bundle();
                bundleActivityChange.putInt("key101", MainActivity.currentSetting1);
                bundleActivityChange.putInt("key102", MainActivity.currentSetting2);
                bundleActivityChange.putInt("key103", MainActivity.currentSetting3);
                bundleActivityChange.putInt("app_use_counter_string", MainActivity.useCount);
                bundleActivityChange.putInt("AppStartByAlarm", MainActivity.this.startedByAlarm);
                startIntent.putExtras(bundleActivityChange);
                // Request code 0 is the only one onActivityResult handles, and it also reads
                // settings only for RESULT_OK.
                MainActivity.this.startActivityForResult(startIntent, 0);
            }
        });

    }


    /**
     * Binds the lamp toggle. Even-numbered clicks build a circle of lamp and flame positions and
     * start a 50 ms runnable that steps through them; odd-numbered clicks park the lamp and stop
     * the runnable through lampOnFlag.
     */
    public void setupLampButton() {
        this.lampToggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // lampClicks is incremented at the end of every click, so 0 (the first click)
                // takes the else branch and turns the lamp on.
                if (MainActivity.this.lampClicks % 2 != 0) {
                    MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("lamp_off").build());
                    // Parks the lamp at the bottom of the image at its centred x, the same point
                    // as step 0 of the circle.
                    MainActivity.this.lampParams.setMargins(MainActivity.this.lampX, (int) (MainActivity.this.imageLayout.getHeight() - MainActivity.this.lampHeight), 0, 0);
                    MainActivity.this.lampButton.setLayoutParams(MainActivity.this.lampParams);
                    // Resetting the step makes the next rotation start from the bottom again.
                    MainActivity.this.lampStep = 0;
                    MainActivity.this.lampDelay = 5000000;
                    // The pending runnable sees false at its next run and does not repost, which
                    // ends the rotation.
                    MainActivity.this.lampOnFlag = false;
                    MainActivity.this.lampButton.setVisibility(View.GONE);
                    MainActivity.this.flameButton.setVisibility(View.GONE);
                    // The toggle shows the lamp1 image when off, and the separate flame icon is
                    // shown in its place.
                    MainActivity.this.lampToggleButton.setBackgroundResource(R.drawable.lamp1);
                    MainActivity.this.flameImageButton.setVisibility(View.VISIBLE);
                } else {
                    MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("lamp_on").build());
                    // The circle is recomputed on every switch-on because it depends on the image
                    // layout's height, which is only known after layout.
                    int step = 0;
                    MainActivity.this.lampToggleButton.setBackgroundResource(R.drawable.lamp11);
                    MainActivity.this.flameImageButton.setVisibility(View.GONE);

                    // Precompute the circular path of the lamp and its flame.
                    while (step <= MainActivity.this.lampSteps) {
                        // Integer division happens before the conversion: step 1 gives 360/80 = 4
                        // degrees, step 2 gives 9 and step 3 gives 13, so the points are only
                        // near-uniform.
                        double angle = (Math.toRadians(step * 360 / MainActivity.this.lampSteps));
                        // x = lampX - R·sin: step 0 is at the centre, and at 90 degrees the lamp
                        // is R pixels to the left. The path runs bottom, left, top, right.
                        MainActivity.this.lampXPositions[step] = (int) (MainActivity.this.lampX - MainActivity.this.lampRadius * Math.sin(angle));
                        // y = H - R - lampHeight + R·cos: at 0 degrees the lamp sits on the bottom
                        // edge (H - lampHeight), and at 180 degrees it is 2R higher. Example: H
                        // 1500, R 324, lampHeight 150 gives 1350, then 702.
                        MainActivity.this.lampYPositions[step] = (int) (MainActivity.this.imageLayout.getHeight() - MainActivity.this.lampRadius - MainActivity.this.lampHeight + MainActivity.this.lampRadius * Math.cos(angle));
                        // The flame keeps the lamp's x plus the centring offset.
                        MainActivity.this.flameXPositions[step] = MainActivity.this.lampXPositions[step] + MainActivity.this.flameOffsetX;
                        // The flame sits exactly its own height above the lamp's top.
                        MainActivity.this.flameYPositions[step] = (int) (MainActivity.this.lampYPositions[step] - MainActivity.this.flameHeight);
                        step++;

                    }

                    // Set before the runnable is posted, since the runnable checks it at its first
                    // run.
                    MainActivity.this.lampOnFlag = true;
                    MainActivity.this.lampParams.setMargins(MainActivity.this.lampX, (int) (MainActivity.this.imageLayout.getHeight() - MainActivity.this.lampHeight), 0, 0);
                    MainActivity.this.lampButton.setLayoutParams(MainActivity.this.lampParams);
                    MainActivity.this.lampFlameLayout.setVisibility(View.VISIBLE);
                    MainActivity.this.lampButton.setVisibility(View.VISIBLE);
                    // Places the flame on the parked lamp until the first step moves both.
                    MainActivity.this.flameParams.setMargins(MainActivity.this.lampX + MainActivity.this.flameOffsetX, (int) (MainActivity.this.imageLayout.getHeight() - MainActivity.this.lampHeight - MainActivity.this.flameHeight), 0, 0);
                    MainActivity.this.flameButton.setLayoutParams(MainActivity.this.flameParams);
                    MainActivity.this.flameButton.setVisibility(View.VISIBLE);
                    // Each run reposts first, then applies the current step's margins. The lamp
                    // gets new layout params, while the flame's margins are changed inside the
                    // params object already attached to flameButton.
                    Runnable lampRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // When the flag is false the runnable returns without reposting, so
                            // nothing needs removing from the handler.
                            if (MainActivity.this.lampOnFlag) {
                                MainActivity.this.lampDelay = 20000;
                                // 50 ms per step: 80 steps make one revolution in 4 seconds.
                                MainActivity.this.lampHandler.postDelayed(this, 50);
                                MainActivity.this.lampParams.setMargins(MainActivity.this.lampXPositions[MainActivity.this.lampStep], MainActivity.this.lampYPositions[MainActivity.this.lampStep], 0, 0);
                                // Only the margins inside flameParams change here; the flame
                                // button's params are not set again.
                                MainActivity.this.flameParams.setMargins(MainActivity.this.flameXPositions[MainActivity.this.lampStep], MainActivity.this.flameYPositions[MainActivity.this.lampStep], 0, 0);
                                MainActivity.this.lampButton.setLayoutParams(MainActivity.this.lampParams);
                                // Steps 0 to 79 are shown: the step advances after use and is
                                // wrapped at 80 below, so the array's last point, equal to step 0,
                                // is never displayed.
                                if (MainActivity.this.lampStep <= MainActivity.this.lampSteps) {
                                    MainActivity.this.lampStep++;
                                }
                                // Wrap back to the start at lampSteps, keeping the index inside
                                // the filled part of the arrays.
                                if (MainActivity.this.lampStep == MainActivity.this.lampSteps) {
                                    MainActivity.this.lampStep = 0;
                                }
                            }
                        }
                    };
                    // The first move comes 50 ms after switching on. From then on the runnable
                    // posts itself.
                    MainActivity.this.lampHandler.postDelayed(lampRunnable, 50);
                }
                // Advanced after either branch, so the next click takes the other branch.
                MainActivity.this.lampClicks++;
            }
        });
    }

    /**
     * Binds the flower icon. Even-numbered clicks play the icon's animation and send flowers
     * flying to points on a downward parabola across the image; odd-numbered clicks clear their
     * animations to remove them.
     */
    public void setupFlowerButton() {
        this.flowerShowAnimation = AnimationUtils.loadAnimation(this, R.anim.shankhandfloweranimation);
        this.flowerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lampClicks-style parity: flowerClicks starts at 0, so the first click shows the
                // flowers.
                if (MainActivity.this.flowerClicks % 2 != 0) {
                    MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("flowers_hide").build());
                    // Only slots that were given an animation are cleared, which leaves out the
                    // nine odd steps 17 to 33 that never get one.
                    for (int step = 0; step <= 50; step++) {
                        if (MainActivity.this.flowerAnimations[step] != null) {
                            MainActivity.this.flowerButtons[step].clearAnimation();
                        }
                    }
                } else {
                    MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("flowers_show").build());
                    // The icon plays its own animation as feedback before the flowers start.
                    MainActivity.this.flowerButton.startAnimation(MainActivity.this.flowerShowAnimation);
                    // flowerX is the travel width, so flower 50 ends flush with the right edge.
                    // flowerY is the full drop height. Both are integers, so every offset below
                    // uses integer arithmetic; the drop's product is taken as a long, as it passes
                    // the int range on large screens.
                    MainActivity.this.flowerX = (int) (MainActivity.this.imageLayout.getWidth() - MainActivity.this.flowerWidth);
                    MainActivity.this.flowerY = (int) (MainActivity.this.imageLayout.getHeight() - MainActivity.this.flowerHeight);

                    // Each flower falls along a parabola across the image.
                    for (int step = 0; step <= 50; step++) {

                        // In the middle band 16 to 34 only even steps animate, so 42 of the 51
                        // flowers fly: 16 on each side and 10 in the middle.
                        if (step >= 16 && step <= 34) {
                            if (step % 2 != 0) {
                                continue;
                            }
                            // Each flower moves in a straight line from its place to (x, y), with
                            // x = flowerX·step/50 and y = flowerY - 4·flowerY·(x -
                            // flowerX/2)²/flowerX². Example: flowerX 1000 and flowerY 1500 give
                            // step 0 at (0, 0), step 10 at (200, 960) and step 25 at (500, 1500).
                            MainActivity.this.flowerAnimations[step] = new TranslateAnimation(0, MainActivity.this.flowerX * step / 50, 0, MainActivity.this.flowerX * step / 50, 0,
                                    0.0f, 0, -(long) MainActivity.this.flowerY * (MainActivity.this.flowerX * step / 50 - MainActivity.this.flowerX / 2) * (MainActivity.this.flowerX * step / 50 - MainActivity.this.flowerX / 2) * 4 / (MainActivity.this.flowerX * MainActivity.this.flowerX) + MainActivity.this.flowerY);
                            MainActivity.this.flowerAnimations[step].setDuration(3500);
                            MainActivity.this.flowerButtons[step].startAnimation(MainActivity.this.flowerAnimations[step]);
                            MainActivity.this.flowerAnimations[step].setFillAfter(true);
                            // Made GONE right after starting: the parent still draws a child that
                            // has an animation attached, so the flower shows while moving and,
                            // with fill-after, stays at its end point until clearAnimation removes
                            // it.
                            MainActivity.this.flowerButtons[step].setVisibility(View.GONE);

                            continue;
                        }

                        // Same straight-line move for the steps outside the middle band, ending on
                        // the same parabola: the ends of the image stay near the top and the
                        // centre drops the full height.
                        MainActivity.this.flowerAnimations[step] = new TranslateAnimation(0, MainActivity.this.flowerX * step / 50, 0, MainActivity.this.flowerX * step / 50, 0,
                                0.0f, 0, -(long) MainActivity.this.flowerY * (MainActivity.this.flowerX * step / 50 - MainActivity.this.flowerX / 2) * (MainActivity.this.flowerX * step / 50 - MainActivity.this.flowerX / 2) * 4 / (MainActivity.this.flowerX * MainActivity.this.flowerX) + MainActivity.this.flowerY);
                        MainActivity.this.flowerAnimations[step].setDuration(3500);
                        MainActivity.this.flowerButtons[step].startAnimation(MainActivity.this.flowerAnimations[step]);
                        MainActivity.this.flowerAnimations[step].setFillAfter(true);
                        MainActivity.this.flowerButtons[step].setVisibility(View.GONE);

                    }
                }
                // Advanced after either branch, so the next click does the opposite.
                MainActivity.this.flowerClicks++;
            }
        });
    }

    /**
     * Fills flowerButtons so that index i holds the view with id fl{i}. It must run before the
     * first flower click, which reads all 51 slots.
     */
    public void findFlowerButtons() {

        MainActivity.this.flowerButtons[0] = (Button) findViewById(R.id.fl0);
        MainActivity.this.flowerButtons[1] = (Button) findViewById(R.id.fl1);
        MainActivity.this.flowerButtons[2] = (Button) findViewById(R.id.fl2);
        MainActivity.this.flowerButtons[3] = (Button) findViewById(R.id.fl3);
        MainActivity.this.flowerButtons[4] = (Button) findViewById(R.id.fl4);
        MainActivity.this.flowerButtons[5] = (Button) findViewById(R.id.fl5);
        MainActivity.this.flowerButtons[6] = (Button) findViewById(R.id.fl6);
        MainActivity.this.flowerButtons[7] = (Button) findViewById(R.id.fl7);
        MainActivity.this.flowerButtons[8] = (Button) findViewById(R.id.fl8);
        MainActivity.this.flowerButtons[9] = (Button) findViewById(R.id.fl9);
        MainActivity.this.flowerButtons[10] = (Button) findViewById(R.id.fl10);
        MainActivity.this.flowerButtons[11] = (Button) findViewById(R.id.fl11);
        MainActivity.this.flowerButtons[12] = (Button) findViewById(R.id.fl12);
        MainActivity.this.flowerButtons[13] = (Button) findViewById(R.id.fl13);
        MainActivity.this.flowerButtons[14] = (Button) findViewById(R.id.fl14);
        MainActivity.this.flowerButtons[15] = (Button) findViewById(R.id.fl15);
        MainActivity.this.flowerButtons[16] = (Button) findViewById(R.id.fl16);
        MainActivity.this.flowerButtons[17] = (Button) findViewById(R.id.fl17);
        MainActivity.this.flowerButtons[18] = (Button) findViewById(R.id.fl18);
        MainActivity.this.flowerButtons[19] = (Button) findViewById(R.id.fl19);
        MainActivity.this.flowerButtons[20] = (Button) findViewById(R.id.fl20);
        MainActivity.this.flowerButtons[21] = (Button) findViewById(R.id.fl21);
        MainActivity.this.flowerButtons[22] = (Button) findViewById(R.id.fl22);
        MainActivity.this.flowerButtons[23] = (Button) findViewById(R.id.fl23);
        MainActivity.this.flowerButtons[24] = (Button) findViewById(R.id.fl24);
        MainActivity.this.flowerButtons[25] = (Button) findViewById(R.id.fl25);
        MainActivity.this.flowerButtons[26] = (Button) findViewById(R.id.fl26);
        MainActivity.this.flowerButtons[27] = (Button) findViewById(R.id.fl27);
        MainActivity.this.flowerButtons[28] = (Button) findViewById(R.id.fl28);
        MainActivity.this.flowerButtons[29] = (Button) findViewById(R.id.fl29);
        MainActivity.this.flowerButtons[30] = (Button) findViewById(R.id.fl30);
        MainActivity.this.flowerButtons[31] = (Button) findViewById(R.id.fl31);
        MainActivity.this.flowerButtons[32] = (Button) findViewById(R.id.fl32);
        MainActivity.this.flowerButtons[33] = (Button) findViewById(R.id.fl33);
        MainActivity.this.flowerButtons[34] = (Button) findViewById(R.id.fl34);
        MainActivity.this.flowerButtons[35] = (Button) findViewById(R.id.fl35);
        MainActivity.this.flowerButtons[36] = (Button) findViewById(R.id.fl36);
        MainActivity.this.flowerButtons[37] = (Button) findViewById(R.id.fl37);
        MainActivity.this.flowerButtons[38] = (Button) findViewById(R.id.fl38);
        MainActivity.this.flowerButtons[39] = (Button) findViewById(R.id.fl39);
        MainActivity.this.flowerButtons[40] = (Button) findViewById(R.id.fl40);
        MainActivity.this.flowerButtons[41] = (Button) findViewById(R.id.fl41);
        MainActivity.this.flowerButtons[42] = (Button) findViewById(R.id.fl42);
        MainActivity.this.flowerButtons[43] = (Button) findViewById(R.id.fl43);
        MainActivity.this.flowerButtons[44] = (Button) findViewById(R.id.fl44);
        MainActivity.this.flowerButtons[45] = (Button) findViewById(R.id.fl45);
        MainActivity.this.flowerButtons[46] = (Button) findViewById(R.id.fl46);
        MainActivity.this.flowerButtons[47] = (Button) findViewById(R.id.fl47);
        MainActivity.this.flowerButtons[48] = (Button) findViewById(R.id.fl48);
        MainActivity.this.flowerButtons[49] = (Button) findViewById(R.id.fl49);
        MainActivity.this.flowerButtons[50] = (Button) findViewById(R.id.fl50);
    }

    /**
     * Creates the aarti player from musicResId. SettingsFragment calls it before playMusic or
     * setupPlayButton can use the player.
     */
    public void createMusicPlayer() {
        this.musicPlayer = MediaPlayer.create(MainActivity.this, this.musicResId);
    }

    /**
     * Selects the 10-second slideshow interval. The timer's next tick copies it into slideDelay,
     * and the slide already scheduled still uses the old delay.
     */
    public void setupImageSwitch4Button() {
        this.imageSwitchButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("ten_image_switching").build());
                // Only the stored interval changes here. The selected button turns red and the
                // other three teal.
                MainActivity.this.imageSwitchInterval = MainActivity.this.tenImageInterval;
                MainActivity.this.imageSwitchButton1.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton2.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton3.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton4.setTextColor(MainActivity.this.redColor);

                // A fresh instance is loaded on every click, so the pulsing animation restarts on
                // the pressed button.
                MainActivity.this.thirdAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.third);
                MainActivity.this.imageSwitchButton4.startAnimation(MainActivity.this.thirdAnimation);
                MainActivity.this.imageSwitchButton1.clearAnimation();
                MainActivity.this.imageSwitchButton2.clearAnimation();
                MainActivity.this.imageSwitchButton3.clearAnimation();
            }
        });
    }

    /**
     * Opens the English lyrics screen under request code 0, which onActivityResult handles only
     * when the result is RESULT_OK.
     */
    public void setupEnglishButton() {
        this.englishBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("english").build());
                Intent intent = new Intent(MainActivity.this, englishlyrics.class);
                // startActivityForResult does not pass through this class's startActivity
                // override.
                MainActivity.this.startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Selects the 1-second slideshow interval, with the same colouring and animation pattern as
     * the other image-switch buttons.
     */
    public void setupImageSwitch1Button() {
        this.imageSwitchButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("one_image_switching").build());
                // The value reaches the slideshow through the timer, which copies
                // imageSwitchInterval into slideDelay on every tick.
                MainActivity.this.imageSwitchInterval = MainActivity.this.oneImageInterval;
                MainActivity.this.imageSwitchButton1.setTextColor(MainActivity.this.redColor);
                MainActivity.this.imageSwitchButton2.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton3.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton4.setTextColor(MainActivity.this.tealColor);

                MainActivity.this.thirdAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.third);
                Log.d("click", "clicked" + MainActivity.this.thirdAnimation);
                MainActivity.this.imageSwitchButton1.startAnimation(MainActivity.this.thirdAnimation);

                MainActivity.this.imageSwitchButton2.clearAnimation();
                MainActivity.this.imageSwitchButton3.clearAnimation();
                MainActivity.this.imageSwitchButton4.clearAnimation();
            }
        });
    }

    /**
     * Reads lamp and flame sizes, measures the screen, derives the lamp's radius and positions,
     * and attaches initial layout params to the lamp and flame. flameButton must be found before
     * this runs, which onCreate does.
     */
    @SuppressLint("NewApi")
    public void initViews() {

        Resources res = getResources();

        // Dimensions come back in pixels, already scaled for the screen density.
        this.flowerHeight = res.getDimension(R.dimen.flower_height);
        this.flowerWidth = res.getDimension(R.dimen.flower_width);

        // During onCreate this layout has not been measured, so its getHeight() is 0 here. The
        // lamp click handler reads the height again.
        this.imageLayout = (RelativeLayout) findViewById(R.id.image);
        this.lampButton = (Button) findViewById(R.id.lamp);
        /* Calculate Screen Width */
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        // getSize is used where it exists, with the older getWidth and getHeight as a fallback
        // when the method is missing.
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        this.screenWidth = size.x;
        screenHeight = size.y;

        this.lampHeight = res.getDimension(R.dimen.lamp_height);
        this.lampWidth = res.getDimension(R.dimen.lamp_width);
        int lampHeightInDP = (int) this.lampHeight;
        int lampWidthInDP = (int) this.lampWidth;
        this.flameHeight = res.getDimension(R.dimen.flame_height);
        this.flameWidth = res.getDimension(R.dimen.flame_width);
        int flameHeightInDP = (int) this.flameHeight;
        int flameWidthInDP = (int) this.flameWidth;

        // Example: a 1080 px wide screen gives 1080 × 0.6 / 2 = 324 px.
        this.lampRadius = this.screenWidth * 0.6 / 2.0;
        // Left margin that centres the lamp horizontally. Example: 1080 px screen and 120 px lamp
        // give 480.
        this.lampX = (int) ((this.screenWidth - this.lampWidth) / 2.0F);
        this.lampLeftX = (int) (this.lampX - this.lampRadius);
        this.lampCenterX = this.lampX;
        this.lampRightX = (int) (this.lampX + this.lampRadius);
        // screenHeight × 3 / 5 is integer arithmetic before the float conversion: 2340 gives 1404.
        float lowerY = screenHeight * 3 / 5;
        this.lampLowerY = (int) (lowerY - this.lampHeight);
        // Example: 2340 / 4 = 585, less a 150 px lamp, gives 435.
        this.lampUpperY = (int) (screenHeight / 4 - this.lampHeight);
        // lampMidY is still 0 when read here, so both fields become lampUpperY / 2 − lampHeight:
        // 435 / 2 = 217, minus 150, gives 67 in the example.
        this.lampCenterY = this.lampMidY = (int) ((this.lampMidY + this.lampUpperY) / 2 - this.lampHeight);
        this.lampFlameLayout = (RelativeLayout) findViewById(R.id.lampflame);
        this.lampParams = new RelativeLayout.LayoutParams(lampWidthInDP, lampHeightInDP);
        // With the height still 0, the top margin starts at −lampHeight. A switch-on recomputes it
        // from the measured height.
        this.lampParams.setMargins(this.lampX, (int) (this.imageLayout.getHeight() - this.lampHeight), 0, 0);
        this.lampButton.setLayoutParams(this.lampParams);

        // The cast applies to the difference before the halving, so the offset is whole pixels:
        // 120 − 40 = 80 gives 40.
        this.flameOffsetX = (int) (res.getDimension(R.dimen.lamp_width) - res.getDimension(R.dimen.flame_width)) / 2;
        this.flameParams = new RelativeLayout.LayoutParams(flameWidthInDP, flameHeightInDP);
        // The flame starts centred on top of the lamp's initial position.
        this.flameParams.setMargins(this.lampX + this.flameOffsetX, (int) (this.imageLayout.getHeight() - this.lampHeight - this.flameHeight), 0, 0);
        this.flameButton.setLayoutParams(this.flameParams);


        // A main-thread Handler, used only by the lamp runnable.
        this.lampHandler = new Handler();
    }

    /*
     * Wakes the screen, dismisses the keyguard, keeps the screen on and hides the title.
     */
    public void setupWindowFlags() {

        // Runs from onCreate before setContentView, which requestWindowFeature below requires;
        // calling it after content is set throws.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    /**
     * Selects the 11-pass option and its 49:52 total. The polling thread compares the new
     * repeatCount with playCount on its next UI update.
     */
    public void setupRepeat4Button() {
        this.repeatButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("fourthcount").build());
                // Raising the target during a session extends it. Targets below playCount are
                // already disabled and struck through by the timer.
                MainActivity.this.repeatCount = MainActivity.this.fourthRepeatCount;
                MainActivity.this.repeatButton1.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton2.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton3.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton4.setTextColor(MainActivity.this.redColor);

                // secondAnimation is the single instance shared by the four repeat buttons, so
                // starting it here and clearing the others moves the pulse to this one.
                MainActivity.this.repeatButton4.startAnimation(MainActivity.this.secondAnimation);
                // Changes the total shown after the slash in the counter at the next timer tick.
                MainActivity.this.selectedDuration = MainActivity.this.fourthCountDuration;
                MainActivity.this.repeatButton1.clearAnimation();
                MainActivity.this.repeatButton2.clearAnimation();
                MainActivity.this.repeatButton3.clearAnimation();
            }
        });

    }

    /**
     * Cycles the flame images on both the lamp's flame and the flame icon every 100 ms, starting
     * 250 ms after the controls page is created. The cycle never stops.
     */
    public void startFlameAnimation() {
        this.flameHandler = new Handler();
        Runnable flameRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposts first, so the cycle keeps going even if a later line throws an unchecked
                // exception.
                MainActivity.this.flameHandler.postDelayed(this, 100);
                // Both flames show the same frame, so they flicker in step.
                MainActivity.this.flameImageButton.setBackgroundResource(MainActivity.this.flameImages[MainActivity.this.flameFrame]);
                MainActivity.this.flameButton.setBackgroundResource(MainActivity.this.flameImages[MainActivity.this.flameFrame]);
                // Advance after showing. Reaching 4 wraps to 0 below, so the frames shown are 0,
                // 1, 2, 3 in turn.
                if (MainActivity.this.flameFrame < 4) {
                    MainActivity.this.flameFrame++;
                }
                // Keeps the index below 4 and within the five-entry array.
                if (MainActivity.this.flameFrame == 4) {
                    MainActivity.this.flameFrame = 0;
                }
            }
        };
        // First frame after 250 ms. Each run reschedules itself after that.
        this.flameHandler.postDelayed(flameRunnable, 250);
    }

    /**
     * Starts a main-thread runnable that reposts itself with no delay, so it runs on every pass of
     * the message loop. It locks out repeat targets already passed, syncs settings and the slide
     * delay, and rewrites both counter views.
     */
    public void startTimerUpdate() {
        this.uiHandler = new Handler();
        Runnable timerUpdateRunnable = new Runnable() {
            @Override
            public void run() {

                // A delay of 0 runs it again as soon as the queue reaches it; nothing ever removes
                // it.
                MainActivity.this.uiHandler.postDelayed(this, 0L);
                // Checks go from the largest target down. Example: at playCount 8, all of buttons
                // 1 to 3 are disabled and struck through.
                if (MainActivity.this.playCount > MainActivity.this.thirdRepeatCount) {

                    MainActivity.this.repeatButton1.setEnabled(false);
                    MainActivity.this.repeatButton2.setEnabled(false);
                    MainActivity.this.repeatButton3.setEnabled(false);
                    MainActivity.this.repeatButton1.getPaint().setStrikeThruText(true);
                    MainActivity.this.repeatButton2.getPaint().setStrikeThruText(true);
                    MainActivity.this.repeatButton3.getPaint().setStrikeThruText(true);
                }
                // Example: at playCount 4, targets 1 and 3 are passed, so buttons 1 and 2 are
                // disabled.
                if (MainActivity.this.playCount > MainActivity.this.secondRepeatCount) {

                    MainActivity.this.repeatButton1.setEnabled(false);
                    MainActivity.this.repeatButton2.setEnabled(false);
                    MainActivity.this.repeatButton1.getPaint().setStrikeThruText(true);
                    MainActivity.this.repeatButton2.getPaint().setStrikeThruText(true);
                }
                // At playCount 2 only the one-pass option is locked. Resets re-enable all three
                // and clear the strike-through.
                if (MainActivity.this.playCount > MainActivity.this.firstRepeatCount) {

                    MainActivity.this.repeatButton1.setEnabled(false);
                    MainActivity.this.repeatButton1.getPaint().setStrikeThruText(true);
                }

                // This is how an image-switch choice reaches the slideshow; the slide already
                // scheduled keeps its old delay.
                MainActivity.this.slideDelay = MainActivity.this.imageSwitchInterval;
                // Keeps the static snapshot that the settings button sends in step with the latest
                // settings result.
                MainActivity.currentSetting1 = MainActivity.this.setting1;
                MainActivity.currentSetting2 = MainActivity.this.setting2;
                MainActivity.currentSetting3 = MainActivity.this.setting3;
                // Whole passes plus the position in the current one. Example: currentPlay 2 and
                // position 30500 give 302500 ms, 302 s, so seconds is 2.
                MainActivity.this.elapsedSeconds = ((MainActivity.this.currentPlay - 1) * MainActivity.this.unitDuration + MainActivity.playbackPosition) / 1000 % 60;
                // Same total in minutes: 302 s gives 5, so the counter shows 05:02.
                MainActivity.this.elapsedMinutes = (MainActivity.playbackPosition + (MainActivity.this.currentPlay - 1) * MainActivity.this.unitDuration) / 1000 / 60;


                // Pads to two digits. Minutes of 100 or more would show three.
                if (MainActivity.this.elapsedSeconds < 10) {
                    MainActivity.this.elapsedSecondsText = "0" + MainActivity.this.elapsedSeconds;
                } else {
                    MainActivity.this.elapsedSecondsText = "" + MainActivity.this.elapsedSeconds;
                }
                if (MainActivity.this.elapsedMinutes < 10) {
                    MainActivity.this.elapsedMinutesText = "0" + MainActivity.this.elapsedMinutes;
                } else {
                    MainActivity.this.elapsedMinutesText = "" + MainActivity.this.elapsedMinutes;
                }

                // Example: the 3-pass total of 816000 ms gives 816 s, 13 minutes and 36 seconds.
                MainActivity.this.totalSeconds = MainActivity.this.selectedDuration / 1000 % 60;
                MainActivity.this.totalMinutes = MainActivity.this.selectedDuration / 1000 / 60;


                if (MainActivity.this.totalSeconds < 10) {
                    MainActivity.this.totalSecondsText = "0" + MainActivity.this.totalSeconds;
                } else {
                    MainActivity.this.totalSecondsText = "" + MainActivity.this.totalSeconds;
                }
                if (MainActivity.this.totalMinutes < 10) {
                    MainActivity.this.totalMinutesText = "0" + MainActivity.this.totalMinutes;
                } else {
                    MainActivity.this.totalMinutesText = "" + MainActivity.this.totalMinutes;
                }

                // totalPlayCount stays 0 while playCount is at least 1, so in practice the else
                // branch runs.
                int rawDiff = (MainActivity.this.totalPlayCount - MainActivity.this.playCount);

                // Chooses which count is shown before the slash: the larger of totalPlayCount and
                // playCount.
                if (rawDiff > 0) {
                    MainActivity.this.hindiCountView.setText(MainActivity.this.totalPlayCount + " / " + MainActivity.this.repeatCount + "            " + MainActivity.this.elapsedMinutesText + ":" + MainActivity.this.elapsedSecondsText + " / " + MainActivity.this.totalMinutesText + ":" + MainActivity.this.totalSecondsText);
                    MainActivity.this.englishCountView.setText("" + MainActivity.this.totalPlayCount + " / " + MainActivity.this.repeatCount + "            " + MainActivity.this.elapsedMinutesText + ":" + MainActivity.this.elapsedSecondsText + " / " + MainActivity.this.totalMinutesText + ":" + MainActivity.this.totalSecondsText);
                } else {
                    // Example: "2 / 3            05:02 / 13:36" in both the Hindi and the English
                    // counter.
                    MainActivity.this.hindiCountView.setText(MainActivity.this.playCount + " / " + MainActivity.this.repeatCount + "            " + MainActivity.this.elapsedMinutesText + ":" + MainActivity.this.elapsedSecondsText + " / " + MainActivity.this.totalMinutesText + ":" + MainActivity.this.totalSecondsText);
                    MainActivity.this.englishCountView.setText("" + MainActivity.this.playCount + " / " + MainActivity.this.repeatCount + "            " + MainActivity.this.elapsedMinutesText + ":" + MainActivity.this.elapsedSecondsText + " / " + MainActivity.this.totalMinutesText + ":" + MainActivity.this.totalSecondsText);
                }
            }
        };
        // Starts right away. RepetitionFragment calls this after it has found the repeat buttons
        // the runnable touches.
        this.uiHandler.postDelayed(timerUpdateRunnable, 0L);
    }

    /**
     * Starts the background slideshow 2 seconds after the image-switch page is created. Each run
     * shows the next slide and reposts with the current slideDelay.
     */
    public void startBackgroundSlideshow() {
        this.image1Layout = (RelativeLayout) findViewById(R.id.image1);
        this.uiHandler = new Handler();
        Runnable slideshowRunnable = new Runnable() {
            @Override
            public void run() {
                // A slide that cannot be decoded for lack of memory is skipped, and the cycle
                // moves on.
                try {
                    MainActivity.this.backgroundImageView.setBackgroundResource(MainActivity.this.backgroundImages[MainActivity.this.backgroundFrame]);
                } catch (OutOfMemoryError e) {
                }
                // Advance after showing. The wrap below keeps the index within 0 to 16.
                if (MainActivity.this.backgroundFrame < MainActivity.this.backgroundImages.length) {
                    MainActivity.this.backgroundFrame++;
                }
                // Wrap to the first slide once all 17 have been shown.
                if (MainActivity.this.backgroundFrame == MainActivity.this.backgroundImages.length) {
                    MainActivity.this.backgroundFrame = 0;
                }
                // slideDelay is read at each reschedule, so a new interval from the timer takes
                // effect from the following slide.
                MainActivity.this.uiHandler.postDelayed(this, MainActivity.this.slideDelay);
            }
        };
        // Also reassigns uiHandler, like the timer and the bell animation. All of them run on the
        // main looper.
        this.uiHandler.postDelayed(slideshowRunnable, 2000);
    }

    /**
     * After a 2-second delay, slides the two bells, the shankh and the flower icon in from the
     * screen edges, lays out the shankh and flower icons, and reveals the prashnavali button when
     * the flower slide ends.
     */
    public void startBellAnimation() {
        this.uiHandler = new Handler();
        Runnable startRunnable = new Runnable() {
            @Override
            public void run() {
                // The first bell starts one icon width to the left of its place; the second bell
                // comes from the right.
                MainActivity.this.bellSlideIn1 = new TranslateAnimation(
                        -MainActivity.this.getResources().getDimension(R.dimen.bell_icon_width), 0.0f, 0.0f, 0.0f);
                MainActivity.this.bellSlideIn1.setDuration(500);
                MainActivity.this.bellSlideIn1.setInterpolator(new AccelerateDecelerateInterpolator());
                MainActivity.this.bellMusicButton1.startAnimation(MainActivity.this.bellSlideIn1);
                MainActivity.this.bellSlideIn1.setFillEnabled(true);
                MainActivity.this.bellSlideIn1.setFillAfter(true);

                // A positive start offset brings the second bell in from the right.
                MainActivity.this.bellSlideIn2 = new TranslateAnimation(MainActivity.this.getResources().getDimension(R.dimen.bell_icon_width), 0.0f, 0.0f, 0.0f);
                MainActivity.this.bellSlideIn2.setDuration(500);
                MainActivity.this.bellSlideIn2.setInterpolator(new AccelerateDecelerateInterpolator());
                MainActivity.this.bellMusicButton2.startAnimation(MainActivity.this.bellSlideIn2);
                MainActivity.this.bellSlideIn2.setFillEnabled(true);
                MainActivity.this.bellSlideIn2.setFillAfter(true);

                Animation shankhSlideIn = new TranslateAnimation(
                        -MainActivity.this.getResources().getDimension(R.dimen.shankh_icon_width), 0.0f, 0.0f, 0.0f);

                shankhSlideIn.setDuration(500);
                shankhSlideIn.setInterpolator(new AccelerateDecelerateInterpolator());
                MainActivity.this.shankhButton.startAnimation(shankhSlideIn);
                shankhSlideIn.setFillEnabled(true);
                shankhSlideIn.setFillAfter(true);

                // The flower icon comes in from the right by its own width.
                Animation flowerSlideIn = new TranslateAnimation(MainActivity.this.getResources().getDimension(R.dimen.flower_icon_width), 0.0f, 0.0f, 0.0f);
                flowerSlideIn.setDuration(500);
                flowerSlideIn.setInterpolator(new AccelerateDecelerateInterpolator());
                flowerSlideIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // The prashnavali button appears only after the flower icon has arrived,
                        // with its own animation.
                        MainActivity.this.prashnavaliButton.startAnimation(MainActivity.this.prashnavaliAnimation);
                        MainActivity.this.prashnavaliButton.setVisibility(View.VISIBLE);
                    }
                });
                MainActivity.this.flowerButton.startAnimation(flowerSlideIn);
                flowerSlideIn.setFillEnabled(true);
                flowerSlideIn.setFillAfter(true);

                // onCreate made these icons INVISIBLE, so they stay hidden until this delayed
                // runnable.
                MainActivity.this.bellMusicButton1.setVisibility(View.VISIBLE);
                MainActivity.this.bellMusicButton2.setVisibility(View.VISIBLE);
                // Runs 2 seconds in, when the image layout may have its measured height.
                // layoutFlowerIcons applies the new params only when the height is above 0.
                MainActivity.this.layoutFlowerIcons();
                MainActivity.this.flowerButton.setVisibility(View.VISIBLE);
                MainActivity.this.shankhButton.setVisibility(View.VISIBLE);

            }
        };
        // The 2-second delay lets the first layout pass run before the icons are positioned.
        this.uiHandler.postDelayed(startRunnable, 2000);
    }

    /**
     * Marks the coming pause as caused by this activity before the normal finish.
     */
    @Override
    public void finish() {
        this.leavingByOwnAction = true;
        super.finish();
    }

    /**
     * Opens the Hindi lyrics screen under request code 0, the same as the English button.
     */
    public void setupHindiButton() {
        this.hindiBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("hindi").build());
                Intent intent = new Intent(MainActivity.this, hindilyrics.class);
                MainActivity.this.startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Loads the five shared XML animations. The repeat buttons use secondAnimation; the
     * image-switch buttons reload thirdAnimation on each click.
     */
    public void loadAnimations() {
        this.firstAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.first);
        this.secondAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.second);
        this.thirdAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.third);
        this.fourthAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fourth);
        this.fifthAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fifth);
    }

    /**
     * Builds the full-screen exit dialog with share, rate, feedback, yes and no buttons and its
     * own banner ad. remoteConfig must already be set, which onCreate does first.
     */
    public void createExitDialog() {
        this.exitDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        // A transparent background with a 70 % dim lets the app show through darkened behind the
        // dialog's own layout.
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.exitDialog.getWindow().getAttributes().dimAmount = 0.7F;
        this.exitDialog.setContentView(R.layout.exitscreen);
        // Outside touches do not close it. Back still cancels it through the default Dialog
        // behaviour.
        this.exitDialog.setCanceledOnTouchOutside(false);
        this.shareButton = (Button) this.exitDialog.findViewById(R.id.Share_button);
        this.rateButton = (Button) this.exitDialog.findViewById(R.id.Rate_button);
        this.feedbackButton = (Button) this.exitDialog.findViewById(R.id.Feedback_button);
        this.yesButton = (Button) this.exitDialog.findViewById(R.id.Yes_button);
        this.noButton = (Button) this.exitDialog.findViewById(R.id.No_button);
        this.exitText = (TextView) this.exitDialog.findViewById(R.id.exit_text);
        this.adsText = (TextView) this.exitDialog.findViewById(R.id.textView_ads);
        // At creation the fetch has not finished, so this flag comes from the defaults XML or the
        // last activated values. A value of 0 hides the text.
        long showAdsMessage = this.remoteConfig.getLong("More_app_by_our_team");
        if (showAdsMessage == 0L) {
            this.adsText.setVisibility(View.INVISIBLE);
        }

        // The dialog's own banner, loaded now so it is ready when back is pressed. onPause and
        // onResume forward to it.
        this.exitAdView = (AdView) this.exitDialog.findViewById(R.id.adView_dialog);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.exitAdView.loadAd(adRequest);

        this.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored splash counter for the next launch. commit finishes writing
                // before the process is killed below.
                SharedPreferences.Editor spe1 = MainActivity.this.preferences.edit();
                spe1.putInt("counterforsplash", 0);
                spe1.commit();
                // finish only schedules the teardown. The lines after it run first, and
                // killProcess then ends the process before onDestroy.
                MainActivity.this.finish();
                // The service intent is created in onCreate, so it is normally set by the time the
                // dialog can be shown.
                if (MainActivity.this.foregroundServiceIntent != null) {
                    MainActivity.this.stopService(MainActivity.this.foregroundServiceIntent);
                }

                // Ends the process at once, so every thread, handler and player of this app stops
                // with it.
                android.os.Process.killProcess(android.os.Process.myPid());

            }
        });

        this.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog. Playback and animations were never paused by it.
                MainActivity.this.exitDialog.cancel();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through shareOnWhatsApp, which shows a toast instead when the app is
                // missing.
                MainActivity.this.shareOnWhatsApp();
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Exit").setAction("Button").setLabel("whatsapp").build());
            }
        });
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through this class's startActivity override, which marks the coming pause
                // as caused by this activity.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(MainActivity.this.storeLink));
                MainActivity.this.startActivity(viewIntent);
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Exit").setAction("Button").setLabel("rate").build());
            }
        });
        this.feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the send intent built in sendFeedbackEmail, then logs the event.
                MainActivity.this.sendFeedbackEmail();
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Exit").setAction("Button").setLabel("feedback").build());
            }
        });
    }

    /**
     * Selects the one-pass option. It is the default, and every reset returns to it and colours
     * its button red.
     */
    public void setupRepeat1Button() {
        this.repeatButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("firstcount").build());
                MainActivity.this.repeatCount = MainActivity.this.firstRepeatCount;
                MainActivity.this.repeatButton1.setTextColor(MainActivity.this.redColor);
                MainActivity.this.repeatButton2.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton3.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton4.setTextColor(MainActivity.this.tealColor);

                Log.d("click", "clickedfir" + MainActivity.this.thirdAnimation);
                // Back to the single-pass total, shown as 04:32.
                MainActivity.this.selectedDuration = MainActivity.this.firstCountDuration;
                MainActivity.this.repeatButton1.startAnimation(MainActivity.this.secondAnimation);
                MainActivity.this.repeatButton2.clearAnimation();
                MainActivity.this.repeatButton3.clearAnimation();
                MainActivity.this.repeatButton4.clearAnimation();

            }
        });
    }

    /**
     * Registers the call listener and binds the Play/Pause toggle. Checking it starts or resumes
     * the player and starts a new polling thread; unchecking pauses the player and leaves the
     * thread polling a paused position.
     */
    public void setupPlayButton() {
        // Calls pause and resume the aarti through phoneStateListener. The current call state is
        // reported as soon as it is registered, and phoneStateListener reads toggleButton, so it is
        // registered here, once the controls page has set toggleButton.
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        this.toggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Counts all toggle presses, Play and Pause alike.
                MainActivity.this.playClicks++;
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("play").build());
                // The toggle has already changed state when the click listener runs, so checked
                // means the user just pressed Play.
                if (MainActivity.this.toggleButton.isChecked()) {
                    MainActivity.this.showPlayerControls();
                    MainActivity.this.toggleButton.setBackgroundResource(R.drawable.pause);
                    MainActivity.this.playText.setText("Pause");

                    MainActivity.this.stopButton.setBackgroundResource(R.drawable.stop);

                    // After Stop or the end of a session the old player was released, so a new one
                    // is created from the raw resource.
                    if (MainActivity.this.playStateFlag == 1) {
                        MainActivity.this.musicPlayer = MediaPlayer.create(MainActivity.this, MainActivity.this.musicResId);
                    }

                    // currentPlay is 1 after any reset, so this holds whenever repeatCount is at
                    // least 1.
                    if (MainActivity.this.currentPlay <= MainActivity.this.repeatCount) {


                        // Each finished pass seeks back to 0 and restarts, so the track loops
                        // without stopping, and completedLoops counts the restarts.
                        MainActivity.this.musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.seekTo(0);
                                mp.start();
                                MainActivity.this.completedLoops++;
                            }
                        });
                        // After a pause this resumes from the paused position, since the same
                        // player is kept when playStateFlag is 0.
                        MainActivity.this.musicPlayer.start();
                        MainActivity.this.hindiCountView.setVisibility(View.VISIBLE);
                        MainActivity.this.englishCountView.setVisibility(View.VISIBLE);
                        MainActivity.this.stopButton.setEnabled(true);

                        // The old thread's sleep throws InterruptedException, which its inner
                        // catch turns into a return.
                        if (MainActivity.this.musicThread != null) {
                            MainActivity.this.musicThread.interrupt();
                        }
                        MainActivity.this.musicThread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // Polling thread that drives the lyric display. It runs until the
                                // player is null or released, or the position passes the duration.
                                // Each Play press starts a new thread and interrupts the one before
                                // it, so a resume after a pause leaves one thread running.
                                try {
                                    while (!(MainActivity.this.musicPlayer == null || MainActivity.playbackPosition > MainActivity.this.musicPlayer.getDuration())) {

                                        try {
                                            // Poll interval of 387 ms. Interruption, or any
                                            // exception from getCurrentPosition (for example on a
                                            // released player), makes the thread return.
                                            Thread.sleep(387L);
                                            // The position resets to near 0 on each loop restart,
                                            // so the duration check in the loop condition keeps
                                            // passing until the player is dropped.
                                            MainActivity.playbackPosition = MainActivity.this.musicPlayer.getCurrentPosition();
                                        } catch (Exception e) {
                                            return;
                                        }

                                        // Only non-negative positions lead to a UI update.
                                        if (MainActivity.playbackPosition >= 0) {

                                            // Read again just before posting, so the UI update
                                            // uses the newest position.
                                            MainActivity.playbackPosition = MainActivity.this.musicPlayer.getCurrentPosition();


                                            // Views may only be changed on the UI thread, so the
                                            // lyric and end-of-session work is posted there.
                                            MainActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Also copies completedLoops into currentPlay, which
                                                    // the line after the post turns into playCount.
                                                    MainActivity.this.updateTextColors();

                                                    // Example: with repeatCount 3, the third completion
                                                    // raises completedLoops to 4 and the track restarts
                                                    // from 0; within the next couple of polls playCount
                                                    // reaches 4 and this block ends the session.
                                                    if (MainActivity.this.playCount > MainActivity.this.repeatCount) {
                                                        MainActivity.this.remoteConfig.getBoolean("Show_Interstitial_at_Music_Finished");
                                                        MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("music").setLabel("finished").build());

                                                        // The player is released first and then set to null
                                                        // further down. The polling thread stops when it
                                                        // sees null, or when a call on the released or
                                                        // dropped player throws.
                                                        MainActivity.this.musicPlayer.release();

                                                        // The next Play must build a new player, since this
                                                        // one is released here.
                                                        MainActivity.this.playStateFlag = 1;
                                                        MainActivity.this.englishLine1.setText(R.string.t1);
                                                        MainActivity.this.englishLine2.setText(R.string.t2);
                                                        MainActivity.this.hindiLine1.setText(R.string.th1);
                                                        MainActivity.this.hindiLine2.setText(R.string.th2);
                                                        // Counters go back to one pass, matching the repeat
                                                        // buttons reset just below.
                                                        MainActivity.this.completedLoops = 1;
                                                        MainActivity.this.totalPlayCount = 0;
                                                        MainActivity.this.repeatButton1.setEnabled(true);
                                                        MainActivity.this.repeatButton2.setEnabled(true);
                                                        MainActivity.this.repeatButton3.setEnabled(true);

                                                        MainActivity.this.repeatButton1.setTextColor(MainActivity.this.redColor);
                                                        MainActivity.this.repeatButton2.setTextColor(MainActivity.this.tealColor);
                                                        MainActivity.this.repeatButton3.setTextColor(MainActivity.this.tealColor);
                                                        MainActivity.this.repeatButton4.setTextColor(MainActivity.this.tealColor);
                                                        MainActivity.this.repeatButton1.getPaint().setStrikeThruText(false);
                                                        MainActivity.this.repeatButton2.getPaint().setStrikeThruText(false);
                                                        MainActivity.this.repeatButton3.getPaint().setStrikeThruText(false);
                                                        MainActivity.this.englishLine1.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                                                        MainActivity.this.hindiLine1.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                                                        MainActivity.this.englishLine2.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                                                        MainActivity.this.hindiLine2.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                                                        // The target returns to one pass; the repeat page's
                                                        // colours were set to match above.
                                                        MainActivity.this.repeatCount = MainActivity.this.firstRepeatCount;
                                                        MainActivity.this.selectedDuration = MainActivity.this.firstCountDuration;
                                                        // Dropping the reference makes the polling thread
                                                        // leave its loop at the next check.
                                                        MainActivity.this.musicPlayer = null;
                                                        MainActivity.this.hindiCountView.setVisibility(View.GONE);
                                                        MainActivity.this.englishCountView.setVisibility(View.GONE);
                                                        MainActivity.this.currentPlay = 1;
                                                        MainActivity.this.playCount = 1;
                                                        MainActivity.this.cycleCounter = 1;
                                                        MainActivity.this.toggleButton.setBackgroundResource(R.drawable.play);
                                                        MainActivity.this.playText.setText("Play");
                                                        MainActivity.this.toggleButton.setChecked(false);
                                                        // The stop and minimize buttons slide away, and the
                                                        // lyric lines return to dark red.
                                                        MainActivity.this.hidePlayerControls();
                                                    }
                                                }
                                            });
                                        }
                                        // Written on this background thread from the value
                                        // updateTextColors set on the UI thread, so playCount
                                        // follows the loop count one poll behind.
                                        MainActivity.this.playCount = MainActivity.this.currentPlay;
                                    }
                                } catch (IllegalStateException | NullPointerException e) {
                                    // Stop or the end of the session released or dropped the
                                    // player between two of this thread's calls on it.
                                }
                            }
                        });
                        // At most one polling thread runs per Play, since the previous one was
                        // interrupted above.
                        MainActivity.this.musicThread.start();
                    }
                } else {
                    // Pause branch: the toggle has just been unchecked.
                    MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("pause").build());
                    MainActivity.this.toggleButton.setBackgroundResource(R.drawable.play);
                    MainActivity.this.playText.setText("Play");
                    MainActivity.this.showPlayerControls();

                    // The polling thread keeps running and reads the same paused position until
                    // Play resumes.
                    MainActivity.this.musicPlayer.pause();
                    // 0 keeps this player for the next Play, which resumes from the paused
                    // position.
                    MainActivity.this.playStateFlag = 0;
                }
            }
        });
    }

    /**
     * Handles the settings screen's result under request code 0: setting1 to setting3 from key1 to
     * key3 (default 0) and the play option from key4 (default true). Other results and codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lyrics screens use the same request code, so a RESULT_OK from them also reaches this
        // branch.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            this.setting1 = extras.getInt("key1", 0);
            this.setting2 = extras.getInt("key2", 0);
            this.setting3 = extras.getInt("key3", 0);
            // playOption keeps the choice, and resetPlayFlag copies it into playFlag again.
            this.playFlag = this.playOption = data.getBooleanExtra("key4", true);
            resetPlayFlag();
        }
    }

    /**
     * Pauses on any loss of audio focus and resumes on a gain, under the same conditions as the
     * call listener.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        try {
            // The loss constants (loss, transient loss, transient loss with ducking) are all
            // negative; gains are positive.
            if (focusChange <= 0) {
                // LOSS -> PAUSE

                if (this.musicPlayer != null) {
                    if (this.musicPlayer.isPlaying()) {
                        this.musicPlayer.pause();
                    }
                }
            } else {
                // GAIN -> PLAY
                if (MainActivity.playbackPosition > 0) {
                    // Resume only when a session was running and not stopped (position above 0),
                    // the toggle still shows Pause, and a player exists.
                    if (this.toggleButton.isChecked()) {
                        if (this.musicPlayer != null) {
                            this.musicPlayer.start();
                        }
                    }
                }
            }
        } catch (IllegalStateException e1) {
            // Calling isPlaying, pause or start on a released player throws this. It is logged and
            // the focus change is ignored.
            e1.printStackTrace();
        }
    }

    /**
     * Back does not finish the activity. It opens the exit dialog, whose Yes button ends the
     * process.
     */
    @Override
    public void onBackPressed() {
        try {
            this.showInterstitialAtExit.booleanValue();
        } catch (NullPointerException e) {
        }
        // The dialog is built once in onCreate and reused on each press.
        this.exitDialog.show();
    }

    /**
     * Sets up the window, ads, audio focus, analytics, pager, decorative views and remote config,
     * in an order the later steps depend on. Views on the pager pages do not exist yet; the
     * fragments assign them when the pager creates them after this returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since it requests a window feature.
        setupWindowFlags();

        // From here findViewById can find views in the activity layout, but not yet those inside
        // the pager pages.
        setContentView(R.layout.title_layout);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Container for the banner. Its height is set to adBannerHeight below.
        this.adContainer = (RelativeLayout) findViewById(R.id.adView_container);

        this.adView = new AdView(MainActivity.this);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.adContainer.addView(this.adView);
        // Centres the banner vertically within the taller container.
        this.adContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Also sets adBannerHeight, which the next two lines need.
        loadBannerAd();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.adContainer.getLayoutParams();
        // The container has not been laid out yet, so changing its params object in place takes
        // effect at the first layout pass.
        params.height = this.adBannerHeight;

        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested once for the whole activity, and onDestroy abandons it.
        this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        MyApplication application = ((MyApplication) getApplication());

        // Tracker from the application class. The buttons send their analytics events through it.
        this.tracker = application.getTracker(MyApplication.TrackerName.APP_TRACKER);
        this.tracker.enableExceptionReporting(true);

        // The adapter creates the five page fragments lazily, once the pager lays itself out.
        this.pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Opens on the controls page (position 2), the middle of the five.
        this.viewPager.setCurrentItem(2);
        // With the middle page current, a limit of 4 keeps all five pages created and alive, so
        // every field the fragments assign stays set.
        this.viewPager.setOffscreenPageLimit(4);

        PagerTabStrip pagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_title_strip);
        pagerTabStrip.setDrawFullUnderline(true);
        pagerTabStrip.setTabIndicatorColor(this.redColor);

        this.preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        // Read once here. The exit paths write 0 back.
        this.splashCounter = this.preferences.getInt("counterforsplash", 0);

        this.flameButton = (Button) findViewById(R.id.flame);
        this.flowerAnimationButtonPlaceholder = (Button) findViewById(R.id.Buttonforflower);
        this.flowerButton = (Button) findViewById(R.id.flowericon);
        this.shankhButton = (Button) findViewById(R.id.shankhicon);
        this.bellMusicButton1 = (Button) findViewById(R.id.bellicon);
        this.bellMusicButton2 = (Button) findViewById(R.id.bellicon1);
        this.prashnavaliButton = (Button) findViewById(R.id.prashnavali);
        // The bell, flower, shankh and prashnavali icons start invisible until startBellAnimation
        // slides them in after 2 seconds.
        this.bellMusicButton1.setVisibility(View.INVISIBLE);
        this.bellMusicButton2.setVisibility(View.INVISIBLE);
        this.flowerButton.setVisibility(View.INVISIBLE);
        this.shankhButton.setVisibility(View.INVISIBLE);
        this.prashnavaliButton.setVisibility(View.INVISIBLE);
        // Loaded before setupPrashnavaliButton and before the bell runnable that plays it.
        this.prashnavaliAnimation = AnimationUtils.loadAnimation(this, R.anim.prashnavalianimation);
        // The bell and shankh setups create their MediaPlayers here, once per activity.
        setupPrashnavaliButton();
        setupBellButton1();
        setupBellButton2();
        this.backgroundImageView = (ImageView) findViewById(R.id.imageView1);
        loadAnimations();

        this.minimizeIconButton = (Button) findViewById(R.id.minimize);
        findTextViews();
        // Needs flameButton, found a few lines above.
        initViews();
        // Schedules the icon slide-in 2 seconds from now.
        startBellAnimation();
        // Must run before the first flower click, which reads every flower slot.
        findFlowerButtons();
        setupFlowerButton();

        setupShankhButton();

        // Runs before checkRemoteConfig, whose callback reads useCount.
        incrementUseCount();
        this.imageLayout = (RelativeLayout) findViewById(R.id.image);
        new AdRequest.Builder().build();

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Saved here for SettingsFragment, which reads the alarm extra from it.
        this.launchIntent = getIntent();
        // The extras give the service a playlist name and a shuffle flag. The Yes button reuses
        // this intent to stop the service.
        this.foregroundServiceIntent = new Intent(this, myforegroundservice.class);
        this.foregroundServiceIntent.putExtra("EXTRA_PLAYLIST", "main");
        this.foregroundServiceIntent.putExtra("EXTRA_SHUFFLE", true);
        // Started on every creation of the activity.
        startService(this.foregroundServiceIntent);

        this.remoteConfig = FirebaseRemoteConfig.getInstance();

        // A fetch within an hour of the last one is served from cache instead of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        this.remoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults from the XML resource apply until a fetch has been activated.
        this.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);


        // The callback runs on the main thread after onCreate returns, so the dialog builders
        // created below exist before it can show a dialog.
        checkRemoteConfig();


        // Both builders use the light device-default theme and are reused by showUpdateDialog and
        // showRatingDialog.
        this.updateDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.newAppDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Needs remoteConfig from above, for the ads-text flag.
        createExitDialog();
        this.remoteConfig.getBoolean("Load_Interstitial_Ad");
    }

    /**
     * Releases the banner and audio focus, resets the splash counter and releases the player, then
     * kills the process.
     */
    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy, while the view is still attached.
        this.adView.destroy();
        super.onDestroy();
        // Abandons the focus requested in onCreate, so other apps get it back.
        this.audioManager.abandonAudioFocus(this);
        // The same reset as the exit button, for exits that do not go through the dialog.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt("counterforsplash", 0);
        editor.commit();
        // Stop and the end of a session leave the field null, which is why the null check is
        // needed.
        if (this.musicPlayer != null) {
            this.musicPlayer.release();
        }
        // Last, because nothing after killProcess runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Since API 5 the framework routes the back key to onBackPressed itself, so this branch only
     * covers earlier versions. The event is always passed on to super.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts; repeat events from a held key are ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();

        }
        // Passing every key to super keeps the default handling, including back on newer versions.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses both banners while the activity is not in front, and clears leavingByOwnAction after
     * each pause.
     */
    @Override
    protected void onPause() {
        // The exit dialog's banner is paused as well, even when the dialog is not showing.
        this.adView.pause();
        this.exitAdView.pause();


        super.onPause();

        if (!this.leavingByOwnAction) {
            this.playFlag.booleanValue();
        }
        // Cleared so that the next pause starts out as not caused by this activity.
        this.leavingByOwnAction = false;
    }

    /**
     * Resumes both banners paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.adView.resume();
        this.exitAdView.resume();

    }

    /**
     * Reports the start to analytics, paired with onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Report activity start to analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Reports the stop to analytics, paired with onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Report activity stop to analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

    }

    /**
     * Resumes playback for an alarm launch without a tap. It sets the controls to Pause, seeks
     * past the alarm's position and starts a polling thread like the Play branch of
     * setupPlayButton, but with a 307 ms interval.
     */
    public void playMusic() {
        showPlayerControls();
        this.toggleButton.setBackgroundResource(R.drawable.pause);
        this.playText.setText("Pause");
        this.stopButton.setBackgroundResource(R.drawable.stop);
        // setChecked does not fire the toggle's click listener, so the Play branch in
        // setupPlayButton does not also run.
        this.toggleButton.setChecked(true);

        // On an alarm launch playStateFlag is still 0, so the player made by createMusicPlayer is
        // used.
        if (this.playStateFlag == 1) {
            this.musicPlayer = MediaPlayer.create(MainActivity.this, this.musicResId);
        }

        // Holds after a fresh start, where currentPlay is 1 and repeatCount is at least 1.
        if (this.currentPlay <= this.repeatCount) {
            // Loop the track and count completed loops
            this.musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    mp.seekTo(0);
                    mp.start();
                    MainActivity.this.completedLoops = MainActivity.this.completedLoops + 1;
                }
            });
            // Starts half a second past the position the alarm had reached. Example: alarm at
            // 30000 ms gives a seek to 30500.
            this.musicPlayer.seekTo(this.playbackPositionSeek + 500);
            this.musicPlayer.start();

            // Same loop and end-of-session handling as the Play thread, including its exception
            // exits.
            this.musicThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        while (!(MainActivity.this.musicPlayer == null || MainActivity.playbackPosition > MainActivity.this.musicPlayer.getDuration())) {

                            try {
                                // A shorter poll than the Play thread's 387 ms, so lyric changes
                                // are picked up a little sooner.
                                Thread.sleep(307L);
                                MainActivity.playbackPosition = MainActivity.this.musicPlayer.getCurrentPosition();
                            } catch (Exception e) {
                                return;
                            }

                            if (MainActivity.playbackPosition >= 0) {

                                MainActivity.playbackPosition = MainActivity.this.musicPlayer.getCurrentPosition();


                                MainActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainActivity.this.updateTextColors();

                                        // The counters are made visible on every update here,
                                        // while the Play branch does this once when playback
                                        // starts.
                                        MainActivity.this.hindiCountView.setVisibility(View.VISIBLE);
                                        MainActivity.this.englishCountView.setVisibility(View.VISIBLE);

                                        // Same end test as the Play thread: playCount passing
                                        // repeatCount ends the session.
                                        if (MainActivity.this.playCount > MainActivity.this.repeatCount) {

                                            MainActivity.this.remoteConfig.getBoolean("Show_Interstitial_at_Music_Finished");
                                            MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("music").setLabel("finished").build());

                                            MainActivity.this.musicPlayer.release();

                                            MainActivity.this.playStateFlag = 1;
                                            MainActivity.this.englishLine1.setText(R.string.t1);
                                            MainActivity.this.englishLine2.setText(R.string.t2);
                                            MainActivity.this.hindiLine1.setText(R.string.th1);
                                            MainActivity.this.hindiLine2.setText(R.string.th2);
                                            MainActivity.this.completedLoops = 1;
                                            MainActivity.this.totalPlayCount = 0;
                                            MainActivity.this.repeatButton1.setEnabled(true);
                                            MainActivity.this.repeatButton2.setEnabled(true);
                                            MainActivity.this.repeatButton3.setEnabled(true);

                                            MainActivity.this.repeatButton1.setTextColor(MainActivity.this.redColor);
                                            MainActivity.this.repeatButton2.setTextColor(MainActivity.this.tealColor);
                                            MainActivity.this.repeatButton3.setTextColor(MainActivity.this.tealColor);
                                            MainActivity.this.repeatButton4.setTextColor(MainActivity.this.tealColor);
                                            MainActivity.this.repeatButton1.getPaint().setStrikeThruText(false);
                                            MainActivity.this.repeatButton2.getPaint().setStrikeThruText(false);
                                            MainActivity.this.repeatButton3.getPaint().setStrikeThruText(false);
                                            MainActivity.this.englishLine1.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                                            MainActivity.this.hindiLine1.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                                            MainActivity.this.englishLine2.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                                            MainActivity.this.hindiLine2.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                                            MainActivity.this.repeatCount = MainActivity.this.firstRepeatCount;
                                            MainActivity.this.selectedDuration = MainActivity.this.firstCountDuration;
                                            // Set to null after release, so the loop condition
                                            // sees null on its next check and the thread ends.
                                            MainActivity.this.musicPlayer = null;
                                            MainActivity.this.hindiCountView.setVisibility(View.GONE);
                                            MainActivity.this.englishCountView.setVisibility(View.GONE);
                                            MainActivity.this.currentPlay = 1;
                                            MainActivity.this.playCount = 1;
                                            MainActivity.this.cycleCounter = 1;
                                            MainActivity.this.toggleButton.setBackgroundResource(R.drawable.play);
                                            MainActivity.this.playText.setText("Play");
                                            MainActivity.this.toggleButton.setChecked(false);
                                            MainActivity.this.hidePlayerControls();
                                        }
                                    }
                                });
                            }
                            // As in the Play thread, playCount follows the value that
                            // updateTextColors copied from completedLoops.
                            MainActivity.this.playCount = MainActivity.this.currentPlay;
                        }
                    } catch (IllegalStateException | NullPointerException e) {
                        // Stop or the end of the session released or dropped the player between
                        // two of this thread's calls on it.
                    }
                }
            });
            // This thread is stored in musicThread, so the first Play press afterwards interrupts
            // it.
            this.musicThread.start();
        }
    }

    /**
     * First press opens a store search for the publisher's apps and turns the button into a home
     * icon; later presses send the app to the home screen.
     */
    public void setupMinimizeButton() {
        this.minimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // minimizeClicks counts every press, so only the first press reaches this branch.
                if (MainActivity.this.minimizeClicks == 0) {

                    Intent browseIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:\"Example Publisher\""));
                    MainActivity.this.startActivity(browseIntent);
                    // From now on the icon and label match the minimize behaviour of the later
                    // presses.
                    MainActivity.this.minimizeButton.setBackgroundResource(R.drawable.home);
                    MainActivity.this.minimizeText.setText("Minimize");
                } else {
                    // Playback goes on in the background, since the activity is not finished.
                    MainActivity.this.goToHomeScreen();
                    MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("minimize").build());
                }
                // Incremented after both branches, so the first branch runs only once.
                MainActivity.this.minimizeClicks = MainActivity.this.minimizeClicks + 1;
            }
        });
    }

    /**
     * Looks up the lyric and counter views by id in the activity's content. The Hindi and English
     * pages assign these same fields when their views are created, replacing whatever this lookup
     * found.
     */
    public void findTextViews() {
        this.englishLine1 = (TextView) findViewById(R.id.text_english_1);
        this.englishLine2 = (TextView) findViewById(R.id.text_english_2);
        this.hindiLine1 = (TextView) findViewById(R.id.text_hindi_1);
        this.hindiLine2 = (TextView) findViewById(R.id.text_hindi_2);
        this.hindiCountView = (TextView) findViewById(R.id.totalcount_h);
        this.englishCountView = (TextView) findViewById(R.id.totalcount_e);
    }

    /**
     * Second bell: its own animation instance and player, so both bells can ring at the same time.
     */
    public void setupBellButton2() {
        this.bellAnimation2 = AnimationUtils.loadAnimation(this, R.anim.bellanimation);
        // One player per bell, created once. Its start on a later press plays the sound again
        // after it has completed.
        this.bellMusicPlayer2 = MediaPlayer.create(this, R.raw.bell);

        this.bellMusicButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("Bell_two").build());
                MainActivity.this.bellMusicButton2.startAnimation(MainActivity.this.bellAnimation2);
                // Pressing while the bell is still sounding lets the current ring continue instead
                // of restarting it.
                MainActivity.this.bellMusicPlayer2.start();
            }
        });
    }

    /**
     * Selects the 5-second slideshow interval, with the same pattern as the other image-switch
     * buttons.
     */
    public void setupImageSwitch3Button() {
        this.imageSwitchButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("five_image_switching").build());
                // The timer copies this into slideDelay, so the next scheduled slide after the
                // current one uses 5 seconds.
                MainActivity.this.imageSwitchInterval = MainActivity.this.fiveImageInterval;
                MainActivity.this.imageSwitchButton1.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton2.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton3.setTextColor(MainActivity.this.redColor);
                MainActivity.this.imageSwitchButton4.setTextColor(MainActivity.this.tealColor);

                MainActivity.this.thirdAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.third);
                MainActivity.this.imageSwitchButton3.startAnimation(MainActivity.this.thirdAnimation);
                MainActivity.this.imageSwitchButton1.clearAnimation();
                MainActivity.this.imageSwitchButton2.clearAnimation();
                MainActivity.this.imageSwitchButton4.clearAnimation();
            }
        });

    }

    /**
     * First bell: same setup as the second, with its own animation and player.
     */
    public void setupBellButton1() {
        this.bellAnimation1 = AnimationUtils.loadAnimation(this, R.anim.bellanimation);
        this.bellMusicPlayer1 = MediaPlayer.create(this, R.raw.bell);

        this.bellMusicButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("Bell_one").build());
                MainActivity.this.bellMusicButton1.startAnimation(MainActivity.this.bellAnimation1);
                // Same behaviour as the second bell. The two do not share a player.
                MainActivity.this.bellMusicPlayer1.start();
            }
        });
    }

    /**
     * Shankh button: loads the shared icon animation resource as its own instance, plays it and
     * the shankh sound on each press.
     */
    public void setupShankhButton() {
        this.shankhAnimation = AnimationUtils.loadAnimation(this, R.anim.shankhandfloweranimation);
        // Created once. After completion, a new press plays it again from the start.
        this.shankhMusicPlayer = MediaPlayer.create(this, R.raw.shankhsound);
        this.shankhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("shankh").build());
                MainActivity.this.shankhButton.startAnimation(MainActivity.this.shankhAnimation);
                MainActivity.this.shankhMusicPlayer.start();
            }
        });
    }

    /**
     * Every startActivity from this class, including the dialogs' store links and the home screen,
     * marks the coming pause as caused by this activity.
     */
    @Override
    public void startActivity(Intent intent) {
        // Set before super, since the pause can follow as part of starting the new activity.
        this.leavingByOwnAction = true;
        super.startActivity(intent);
    }

    /**
     * Opens the prashnavali screen, which startBellAnimation reveals after the icons slide in.
     */
    public void setupPrashnavaliButton() {
        this.prashnavaliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showIntent = new Intent(MainActivity.this, Prashnavali.class);
                MainActivity.this.startActivity(showIntent);
            }
        });
    }

    /**
     * Reads the alarm service's position before SettingsFragment stops the service.
     */
    public void loadAlarmPosition() {
        this.playbackPositionSeek = AlarmPlayingService.getPlaybackPosition();
    }

    /**
     * Selects the 3-second interval, the default. ImageSwitchFragment colours this button red at
     * start.
     */
    public void setupImageSwitch2Button() {
        this.imageSwitchButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("three_image_switching").build());
                // Matches the initial imageSwitchInterval of 3000 ms set in the constructor.
                MainActivity.this.imageSwitchInterval = MainActivity.this.threeImageInterval;
                MainActivity.this.imageSwitchButton1.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton2.setTextColor(MainActivity.this.redColor);
                MainActivity.this.imageSwitchButton3.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.imageSwitchButton4.setTextColor(MainActivity.this.tealColor);

                MainActivity.this.thirdAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.third);
                MainActivity.this.imageSwitchButton2.startAnimation(MainActivity.this.thirdAnimation);
                MainActivity.this.imageSwitchButton1.clearAnimation();
                MainActivity.this.imageSwitchButton3.clearAnimation();
                MainActivity.this.imageSwitchButton4.clearAnimation();
            }
        });

    }

    /**
     * Pins the flower icon to the image's bottom-right corner and the shankh icon to its
     * bottom-left, using the measured image height. It does nothing while that height is still 0.
     */
    public void layoutFlowerIcons() {

        Resources res = getResources();
        this.imageLayout = (RelativeLayout) findViewById(R.id.image);
        this.flowerIconHeight = res.getDimension(R.dimen.flower_icon_height);
        this.flowerIconWidth = res.getDimension(R.dimen.flower_icon_width);
        int flowerIconHeightInDP = (int) this.flowerIconHeight;

        RelativeLayout.LayoutParams flowerIconParams = new RelativeLayout.LayoutParams((int) this.flowerIconWidth, flowerIconHeightInDP);
        // Aligned to the top-right, then pushed down by the layout height minus the icon height,
        // which places it at the bottom-right.
        flowerIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        flowerIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Example: a 1500 px image and a 120 px icon give a top margin of 1380.
        flowerIconParams.setMargins(0, (int) (this.imageLayout.getHeight() - this.flowerIconHeight), 0, 0);

        float shankhIconHeight = res.getDimension(R.dimen.shankh_icon_height);
        float shankhIconWidth = res.getDimension(R.dimen.shankh_icon_width);
        RelativeLayout.LayoutParams shankhIconParams = new RelativeLayout.LayoutParams((int) shankhIconWidth, (int) shankhIconHeight);
        shankhIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        shankhIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The same bottom placement on the left side for the shankh icon.
        shankhIconParams.setMargins(0, (int) (this.imageLayout.getHeight() - shankhIconHeight), 0, 0);


        // Before the first layout pass the height is 0 and the margins would be negative, so the
        // default layout is kept.
        if (this.imageLayout.getHeight() > 0) {
            this.flowerButton.setLayoutParams(flowerIconParams);
            this.shankhButton.setLayoutParams(shankhIconParams);

        }
    }

    /**
     * Stop ends the session at once: it releases and drops the player, resets every counter,
     * target and colour to one pass, returns the lyrics to the first pair, and sets playStateFlag
     * so the next Play builds a new player.
     */
    public void setupStopButton() {
        this.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("stop").build());

                // Slides the controls away first, then unchecks the toggle, which does not fire
                // its click listener.
                MainActivity.this.hidePlayerControls();
                MainActivity.this.toggleButton.setChecked(false);
                // The player may already be null after the end of a session.
                if (MainActivity.this.musicPlayer != null) {
                    MainActivity.this.musicPlayer.release();
                }
                // Only the reference is dropped. The thread itself ends when its next call on the
                // released or null player throws, or when it sees null.
                MainActivity.this.musicThread = null;
                // Zero here blocks the automatic resume in the call listener and in
                // onAudioFocusChange.
                MainActivity.playbackPosition = 0;
                MainActivity.this.toggleButton.setBackgroundResource(R.drawable.play);
                MainActivity.this.playText.setText("Play");
                MainActivity.this.englishLine1.setText(R.string.t1);
                MainActivity.this.englishLine2.setText(R.string.t2);
                MainActivity.this.hindiLine1.setText(R.string.th1);
                MainActivity.this.hindiLine2.setText(R.string.th2);
                MainActivity.this.completedLoops = 1;
                MainActivity.this.totalPlayCount = 0;
                MainActivity.this.repeatButton1.setEnabled(true);
                MainActivity.this.repeatButton2.setEnabled(true);
                MainActivity.this.repeatButton3.setEnabled(true);
                MainActivity.this.repeatButton1.setTextColor(MainActivity.this.redColor);
                MainActivity.this.repeatButton2.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton3.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton4.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton1.getPaint().setStrikeThruText(false);
                MainActivity.this.repeatButton2.getPaint().setStrikeThruText(false);
                MainActivity.this.repeatButton3.getPaint().setStrikeThruText(false);
                MainActivity.this.englishLine1.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                MainActivity.this.hindiLine1.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                MainActivity.this.englishLine2.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                MainActivity.this.hindiLine2.setTextColor(Color.parseColor(MainActivity.this.colorDarkRed));
                MainActivity.this.repeatCount = MainActivity.this.firstRepeatCount;
                MainActivity.this.selectedDuration = MainActivity.this.firstCountDuration;
                MainActivity.this.hindiCountView.setVisibility(View.GONE);
                MainActivity.this.englishCountView.setVisibility(View.GONE);
                // Set after release. A polling thread that reads the field in between hits the
                // released player and exits through its catch.
                MainActivity.this.musicPlayer = null;

                MainActivity.this.currentPlay = 1;
                MainActivity.this.playCount = 1;
                MainActivity.this.cycleCounter = 1;
                MainActivity.this.stopButton.setEnabled(true);
                // The next Play then goes down the path that recreates the player.
                MainActivity.this.playStateFlag = 1;

            }
        });
    }

    /**
     * Stops the alarm's playback service so only this activity's player is heard.
     */
    public void stopAlarmService() {
        Intent intent = new Intent(MainActivity.this, AlarmPlayingService.class);
        stopService(intent);
    }

    /**
     * Runs in the remote config callback. It records the exit-interstitial flag, may show the
     * update dialog on even-numbered launches, and may load the rating dialog's text from remote
     * config and show it on launches that are multiples of the frequency.
     */
    public void checkRemoteConfigValues() {

        // Stored as a boxed Boolean. onBackPressed reads it.
        this.showInterstitialAtExit = this.remoteConfig.getBoolean("Show_Interstitial_Ad_At_Exit") ? Boolean.TRUE : Boolean.FALSE;

        // Shows the update prompt only from API 16 on and only when the remote version is higher.
        // Example: remote 12 and installed 10 give true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && this.remoteConfig.getLong("App_Update_Request") > getVersionCode()) {
            this.updateAvailable = Boolean.TRUE;
            // Only on even-numbered launches: the 4th shows it and the 5th does not.
            if (useCount % 2 == 0) {
                showUpdateDialog();
            }
        } else {
            this.updateAvailable = Boolean.FALSE;
        }
        // All five text values and the frequency are replaced together from remote config before
        // the check.
        if (this.remoteConfig.getBoolean("Show_new_app_dialogue")) {
            newAppLink = this.remoteConfig.getString("New_app_link");
            newAppMessage1 = this.remoteConfig.getString("New_app_message_1");
            newAppMessage2 = this.remoteConfig.getString("New_app_message_2");
            newAppMessage3 = this.remoteConfig.getString("New_app_message_3");
            newAppTitle = this.remoteConfig.getString("New_app_message_title");
            newAppFrequency = this.remoteConfig.getLong("New_app_message_frequency");
            // Example: a frequency of 3 shows the dialog on launches 3, 6 and 9. Both dialogs can
            // appear on the same launch.
            if (useCount % newAppFrequency == 0L) {
                showRatingDialog();
            }
        }
    }

    /**
     * Selects the 7-pass option and its 31:44 total, with the same pattern as the other repeat
     * buttons.
     */
    public void setupRepeat3Button() {
        this.repeatButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("thirdcount").build());
                MainActivity.this.repeatCount = MainActivity.this.thirdRepeatCount;
                MainActivity.this.repeatButton1.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton2.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton3.setTextColor(MainActivity.this.redColor);
                MainActivity.this.repeatButton4.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton3.startAnimation(MainActivity.this.secondAnimation);
                // The counter's total switches to 31:44 at the next timer tick.
                MainActivity.this.selectedDuration = MainActivity.this.thirdCountDuration;
                MainActivity.this.repeatButton1.clearAnimation();
                MainActivity.this.repeatButton2.clearAnimation();
                MainActivity.this.repeatButton4.clearAnimation();
            }
        });
    }

    /**
     * Selects the 3-pass option and its 13:36 total.
     */
    public void setupRepeat2Button() {
        this.repeatButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.tracker.send(new HitBuilders.EventBuilder().setCategory("Main").setAction("Button").setLabel("secondcount").build());
                MainActivity.this.repeatCount = MainActivity.this.secondRepeatCount;
                MainActivity.this.repeatButton1.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton2.setTextColor(MainActivity.this.redColor);
                MainActivity.this.repeatButton3.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton4.setTextColor(MainActivity.this.tealColor);
                MainActivity.this.repeatButton2.startAnimation(MainActivity.this.secondAnimation);
                // The counter's total switches to 13:36 at the next timer tick.
                MainActivity.this.selectedDuration = MainActivity.this.secondCountDuration;
                MainActivity.this.repeatButton1.clearAnimation();
                MainActivity.this.repeatButton3.clearAnimation();
                MainActivity.this.repeatButton4.clearAnimation();
            }
        });

    }

    /**
     * Page 4: inflates the English lyric layout, hands its lines, counter and book button to the
     * activity, and binds the button. The host must be MainActivity, since getActivity() is cast
     * to it.
     */
    public static class EnglishFragment extends Fragment implements View.OnClickListener {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            // The counter starts hidden. Play and playMusic make it visible.
            View rootView = inflater.inflate(R.layout.flow_4_englishtext,
                    container, false);

            ((MainActivity) getActivity()).englishLine1 = (TextView) rootView
                    .findViewById(R.id.text_english_1);
            ((MainActivity) getActivity()).englishLine2 = (TextView) rootView
                    .findViewById(R.id.text_english_2);
            ((MainActivity) getActivity()).englishCountView = (TextView) rootView
                    .findViewById(R.id.totalcount_e);
            ((MainActivity) getActivity()).englishCountView.setVisibility(View.GONE);
            ((MainActivity) getActivity()).englishBookButton = (Button) rootView.findViewById(R.id.englishbook);
            ((MainActivity) getActivity()).setupEnglishButton();

            return rootView;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Page 3: inflates the Hindi lyric layout, sets the bundled font on both lines, hands the
     * views to the activity and binds the book button.
     */
    public static class HindiFragment extends Fragment implements View.OnClickListener {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.flow_3_hinditext,
                    container, false);
            ((MainActivity) getActivity()).hindiLine1 = (TextView) rootView.findViewById(R.id.text_hindi_1);
            ((MainActivity) getActivity()).hindiLine2 = (TextView) rootView.findViewById(R.id.text_hindi_2);
            // The typeface is loaded from assets each time this page's view is created.
            Typeface typeFace = Typeface.createFromAsset(((MainActivity) getActivity()).getAssets(), "fonts/Lakshmi.ttf");


            ((MainActivity) getActivity()).hindiLine1.setTypeface(typeFace);
            ((MainActivity) getActivity()).hindiLine2.setTypeface(typeFace);

            ((MainActivity) getActivity()).hindiCountView = (TextView) rootView.findViewById(R.id.totalcount_h);
            ((MainActivity) getActivity()).hindiCountView.setVisibility(View.GONE);
            ((MainActivity) getActivity()).hindiBookButton = (Button) rootView.findViewById(R.id.hindibook);

            ((MainActivity) getActivity()).setupHindiButton();

            return rootView;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Page 2, the controls page: reads the alarm reason, hands every control to the activity,
     * creates the player, resumes alarm playback when launched for that, then binds Play, Stop,
     * the flame and the lamp. The order of these calls matters because each step uses fields set
     * by the earlier ones.
     */
    public static class SettingsFragment extends Fragment implements View.OnClickListener {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {

            ((MainActivity) getActivity()).playFlag = Boolean.TRUE;

            // Only a non-null "KEY001" extra replaces the default reason.
            if (((MainActivity) getActivity()).launchIntent.getStringExtra("KEY001") != null) {
                ((MainActivity) getActivity()).alarmReason = ((MainActivity) getActivity()).launchIntent
                        .getStringExtra("KEY001");
            }

            View rootView = inflater.inflate(R.layout.flow_2_setting,
                    container, false);
            // Must be assigned before setupSettingsButton, which binds a listener to this static
            // field.
            MainActivity.settingsButton = (Button) rootView.findViewById(R.id.Buttonforactionmenu);

            ((MainActivity) getActivity()).setupSettingsButton();

            ((MainActivity) getActivity()).lampToggleButton = (Button) rootView.findViewById(R.id.Buttonforother);
            ((MainActivity) getActivity()).lampToggleButton.setBackgroundResource(R.drawable.lamp1);

            ((MainActivity) getActivity()).flameImageButton = (Button) rootView.findViewById(R.id.Buttonforflame);

            ((MainActivity) getActivity()).minimizeButton = (Button) rootView
                    .findViewById(R.id.Buttonforminimizeapp);
            ((MainActivity) getActivity()).minimizeButton.setBackgroundResource(R.drawable.m);
            ((MainActivity) getActivity()).setupMinimizeButton();

            ((MainActivity) getActivity()).stopButton = (Button) rootView
                    .findViewById(R.id.stopbutton);
            ((MainActivity) getActivity()).stopButton.setTextColor(Color.TRANSPARENT);
            ((MainActivity) getActivity()).toggleButton = (ToggleButton) rootView.findViewById(R.id.toggleButtontoplay);
            ((MainActivity) getActivity()).playText = (TextView) rootView.findViewById(R.id.playtext);
            ((MainActivity) getActivity()).stopText = (TextView) rootView.findViewById(R.id.stoptext);
            ((MainActivity) getActivity()).minimizeText = (TextView) rootView.findViewById(R.id.minimizetext);
            ((MainActivity) getActivity()).moreFeatureText = (TextView) rootView.findViewById(R.id.morefeaturetext);
            ((MainActivity) getActivity()).toggleButton.setBackgroundResource(R.drawable.play);
            ((MainActivity) getActivity()).playText.setText("Play");
            ((MainActivity) getActivity()).toggleButton.setTextColor(Color.TRANSPARENT);
            ((MainActivity) getActivity()).hideStopButton();

            ((MainActivity) getActivity()).createMusicPlayer();

            // Alarm path: read the saved position, stop the alarm service, then resume here. The
            // player and controls used by playMusic were set just above.
            if (((MainActivity) getActivity()).alarmReason.equals("StopAlarm")) {
                ((MainActivity) getActivity()).loadAlarmPosition();
                ((MainActivity) getActivity()).stopAlarmService();
                ((MainActivity) getActivity()).playMusic();
                ((MainActivity) getActivity()).startedByAlarm = 1;
            }

            ((MainActivity) getActivity()).setupPlayButton();
            ((MainActivity) getActivity()).setupStopButton();

            ((MainActivity) getActivity()).startFlameAnimation();

            ((MainActivity) getActivity()).setupLampButton();


            return rootView;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Page 1: hands the four repeat buttons to the activity with the default colours (one pass
     * selected), binds them, and starts the timer runnable that reads them.
     */
    public static class RepetitionFragment extends Fragment implements View.OnClickListener {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            // The timer starts at the end of this method, after the repeat buttons it updates have
            // been found.
            View rootView = inflater.inflate(R.layout.flow_1_repetition,
                    container, false);
            ((MainActivity) getActivity()).repeatButton1 = (Button) rootView.findViewById(R.id.repeat_button_1);
            ((MainActivity) getActivity()).repeatButton2 = (Button) rootView.findViewById(R.id.repeat_button_2);
            ((MainActivity) getActivity()).repeatButton3 = (Button) rootView.findViewById(R.id.repeat_button_3);
            ((MainActivity) getActivity()).repeatButton4 = (Button) rootView.findViewById(R.id.repeat_button_4);
            ((MainActivity) getActivity()).repeatButton1.setTextColor(((MainActivity) getActivity()).redColor);
            ((MainActivity) getActivity()).repeatButton2.setTextColor(((MainActivity) getActivity()).tealColor);
            ((MainActivity) getActivity()).repeatButton3.setTextColor(((MainActivity) getActivity()).tealColor);
            ((MainActivity) getActivity()).repeatButton4.setTextColor(((MainActivity) getActivity()).tealColor);
            ((MainActivity) getActivity()).repeatButton1.getPaint().setStrikeThruText(false);
            ((MainActivity) getActivity()).repeatButton2.getPaint().setStrikeThruText(false);
            ((MainActivity) getActivity()).repeatButton3.getPaint().setStrikeThruText(false);
            ((MainActivity) getActivity()).setupRepeat1Button();
            ((MainActivity) getActivity()).setupRepeat2Button();
            ((MainActivity) getActivity()).setupRepeat3Button();
            ((MainActivity) getActivity()).setupRepeat4Button();

            ((MainActivity) getActivity()).startTimerUpdate();

            return rootView;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Page 0: hands the four interval buttons to the activity with the default 3-second button in
     * red, binds them, and starts the background slideshow.
     */
    public static class ImageSwitchFragment extends Fragment implements
            View.OnClickListener {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
            // The initial colours match the constructor's default imageSwitchInterval of 3000 ms.
            View rootView = inflater.inflate(R.layout.flow_0_imageswitching,
                    container, false);
            ((MainActivity) getActivity()).imageSwitchButton1 = (Button) rootView.findViewById(R.id.imageswitch_button_1);
            ((MainActivity) getActivity()).imageSwitchButton2 = (Button) rootView.findViewById(R.id.imageswitch_button_2);
            ((MainActivity) getActivity()).imageSwitchButton3 = (Button) rootView.findViewById(R.id.imageswitch_button_3);
            ((MainActivity) getActivity()).imageSwitchButton4 = (Button) rootView.findViewById(R.id.imageswitch_button_4);
            ((MainActivity) getActivity()).imageSwitchButton1.setTextColor(((MainActivity) getActivity()).tealColor);
            ((MainActivity) getActivity()).imageSwitchButton2.setTextColor(((MainActivity) getActivity()).redColor);
            ((MainActivity) getActivity()).imageSwitchButton3.setTextColor(((MainActivity) getActivity()).tealColor);
            ((MainActivity) getActivity()).imageSwitchButton4.setTextColor(((MainActivity) getActivity()).tealColor);

            ((MainActivity) getActivity()).setupImageSwitch1Button();
            ((MainActivity) getActivity()).setupImageSwitch2Button();
            ((MainActivity) getActivity()).setupImageSwitch3Button();
            ((MainActivity) getActivity()).setupImageSwitch4Button();

            ((MainActivity) getActivity()).startBackgroundSlideshow();

            return rootView;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Inner, not static, because it reads the activity's strings and pageLayouts.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Show 5 total pages.
            return 5;
        }

        /**
         * Titles match the page order in getItem; positions outside 0 to 4 have no title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return MainActivity.this.getString(R.string.title_section1);
                case 1:
                    return MainActivity.this.getString(R.string.title_section2);
                case 2:
                    return MainActivity.this.getString(R.string.title_section3);
                case 3:
                    return MainActivity.this.getString(R.string.title_section4);
                case 4:
                    return MainActivity.this.getString(R.string.title_section5);
            }
            return null;
        }

        /**
         * Creates the fragment for position i, passes the page's layout id as an argument, and
         * keeps the fragment across configuration changes.
         */
        @Override
        public Fragment getItem(int i) {

            // A plain Fragment is returned for positions outside 0 to 4; getCount keeps the pager
            // within that range.
            Fragment fragment = new Fragment();
            Bundle args;
            switch (i) {

                case 0:

                    fragment = new ImageSwitchFragment();
                    args = new Bundle();
                    // The fragments inflate their own layouts and do not read this argument.
                    args.putInt("section_number", MainActivity.this.pageLayouts[i]);
                    fragment.setArguments(args);
                    // A retained fragment keeps its instance across configuration changes instead
                    // of being recreated.
                    fragment.setRetainInstance(true);
                    break;

                case 1:

                    fragment = new RepetitionFragment();
                    args = new Bundle();
                    args.putInt("section_number", MainActivity.this.pageLayouts[i]);
                    fragment.setArguments(args);
                    fragment.setRetainInstance(true);
                    break;

                case 2:

                    fragment = new SettingsFragment();
                    args = new Bundle();
                    args.putInt("section_number", MainActivity.this.pageLayouts[i]);
                    fragment.setArguments(args);
                    fragment.setRetainInstance(true);
                    break;

                case 3:
                    fragment = new HindiFragment();
                    args = new Bundle();
                    args.putInt("section_number", MainActivity.this.pageLayouts[i]);
                    fragment.setArguments(args);
                    fragment.setRetainInstance(true);
                    break;

                case 4:
                    fragment = new EnglishFragment();
                    args = new Bundle();
                    args.putInt("section_number", MainActivity.this.pageLayouts[i]);
                    fragment.setArguments(args);
                    fragment.setRetainInstance(true);
                    break;
                // Falls through to the plain Fragment created above.
                default:
                    break;
            }

            return fragment;
        }
    }


}
