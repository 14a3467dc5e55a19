/*
 * A settings screen for the aarti app. It lets the user pick an alarm time and schedule a one-time
 * or daily broadcast to AlarmReceiver, set the bundled aarti audio as the phone ringtone or switch
 * the ringer to vibrate, and open store, share, feedback and privacy links. The alarm hour, minute
 * and toggles are read from the "Share" preferences in onCreate, kept in fields while the screen
 * is open, and written back only when the user leaves through the back button or system back; both
 * routes also return RESULT_OK with "key4". Setting the ringtone is a chain of steps:
 * checkStoragePermission, then requestWriteSettings, then setRingtone. The permission and settings
 * callbacks pick the chain up again through request codes 1 and 2. An adaptive banner ad sits in a
 * container sized to a tenth of the screen height.
 */
package brarera.kunjbihari;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class settings extends Activity{
    /**
     * Alarm time in 24-hour form as delivered by the time picker (hour 0–23, minute 0–59),
     * persisted under the "username" and "password" keys.
     */
    private int alarmHour;
    private int alarmMinute;
    /**
     * Wall-clock hour and minute, refreshed only just before an alarm is scheduled; until then
     * they keep Java's default 0.
     */
    private int currentHour;
    private int currentMinute;
    private SharedPreferences prefs;
    private Boolean alarmEnabled;
    private AdView adView;
    private LinearLayout adContainer;
    private int adHeight;
    private int adHeightDp;
	private Boolean alarmOneTime;
	private Boolean alarmDaily;
	/**
	 * Fraction of the screen height given to the banner container; buildAdSize applies it.
	 */
	private float adScale = 0.1f;
	private int minutesLeft;
	private int hoursLeft;
	int counter=0;
	NotificationManager notificationManager;
	Tracker tracker;
	private String appName="Kunj Bihari Aarti";
	String ringtoneLabel="Set As Ringtone";
	String appTitle="Kunj Bihari Aarti ";
	String versionName="...";
	/**
	 * 1 when the launching intent carried AppStartByAlarm=1, otherwise 0; it decides whether a
	 * one-time alarm shows as already spent.
	 */
	int startedByAlarm;
	private static settings lastInstance;
	/**
	 * Store search URI shared by the more-apps, ads-free and the two social buttons.
	 */
	public static String marketSearchUri ="market://search?q=pub:\"Sample Publisher\"";

	/**
	 * The last created instance is kept in a static field until it is destroyed. setRingtone() and
	 * the time dialog title use it as their Context.
	 */
	public settings() {
		lastInstance = this;
	}
	
    @TargetApi(23)
	private void checkStoragePermission() {
	        // Only reached on API 23+, because the ringtone listener calls this method inside an
	        // SDK_INT >= M check. The box is unchecked while the request is pending, and
	        // onRequestPermissionsResult case 1 continues the chain if the permission is granted.
	        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
	                requestPermissions( new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE} , 1);
	                ringtoneCheckBox.setChecked(false);
	        }
	       else {
	        	requestWriteSettings(this);}
	  }
		
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Code 1 is the storage request from checkStoragePermission. Code 2 is the WRITE_SETTINGS
		// request from the pre-M branch of requestWriteSettings. Other codes fall through the
		// switch and are ignored. An empty grantResults (request interrupted) counts as a denial.
		switch (requestCode) {
 			case 1: {
	                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	                	requestWriteSettings(this);}
	                     else {
	                ringtoneCheckBox.setChecked(false);
	                Toast.makeText(this, "Permission not granted, Ringtone not set", Toast.LENGTH_SHORT).show();
	            } return;
	        }
	        case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                	setRingtone();}
                     else {
                ringtoneCheckBox.setChecked(false);
                Toast.makeText(this, "Permission not granted, Ringtone not set", Toast.LENGTH_SHORT).show();
            } return;
        	}
	     } 
	 }
		

   private AdSize buildAdSize() {
	// Determine the screen width (less decorations) to use for the ad width.
	   Display display = getWindowManager().getDefaultDisplay();
	   DisplayMetrics outMetrics = new DisplayMetrics();
	   display.getMetrics(outMetrics);
	   // Worked example: 1080×2000 px at density 2.5 gives adHeight 200 px, adHeightDp (int)(800 ×
	   // 0.1) = 80, and a banner width of 432 dp.
	   Float widthPixels = (float) outMetrics.widthPixels;
	   Float density = outMetrics.density;
	   Float heightPixels = (float) outMetrics.heightPixels;
	   // Side effect: onCreate reads adHeight right after loadAd, so this method must run before
	   // the container height is set.
	   adHeight = (int) (heightPixels*adScale);
	   adHeightDp=(int) ((int) (((int) (heightPixels/density))*adScale));
	   return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels/density));
	   }

    private void loadAd() {
        // The adaptive size is computed and applied before loadAd, since an AdView needs a size
        // before it can load.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
   
    static private String padTwoDigits(int n) {
        // Pads 0–9 with a leading zero, so 7 becomes "07" and 12 stays "12". The inputs are the
        // picker's hour and minute.
        return (n >= 10) ? String.valueOf(n) : "0" + String.valueOf(n);
    }

    private Button pickTimeButton;
    private TextView timeDisplay;
    Button backButton;

    private CheckBox alarmCheckBox;
    TextView timeText;
    Button alarmButton;
    private RadioGroup radioGroup;
    
    RadioButton oneTimeRadio=null;
    RadioButton repeatRadio=null;
    private AlarmManager alarmManager;
    Button googlePlusButton;
    Button facebookButton;
    Button moreButton;
    Button rateButton;
    Button privacyButton;
    Button feedbackButton;
    Button shareButton;
    Button whatsappButton;
    CheckBox ringtoneCheckBox;
    Button ringtoneButton;
    Button updateButton;
    Button adFreeButton;
    
    private PendingIntent alarmIntent;
	int useCounter;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker comes from the application object. Every button handler below sends its
        // events through it, so it must be assigned before any listener can fire.
        setContentView(R.layout.settings);
        //GA
        tracker  =((MyApplication)settings.this.getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
        // The completion listener is empty. The banner request below is sent without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        adContainer =(LinearLayout)findViewById(R.id.adView_container);
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.addView(adView);
        adContainer.setGravity(Gravity.CENTER_VERTICAL);
        loadAd();
        
        // Mutates the container's own params object in place during onCreate, before the first
        // layout, so that it takes the height computed by buildAdSize.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
        params.height= adHeight;
        
        // initialize views
        timeText=(TextView) findViewById(R.id.timetext);
        timeDisplay = (TextView) findViewById(R.id.displayTime);
        pickTimeButton = (Button) findViewById(R.id.pickTime);
        alarmCheckBox = (CheckBox)findViewById(R.id.check_Alarm);
        RelativeLayout alarmLayout = (RelativeLayout) findViewById(R.id.alarm_layout);
        // On Android 12 and later the whole alarm section is hidden, so its controls cannot be
        // used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {alarmLayout.setVisibility(View.GONE);}
        alarmButton = (Button) findViewById(R.id.button_Alarm);
        ringtoneButton = (Button) findViewById(R.id.button_Ringtone);
        
        // add a click listener to the button
        pickTimeButton.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
        		// 12-hour picker: the last argument 'false' disables 24-hour view
        		final TimePickerDialog dialog = new TimePickerDialog(settings.this, onTimeSetListener, 12, 0, false);
        		dialog.updateTime(alarmHour,alarmMinute);
        		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
        			@Override
        			public void onShow(DialogInterface di) {
        				// A minimum width of 1 lets the two dialog buttons shrink instead of
        				// keeping the theme's minimum width.
        				dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setMinWidth(1);
        				dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setMinWidth(1);}
        		});
        		// The title view is built with the static lastInstance as its Context, which the
        		// constructor sets to the newest instance of this screen.
        		TextView titleView = new TextView(lastInstance);titleView.setText("Set Alarm Time"); 
        		titleView.setBackgroundColor(Color.BLACK);titleView.setPadding(10, 20, 10, 20);titleView.setGravity(Gravity.CENTER);
        		titleView.setTextColor(Color.WHITE);titleView.setTextSize(25);
        		dialog.setCustomTitle(titleView);

        		dialog.show();}
        	});

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
        // Both extras default to 0 when absent. useCounter is appended to the feedback mail
        // subject.
        startedByAlarm = extras.getInt("AppStartByAlarm", 0);
        useCounter = extras.getInt("app_use_counter_string",0);
        }
        radioGroup = (RadioGroup) findViewById(R.id.radiobutton);
        
        View.OnClickListener myOneTimeRadio = new RadioButton.OnClickListener() {
            public void onClick(View v) {
            	// The radio listeners only log analytics. The chosen mode is read from isChecked
            	// when an alarm is scheduled or the screen is left.
            	tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("alarm_one_time").build());
            }
          };
        View.OnClickListener myRepeatRadio = new RadioButton.OnClickListener() {
            public void onClick(View v) {
            	tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("alarm_repeat_daily").build());
            }
        };
    oneTimeRadio = (RadioButton) findViewById(R.id.radioonetime);
            oneTimeRadio.setOnClickListener(myOneTimeRadio);
    repeatRadio = (RadioButton) findViewById(R.id.radiorepeat);
            repeatRadio.setOnClickListener(myRepeatRadio);

        alarmCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                // Turning the box on schedules an alarm right away. Turning it off cancels through
                // clearAlarmState. Only the SharedPreferences copy waits for the screen to be
                // left.
                if (alarmCheckBox.isChecked()) {
                	tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("alarm_on").build());
                	updateTimeDisplay();
                    Toast toast = Toast.makeText(getApplicationContext(), "Alarm Enabled @ "+timeDisplay.getText(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, -100);
                    toast.show();
                    Calendar today=Calendar.getInstance();
                    currentHour=today.get(Calendar.HOUR_OF_DAY);
                    currentMinute=today.get(Calendar.MINUTE);
                    updateTimeDisplay();
            Calendar calendar2 = Calendar.getInstance();        
            // Picks the next occurrence of the alarm time. For example, with now 14:30: alarm
            // 06:00 gives hour 30, which the lenient Calendar rolls to 06:00 tomorrow; alarm 14:30
            // gives a minute difference of 0, so tomorrow; alarm 14:45 stays today.
            if(alarmHour-currentHour<0) {calendar2.set(Calendar.HOUR_OF_DAY,alarmHour+24);}//ring tomorrow
            if(alarmHour-currentHour==0) {
            if(alarmMinute-currentMinute<=0){calendar2.set(Calendar.HOUR_OF_DAY,alarmHour+24);}
            else if(alarmMinute-currentMinute>0){calendar2.set(Calendar.HOUR_OF_DAY,alarmHour);}
            }
            if(alarmHour-currentHour>0){
            	calendar2.set(Calendar.HOUR_OF_DAY,alarmHour);};//ring for today
            calendar2.set(Calendar.MINUTE,alarmMinute);
            // Seconds are zeroed so the trigger falls on the minute boundary. Milliseconds keep
            // the current value.
            calendar2.set(Calendar.SECOND, 0);
            Intent intent2 = new Intent( settings.this, AlarmReceiver.class);       
            intent2.putExtra("alarm_message", "O'Doyle Rules!");
            // The PendingIntent comes from alarmBroadcast, so the cancel below removes any alarm
            // set earlier with the same identity before the new one is set.
            alarmIntent = alarmBroadcast(intent2);
            
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Only the checked mode is scheduled. If neither radio is checked, no alarm is set
            // even though the box stays checked.
            if(oneTimeRadio.isChecked()){     //Setting for one time Alarm
               if(alarmManager!= null){
                   alarmManager.cancel(alarmIntent);
               }
               alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), alarmIntent);
            }
            if(repeatRadio.isChecked()){     //Setting for Daily Repeat Alarm
                if(alarmManager!= null){
                    alarmManager.cancel(alarmIntent);
                }
                // A daily repeat starts at the computed first trigger and recurs every
                // INTERVAL_DAY.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            }
                    }
                    else {tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("alarm_off").build());
                    Toast toast = Toast.makeText(getApplicationContext(), "Alarm disabled", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 100);
                    toast.show();
                    clearAlarmState();
                    }}
                    });

    // get a Calendar object with current time
  	final Calendar c = Calendar.getInstance();
   // Stored values are loaded only after all listeners are attached. That is safe because
   // listeners fire on user clicks, after onCreate returns. A fresh install gets 06:00, disabled
   // and one-time.
   prefs=getSharedPreferences("Share",MODE_PRIVATE);
   alarmHour = prefs.getInt("username",6);
   alarmMinute = prefs.getInt("password",0);
   alarmEnabled = prefs.getBoolean("alarmstate",false);
   alarmOneTime = prefs.getBoolean("alarmonetime_1", true);
   alarmDaily = prefs.getBoolean("alarmdaily_1", false);
   oneTimeRadio.setChecked(alarmOneTime);
   repeatRadio.setChecked(alarmDaily);
   alarmCheckBox.setChecked(alarmEnabled);
   // When this screen was opened by the alarm itself, a one-time alarm has already rung, so its
   // box is shown unchecked. That state is saved only when the screen is left.
   if(startedByAlarm==1&&oneTimeRadio.isChecked()){alarmCheckBox.setChecked(false);}
   updateTimeDisplay();

        backButton = (Button) findViewById(R.id.back_bttn);
        backButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {			
        tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("back").build());
        	Intent i = new Intent(settings.this,MainActivity.class);
   	        startActivity(i);
			// commit writes synchronously, so the values are stored before finish returns control
			// to the caller.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("username", alarmHour);
			editor.putInt("password", alarmMinute);
			editor.putBoolean("alarmstate",alarmCheckBox.isChecked());
			editor.putBoolean("Ringtonestatus", ringtoneCheckBox.isChecked());
			editor.putBoolean("alarmonetime_1", oneTimeRadio.isChecked());
			editor.putBoolean("alarmdaily_1", repeatRadio.isChecked());
			editor.commit();
			// With alarm 06:00 and current 14:30, hoursLeft is 6 + 24 − 14 = 16 and minutesLeft is
			// −30. Equal hours give 24 here, because the test is "not greater than 0".
			if(!(alarmHour-currentHour>0)){hoursLeft=alarmHour+24-currentHour;}else{hoursLeft=alarmHour-currentHour;}                                                                      		
			minutesLeft=alarmMinute-currentMinute;
        	// The caller receives RESULT_OK with key4 = true. MainActivity is also started
        	// explicitly just above.
        	Intent returnIntent = new Intent();
            returnIntent.putExtra("key4",true);
            setResult(RESULT_OK,returnIntent);     
        	finish();
        }
        });
        
       
        
        privacyButton = (Button) findViewById(R.id.button_privacypolicy);
        privacyButton.setOnClickListener(new View.OnClickListener() {     
            public void onClick(View v) { openPrivacyPolicy();
            }});

        facebookButton = (Button) findViewById(R.id.button_Facebook);
        facebookButton.setOnClickListener(new View.OnClickListener() {     
            public void onClick(View v) {
            	openFacebook();
            }});

        googlePlusButton = (Button) findViewById(R.id.button_Googleplus);
        googlePlusButton.setOnClickListener(new View.OnClickListener() {       
            public void onClick(View v) {
            	openGooglePlus();
            }});
        
        feedbackButton = (Button) findViewById(R.id.button_Feedback);
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("feedback").build());
            	sendFeedbackEmail();
            }});

        moreButton = (Button) findViewById(R.id.button_More);
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("more_app").build());
            	openMoreApps();
            }});
        
        rateButton = (Button) findViewById(R.id.button_Rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("rate_app").build());
            openRateApp();
            }});
        
    	shareButton = (Button) findViewById(R.id.button_Share);
    	shareButton.setOnClickListener(new View.OnClickListener(){
           public void onClick(View v){
        	   tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("share_app").build());
        		shareApp();}});

    	whatsappButton = (Button) findViewById(R.id.button_Share_whatsapp);
    	whatsappButton.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){
               tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("whatsapp").setLabel("whatsapp").build());
    		shareToWhatsApp();
                }});
    	updateButton = (Button) findViewById(R.id.button_update);
    	updateButton.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("check_update").build());
    		openUpdatePage();
    		}});        
    	adFreeButton = (Button) findViewById(R.id.button_Adfree);
    	adFreeButton.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){openAdFree();}});
    	
        ringtoneCheckBox = (CheckBox)findViewById(R.id.check_ringtone);
        AudioManager myAudioManager;
        myAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    // The box starts checked only when the default ringtone's title equals the bundled file
	    // name and the ringer is not on vibrate.
	    if ((getCurrentRingtoneTitle().equals(ringtoneFileName))&&(myAudioManager.getRingerMode()!= AudioManager.RINGER_MODE_VIBRATE)){
        	ringtoneCheckBox.setChecked(true);}
	    else {ringtoneCheckBox.setChecked(false);}
    	notificationManager =
    		        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	
    	ringtoneCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                // On API 23+ the ringer changes only when the interruption filter is ALL (Do Not
                // Disturb off). Otherwise a toast is shown and the box is put back to its previous
                // state. Below API 23, setRingtone or setVibrateMode runs directly.
                if (ringtoneCheckBox.isChecked()) {tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("ringtone").build());
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        		if(notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL){
        			checkStoragePermission();}
        		else{showDndToast();
        			ringtoneCheckBox.setChecked(false);}}
                else{setRingtone();} 
        		} else {  tracker.send(new HitBuilders.EventBuilder().setCategory("Settings").setAction("Button").setLabel("vibrator").build());
        		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
        		if(notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL){setVibrateMode();}
        		else{showDndToast();
				ringtoneCheckBox.setChecked(true);}}
				else{setVibrateMode();}
                }
        }
    });
    	// Span offsets are fixed character positions. "Ringtone :" is 10 characters, so 0–10 is
    	// bold. The text is 91 characters before the appended spaces, which push the length past
    	// the span end of 94; setSpan throws IndexOutOfBoundsException when an end lies beyond the
    	// text.
    	ringtoneButton.setText("Ringtone :\n\nSet the aarti as ringtone.\n(System may take little longer time to set ringtone)", TextView.BufferType.SPANNABLE);
    	ringtoneButton.append("            ");
    	Spannable spannable = (Spannable) ringtoneButton.getText(); // get the reference
    	spannable.setSpan(new RelativeSizeSpan(0.8f), 10, 94, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	spannable.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 10, 40, 0);
    	spannable.setSpan(new StyleSpan(Typeface.BOLD),0,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	
    	// Here 12 covers "Ads free :" plus the two newlines. The text is 102 characters, so the
    	// appended spaces are what bring it past the span end of 115.
    	adFreeButton.setText("Ads free :\n\nGet the ads free/ donate version of this app on Google play to motivate the developer team", TextView.BufferType.SPANNABLE);
		adFreeButton.append("                   ");
    	Spannable spannablefree = (Spannable) adFreeButton.getText(); // get the reference
    	spannablefree.setSpan(new RelativeSizeSpan(0.8f), 02+10, 115, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	spannablefree.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 02+10, 115, 0);
    	spannablefree.setSpan(new StyleSpan(Typeface.BOLD), 0, 02+10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	
		PackageInfo versionInfo = null;
    	try {
    		// versionName keeps its "..." initial value when the package lookup fails.
    		versionInfo = getPackageManager().getPackageInfo( getPackageName(), 0);
    		// getting version name
    		versionName = versionInfo.versionName; 
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
    	// "Check for update :" is 18 characters, hence 0–18 bold. The text before padding is 99
    	// characters plus the version name, so the span end of 99 always fits.
    	updateButton.setText("Check for update :    installed ver.- "+versionName+"\n\nCheck for update on Google play & get the latest version.  ", TextView.BufferType.SPANNABLE);
		updateButton.append("                   ");
    	Spannable spannableUpdate = (Spannable) updateButton.getText(); // get the reference
    	spannableUpdate.setSpan(new RelativeSizeSpan(0.8f), 02+16, 02+97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	spannableUpdate.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 02+16, 02+97, 0);
    	spannableUpdate.setSpan(new StyleSpan(Typeface.BOLD), 0, 02+16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
     } // end onCreate()

    /**
     * Stores the picked time and schedules the alarm when it is enabled.
     */
    private TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener(){
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
           // The picker returns the hour in 24-hour form even though the dialog shows 12-hour.
           alarmHour=hourOfDay;
           alarmMinute=minute;
           // Rescheduling happens only while the alarm box is checked, with the same
           // next-occurrence rule and PendingIntent identity as the checkbox listener.
           if (alarmCheckBox.isChecked()) {
        	updateTimeDisplay();
           Toast toast = Toast.makeText(getApplicationContext(), "Alarm Enabled @ "+timeDisplay.getText(), Toast.LENGTH_SHORT);
           toast.setGravity(Gravity.CENTER, 0, -100);
           toast.show();
           Calendar today=Calendar.getInstance();
           currentHour=today.get(Calendar.HOUR_OF_DAY);
           currentMinute=today.get(Calendar.MINUTE);
           updateTimeDisplay();
   Calendar calendar2 = Calendar.getInstance();        
   if(alarmHour-currentHour<0) {calendar2.set(Calendar.HOUR_OF_DAY,alarmHour+24);}//ring tomorrow
   if(alarmHour-currentHour==0) {
   if(alarmMinute-currentMinute<=0){calendar2.set(Calendar.HOUR_OF_DAY,alarmHour+24);}
   else if(alarmMinute-currentMinute>0){calendar2.set(Calendar.HOUR_OF_DAY,alarmHour);}
   }
   if(alarmHour-currentHour>0){
   	calendar2.set(Calendar.HOUR_OF_DAY,alarmHour);};//ring for today
   calendar2.set(Calendar.MINUTE,alarmMinute);
   calendar2.set(Calendar.SECOND, 0);
   Intent intent2 = new Intent( settings.this, AlarmReceiver.class);       
   intent2.putExtra("alarm_message", "O'Doyle Rules!");
   alarmIntent = alarmBroadcast(intent2);
   alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        
   if(oneTimeRadio.isChecked()) {
   if(alarmManager!= null){
       alarmManager.cancel(alarmIntent);
   }  alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), alarmIntent);
        }
   if(repeatRadio.isChecked()){     //Setting for Daily Repeat Alarm
       if(alarmManager!= null){
           alarmManager.cancel(alarmIntent);
       }  
   alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
}
           }
           updateTimeDisplay();
           // With the box unchecked, any alarm already scheduled is cancelled, so a new time never
           // leaves an old alarm in place.
           if(!alarmCheckBox.isChecked()){
           clearAlarmState();}}};

    private void openAdFree() {
        // The ads free version stands on the publisher's store listing.
        openMoreApps();
    }

	String marketDetailsUri="market://details?id=brarera.kunjbihari";
							
	/**
	 * Opens this app's store details page; the rate button uses the same URI.
	 */
	private void openUpdatePage() {Intent i = new Intent(Intent.ACTION_VIEW);
	i.setData(Uri.parse(marketDetailsUri));
	startActivity(i);
	}
	
	  private void setVibrateMode(){
		// Needs no permission check here. On API 23+ the caller runs it only when Do Not Disturb
		// is off.
		AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
	  }
	  
	 private void shareToWhatsApp(){PackageManager pm = this.getPackageManager();
	  
	  try {
	  Intent waIntent = new Intent(Intent.ACTION_SEND);
	  waIntent.setType("text/plain");
	  // throws NameNotFoundException when WhatsApp is missing
	  pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
	  waIntent.setPackage("com.whatsapp");
	  String shareBody = "Hi, Try the best Kunj Bihari aarti app available on Google play store, I am loving it and I am sure you will like it too. Install app from                               "+playStoreUrl;
	  waIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
	  startActivity(Intent.createChooser(waIntent, "Share with"));} 
	  catch (PackageManager.NameNotFoundException e) {
       Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();}
	 }

	 private void sendFeedbackEmail() {
					String model = Build.MODEL;
					String manufacture = Build.MANUFACTURER;
					Intent email = new Intent(Intent.ACTION_SEND);
					email.setType("plain/text");
					String[] mailTo = {supportEmail};
					email.putExtra(Intent.EXTRA_EMAIL,mailTo);
					// The subject reads appTitle + "App (maker-model_count)", where count is
					// useCounter, which stays 0 unless the launching intent supplied it.
					email.putExtra(Intent.EXTRA_SUBJECT, emailSubject+ " (" + manufacture + "-" + model+"_"+useCounter+ ")");
					startActivity(email);
			}

    private String getCurrentRingtoneTitle() {
        // Compares the title of the current default ringtone. onCreate matches it against
        // ringtoneFileName.
        return RingtoneManager.getRingtone(settings.this, RingtoneManager.getActualDefaultRingtoneUri(
        	getApplicationContext(), RingtoneManager.TYPE_RINGTONE)).getTitle(settings.this);
    }

	private void openFacebook()
	{Intent i = new Intent(Intent.ACTION_VIEW);
	 // Opens the same store search URI as the more-apps button.
	 i.setData(Uri.parse(marketSearchUri));
	 startActivity(i);
	}
	
	private void openGooglePlus()
	{Intent i = new Intent(Intent.ACTION_VIEW);
	i.setData(Uri.parse(marketSearchUri));
	 startActivity(i);
	}
	
	private void openPrivacyPolicy()
	{Intent i = new Intent(Intent.ACTION_VIEW);
	String privacyPolicy="https://policy.example/privacy/";
	i.setData(Uri.parse(privacyPolicy));
	startActivity(i); 
	}
	
	private void openMoreApps()
	{Intent i = new Intent(Intent.ACTION_VIEW);
	i.setData(Uri.parse(marketSearchUri));
	startActivity(i);
	}
	
	private void openRateApp()
	{Intent i = new Intent(Intent.ACTION_VIEW);
	i.setData(Uri.parse(marketDetailsUri));
	startActivity(i);
	}
	
	private void shareApp()
	{Intent i = new Intent(android.content.Intent.ACTION_SEND);
	// The HTML paragraph is turned into styled text by Html.fromHtml, with the store URL appended
	// after the closing paragraph tag.
	i.setType("text/html");
	i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {""});
	i.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
	String html="<p>Hi, Try the best "+appTitle+" App available on Google Play Store, Follow the below link to install it from Google Play Market..</p>";
	i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html+playStoreUrl));
	startActivity(i);
	}

	/**
	 * Instance fields are set in textual order, so appTitle, declared earlier, is already assigned
	 * when these two strings are built. Moving them above it would yield "null".
	 */
	String emailSubject=appTitle+"App";
	String shareSubject=appTitle+"-Android App";
	String playStoreUrl="https://play.google.com/store/apps/details?id=brarera.kunjbihari";
	String ringtoneFileName="kunjbihariaarti.mp3";
	String supportEmail="support@mail.example";
	int ringtoneResId=R.raw.kunjbihariaarti;
    /**
     * setRingtone reads the bundled raw audio through this android.resource URI and copies it to
     * /Download/audioapps/kunjbihariaarti.mp3 on external storage.
     */
    String ringtoneResUri="android.resource://brarera.kunjbihari/raw/kunjbihariaarti";
    String folderPath="/audioapps";
	
	private void showDndToast(){Toast.makeText(this, "Phone is in DND Mode, Can't change Ringtone", Toast.LENGTH_SHORT).show();}
    
	void showRingtoneSetToast() {
        Toast toast = Toast.makeText(this, appName+" set as Ringtone", Toast.LENGTH_SHORT);    
        toast.setGravity(Gravity.CENTER, 0, -150);
        toast.show();
    }
	
	private void setRingtone(){
		AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The ringer is set to normal first, so setting the ringtone also undoes a vibrate setting
        // made by the unchecked box.
        manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        File folder = new File(Environment.getExternalStorageDirectory()+
				"/Download"+folderPath);
        File createdFile= new File(folder, ringtoneFileName);
        // Creates /Download/audioapps if needed. An existing file is kept and overwritten by the
        // copy below.
        if (!createdFile.getParentFile().exists()) {
        	createdFile.getParentFile().mkdirs();
        }
        if (!createdFile.exists()) 
        try {
			createdFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
        Uri ringtoneUrl=Uri.parse(ringtoneResUri);
        // Resolves through the static lastInstance instead of this, which assumes the current
        // instance is the one held there.
        ContentResolver contentResolver = settings.lastInstance.getContentResolver();
		AssetFileDescriptor soundFile = null;
		try {soundFile = contentResolver.openAssetFileDescriptor(ringtoneUrl, "r");
		} catch (FileNotFoundException e) { }
		byte[] readData = new byte[1024];
	    try (AssetFileDescriptor sound = soundFile; FileInputStream fis = sound.createInputStream();
			FileOutputStream fos = new FileOutputStream(createdFile)) {
			// Copies in 1024-byte chunks until read returns −1. Try-with-resources closes both
			// streams and the descriptor even when a write fails.
			int i = fis.read(readData);
			
			while (i != -1) {fos.write(readData, 0, i);
				i = fis.read(readData);}}
		catch (IOException e) {e.printStackTrace();
			// A copy that could not be written is not set as the ringtone.
			ringtoneCheckBox.setChecked(false);
			Toast.makeText(this,"Ringtone feature is not working, Please grant permissions", Toast.LENGTH_SHORT).show();
			return;}
		ContentValues values = new ContentValues();
	    values.put(MediaStore.MediaColumns.MIME_TYPE,"audio/mpeg");
	    values.put(MediaStore.MediaColumns.SIZE,createdFile.length());
	    values.put(MediaStore.Audio.Media.ARTIST,getString(R.string.app_name));
	    values.put(MediaStore.Audio.Media.TITLE, getString(R.string.app_name));
	    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
	    values.put(MediaStore.Audio.Media.IS_ALARM, false);
	    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	    Uri uriSongs;
	    // From Android 10, the file's own file:// URI is used as the ringtone URI, with no
	    // MediaStore row.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
	    	Uri path=(Uri.fromFile(createdFile));
	    	 RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(),RingtoneManager.TYPE_RINGTONE, path);
	    	ringtoneCheckBox.setChecked(true);
	    	showRingtoneSetToast(); }
	    else {
	    try{ values.put(MediaStore.MediaColumns.DATA, createdFile.getAbsolutePath());
	    uriSongs=MediaStore.Audio.Media.getContentUriForPath(createdFile.getAbsolutePath());
	    // Before the insert, any MediaStore row already pointing at this path is deleted, so
	    // repeated use does not pile up duplicate entries.
	    settings.lastInstance.getContentResolver().delete(uriSongs,MediaStore.MediaColumns.DATA+"=\""+createdFile.getAbsolutePath()+"\"", null );
	    Uri insertedUri=contentResolver.insert(uriSongs, values);
        // Any Throwable in this branch only shows a toast. The checkbox keeps its state from the
        // click.
        RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(),RingtoneManager.TYPE_RINGTONE, insertedUri);
	    ringtoneCheckBox.setChecked(true) ;
	    showRingtoneSetToast();
        }catch(Throwable t){Toast.makeText(this,"Ringtone feature is not working, Please grant permissions", Toast.LENGTH_SHORT).show();
        }
	    }
	    }
	    
	    private final int mode=1;
	    /**
	     * On API 23+ a missing WRITE_SETTINGS grant opens the system settings screen with code 2,
	     * and onActivityResult resumes from there. Below 23 a runtime request with code 2 goes
	     * through onRequestPermissionsResult. Either way, setRingtone runs only once writing is
	     * allowed.
	     */
	    public void requestWriteSettings(Activity activity) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	            if (!Settings.System.canWrite(activity)) {
	                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
	                intent.setData(Uri.parse("package:" + activity.getPackageName()));
	                activity.startActivityForResult(intent, 2);
	            } else {
	            	setRingtone();
	            } 
	        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) ==
	                PackageManager.PERMISSION_GRANTED) {
	        	setRingtone();
	        } else {
	            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_SETTINGS}, 2);
	        }
	    }
	    
	    
    @SuppressLint("NewApi")
	@Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 super.onActivityResult(requestCode, resultCode, data);
	  // The && short-circuits, so canWrite (API 23) is called only for code 2, which only the API
	  // 23+ path starts. Any other request code also lands in the else branch, unchecking the box
	  // and showing the toast.
	  if (requestCode == 2 && Settings.System.canWrite(this)) {
	            	setRingtone();
	  } else {
	            	ringtoneCheckBox.setChecked(false);
	            	Toast.makeText(this, "Permission not granted, Ringtone not set", Toast.LENGTH_SHORT).show();
	  }
	 }
    
    @Override
    public void onBackPressed() {SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("username", alarmHour);
		editor.putInt("password", alarmMinute);
		editor.putBoolean("alarmstate",alarmCheckBox.isChecked());
		editor.putBoolean("Ringtonestatus", ringtoneCheckBox.isChecked());
		editor.putBoolean("alarmonetime_1", oneTimeRadio.isChecked());
		editor.putBoolean("alarmdaily_1", repeatRadio.isChecked());
		editor.commit();if(!(alarmHour-currentHour>0)){hoursLeft=alarmHour+24-currentHour;}else{hoursLeft=alarmHour-currentHour;}                                                                                                                 		
		minutesLeft=alarmMinute-currentMinute;
    	Intent returnIntent = new Intent();
        returnIntent.putExtra("key4",true);;
        setResult(RESULT_OK,returnIntent);     
    	finish();
    }
    
    private void updateTimeDisplay(){
        timeDisplay.setText(new StringBuilder()
                .append(padTwoDigits(alarmHour)).append(":").append(padTwoDigits(alarmMinute)));
        // Unlike the leaving handlers, equal hours give 0 here. With alarm 14:00 and current
        // 14:10, hoursLeft is 0 and minutesLeft is −10.
        if(alarmHour-currentHour<0){hoursLeft=alarmHour+24-currentHour;}else{hoursLeft=alarmHour-currentHour;}                                                                                                                 		
		minutesLeft=alarmMinute-currentMinute;
    }
    
    /** The alarm's PendingIntent: every path builds it here, so all share one identity. */
    private PendingIntent alarmBroadcast(Intent intent2) {
        // Request code 19000 and FLAG_UPDATE_CURRENT give every call the same PendingIntent with
        // refreshed extras. Android 12+ requires a mutability flag, hence FLAG_IMMUTABLE there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {return PendingIntent.getBroadcast(settings.this.getBaseContext(),19000, intent2,PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);}
        else {return PendingIntent.getBroadcast(settings.this.getBaseContext(),19000, intent2,PendingIntent.FLAG_UPDATE_CURRENT);}
    }

    private void clearAlarmState(){
        // Built with the scheduled alarm's identity, so the alarm is cancelled whichever visit of
        // this screen set it.
        alarmIntent = alarmBroadcast(new Intent(settings.this, AlarmReceiver.class));
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Cancels the scheduled alarm, then the PendingIntent itself, so its token can no longer
        // be fired.
        alarmManager.cancel(alarmIntent);
        alarmIntent.cancel();
    }

	@SuppressWarnings("deprecation")
	@Override
    protected Dialog onCreateDialog(int id) {
    switch (id) {
    // Id 0 builds a 12-hour picker at the stored time. Any other id returns null.
    case 0:	return new TimePickerDialog(this, onTimeSetListener, alarmHour, alarmMinute, false);
    }
    return null;
    }

	@Override
	public void onResume() {
		super.onResume();
    	// Forwards the activity lifecycle to the banner: resume here, pause before super.onPause,
    	// destroy before super.onDestroy.
    	adView.resume();
	}
	
	@Override
	protected void onPause() {
    	adView.pause();
		super.onPause();
	}	

	@Override
	protected void onDestroy() {
		adView.destroy();
		// Clears the static reference only if it still points here, so a newer instance that
		// replaced it stays in place.
		if (lastInstance == this) {
			lastInstance = null;
		}
		super.onDestroy();
	}
}
