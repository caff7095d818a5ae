/*
 * Shows a full-screen, dimmed night clock whose digits are sized to fill the screen width, with
 * optional next-alarm text, colors, fonts and an upside-down landscape mode. Settings live in
 * three preference stores: the default store (notification mute, upside-down, next alarm), the
 * PREFS_KEY store (colors, ring mute, text font) and a store named "Font" that holds a font index
 * from 0 to 4. onCreate reads these stores and records the original notification volume and
 * vibrate setting. onStart, onResume and onStop then mute or restore that volume and vibration
 * around the time the clock is visible. A registered receiver redraws the time each minute and
 * reacts to desk docking. Touching the screen opens the options menu, which switches fonts,
 * launches a clock app or opens settings.
 */
package avm.androiddukkanfree.ncl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import avm.androiddukkanfree.activty.SettingsActivity;
import avm.androiddukkanfree.util.TextAsagiYukari;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own interstitial ad listener, so the callbacks at the end of the class are driven by
 * the ad that loadInterstitialAd creates.
 */
public class GeceSaati extends Activity implements InterstitialAdListener {

    static final String PREFS_KEY = "avm.androiddukkanfree.ncl.GeceSaati";
    static final String BACK_COLOUR_KEY = "backcolor";
    static final String TXT_COLOUR_KEY = "txtcolor";
    private RelativeLayout LLAna = null;
    private int fontNo = 0;
    SharedPreferences prefs;
    private TextAsagiYukari mTimeDisplay;
    private TextAsagiYukari mNextAlarm;
    /**
     * Static, so it is shared by every instance of the activity; each onCreate reassigns it.
     */
    private static AudioManager audioManager;
    private NotificationManager nm;
    private Calendar mCalendar;
    private boolean ringMute;
    private boolean notificationMute;
    private boolean showNextAlarm;
    private boolean upsideDown;
    /**
     * Notification stream volume and vibrate setting captured in onCreate before any muting; they
     * are written back whenever muting is lifted.
     */
    private int origNotification;
    private int origNotificationVib;
    public int textColor;
    public int textFont;
    /**
     * Set only after a desk-dock event. An undock then finishes the activity only if this is true,
     * so undocking while the clock was started by hand leaves it open.
     */
    private boolean inDock = false;
// Reklamlar icin tanimlama ---->
    String prefs_reklam = "reklam_cikisGeceSaati";
// Reklamlar icin tanimlama ----<

    private final Handler mHandler = new Handler();

    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps receiving while the
     * activity is stopped.
     */
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A new Calendar instance picks up the new default time zone; the display itself
            // changes on the next tick or time change.
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                mCalendar = Calendar.getInstance();
            }

            if (Intent.ACTION_TIME_TICK.equals(action)
                    || Intent.ACTION_TIME_CHANGED.equals(action)) {
                // Posting defers updateTime until onReceive has returned, and it still runs on the
                // main thread, where the views may be touched.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTime();
                    }
                });
            }
            if (Intent.ACTION_DOCK_EVENT.equals(action)) {
                int state = intent.getIntExtra(Intent.EXTRA_DOCK_STATE, 0);
                // EXTRA_DOCK_STATE defaults to 0, the undocked value, so a dock event without that
                // extra is handled as an undock.
                if (state == Intent.EXTRA_DOCK_STATE_UNDOCKED){
                    // cancelAll removes every notification this app posted, including the dock
                    // notification with id 1.
                    nm.cancelAll();
                    if(inDock)
                        finish();
                    }
                // A desk dock posts an ongoing notification with id 1 that reopens this activity
                // when tapped; repeated dock events replace the same notification rather than
                // adding more.
                if (state == Intent.EXTRA_DOCK_STATE_DESK) {
                    inDock = true;
                    int icon = R.drawable.logo;
                    CharSequence tickerText = getResources().getString(R.string.app_name);
                    long when = System.currentTimeMillis();

                    Notification notification = new Notification(icon, tickerText, when);
                    notification.flags |= Notification.FLAG_ONGOING_EVENT;
                    CharSequence contentTitle = getResources().getString(R.string.app_name);
                    CharSequence contentText = getResources().getString(R.string.saatacik);
                    Intent notificationIntent = new Intent(context, GeceSaati.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
                    notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
                    nm.notify(1, notification);
                }
            }
        }
    };
    @Override
    public void onBackPressed() {
        // Finishing runs onStop, which restores the muted notification volume and vibration.
        finish();
    }
    /**
     * Menu item ids; they must all differ because onOptionsItemSelected switches on them.
     */
    final int MENU_ALARM = Menu.FIRST;
    final int MENU_TEXT_COLOR = Menu.FIRST + 1;
    final int MENU_TEXT_FONT_NORMAL = Menu.FIRST + 2;
    final int MENU_TEXT_FONT_COMPUTER = Menu.FIRST + 3;
    final int MENU_TEXT_FONT_SEGMENT = Menu.FIRST + 4;

    final int MENU_ADVANCED = Menu.FIRST + 5;
    final int MENU_TEXT_FONT_KOVBOY = Menu.FIRST + 6;
    final int MENU_TEXT_FONT_CARTOON = Menu.FIRST + 8;

    final int DIALOG_COLOR_PICKER = 1;

    /**
     * Font codes understood by setTextFont. They differ from the 0 to 4 index kept in the "Font"
     * store, which the menu handlers write alongside them.
     */
    final int FONT_NORMAL = 1;
    final int FONT_COMPUTER = 2;
    final int FONT_SEGMENT = 3;
    final int FONT_KOVBOY = 8;
    final int FONT_CARTOON = 10;

    final int MENU_EXIT = Menu.FIRST + 10;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Full screen, screen kept on and shown above the lock screen, so the clock can stay
        // visible all night.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
         // The launch counter and the ad request run only on API 15 and later.
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
       reklam();
         }
        Window window = getWindow();
        WindowManager.LayoutParams layout = window.getAttributes();
        // A brightness of 0.01 on the 0 to 1 scale dims this window's backlight almost to its
        // minimum while the clock is shown.
        layout.screenBrightness = 0.01F;
        window.setAttributes(layout);

        setContentView(R.layout.main);
        // Setting the status bar color needs API 21; any failure here is swallowed so the clock
        // still starts.
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window w = getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(getResources().getColor(R.color.window_setStatusBarColor));

            }
        } catch (Exception e) {
        }

        Context context = getApplicationContext();
        LLAna = (RelativeLayout) findViewById(R.id.LLAna);
        // Any touch on the root layout opens the options menu; returning false leaves the touch
        // event unconsumed.
        LLAna.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                openOptionsMenu();
                return false;
            }
        });
         nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mTimeDisplay = (TextAsagiYukari) findViewById(R.id.rowone);

        mNextAlarm = (TextAsagiYukari) findViewById(R.id.nextalarm);

         prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences settings = getSharedPreferences(PREFS_KEY, 0);
        // The first color comes from the "textColor" key; onResume later overrides it with the
        // "txtcolor" key.
        textColor = settings.getInt("textColor", getResources().getColor(R.color.opaque_red));
        mTimeDisplay.setTextColor(textColor);
        mNextAlarm.setTextColor(textColor);
            ringMute = settings.getBoolean("ringMute", false);
        notificationMute = prefs.getBoolean("notificationMute",false);

        upsideDown = prefs.getBoolean("upsideDown", false);

        showNextAlarm = prefs.getBoolean("showNextAlarm", false);

        // Captured before onStart can mute anything, so these hold the user's own values for
        // restoring later.
        origNotification = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        origNotificationVib = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);

        mCalendar = Calendar.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        filter.addAction(Intent.ACTION_DOCK_EVENT);
        registerReceiver(mIntentReceiver, filter);
        // Here the upside-down flag is applied only when the screen is already in landscape;
        // onResume applies it in any orientation.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && upsideDown) {
            mTimeDisplay.setUpsideDown(upsideDown);
            mNextAlarm.setUpsideDown(upsideDown);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The text font code defaults to FONT_NORMAL (1); onResume then applies a typeface again
        // from the "Font" index.
        setTextFont(settings.getInt("textFont", 1));

        updateTime();
    }

    @Override
    protected void onResume() {

        SharedPreferences preferences = getSharedPreferences(PREFS_KEY, 0);
        boolean prevMute;
        // prevMute holds the mute value that was in force before this resume, so the volume
        // changes only when the setting was toggled, for example in SettingsActivity.
        prevMute = notificationMute;
        upsideDown = prefs.getBoolean("upsideDown", false);
        notificationMute = prefs.getBoolean("notificationMute", false);
        showNextAlarm = prefs.getBoolean("showNextAlarm", false);

        if (showNextAlarm) {
            mNextAlarm.setText(android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.System.NEXT_ALARM_FORMATTED));
        } else {
            mNextAlarm.setText("");
        }

        // Upside-down locks the screen to landscape; otherwise the orientation follows the sensor
        // again.
        if (upsideDown) {
            mTimeDisplay.setUpsideDown(upsideDown);
            mNextAlarm.setUpsideDown(upsideDown);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mTimeDisplay.setUpsideDown(upsideDown);
            mNextAlarm.setUpsideDown(upsideDown);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        // Trace: mute was off and the user turns it on in settings. onStart saw false and did
        // nothing, so here prevMute is false and notificationMute is true, and the stream goes to
        // 0 with vibration off. Turning mute off instead restores the values captured in onCreate.
        // Unchanged settings leave onStart's work in place.
        if ((notificationMute) && (notificationMute != prevMute)) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
        } else if ((!notificationMute) && (notificationMute != prevMute)) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, origNotification, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, origNotificationVib);
        }
        // The background defaults to 0, a fully transparent color, and the text defaults to opaque
        // red; these keys match BACK_COLOUR_KEY and TXT_COLOUR_KEY.
        int backcolor = preferences.getInt("backcolor", 0);
        int txtcolor = preferences.getInt("txtcolor", getResources().getColor(R.color.opaque_red));
        LLAna.setBackgroundColor(backcolor);
        mTimeDisplay.setTextColor(txtcolor);
        mNextAlarm.setTextColor(txtcolor);

        // Index 0 maps to MONOSPACE, and 1 to 4 map to the asset fonts in the same order as
        // FONT_COMPUTER to FONT_CARTOON in setTextFont; any other index leaves MONOSPACE.
        FontOku();
        Typeface tf = Typeface.MONOSPACE;

        if (fontNo == 0) {
            tf = Typeface.MONOSPACE;
        }
        if (fontNo == 1) {
            tf = Typeface.createFromAsset(this.getAssets(), "OCRAEXT.TTF");
        }
        if (fontNo == 2) {
            tf = Typeface.createFromAsset(this.getAssets(), "DS-DIGIT.TTF");
        }
        if (fontNo == 3) {
            tf = Typeface.createFromAsset(this.getAssets(), "TRChowMein.ttf");
        }
        if (fontNo == 4) {
            tf = Typeface.createFromAsset(this.getAssets(), "COCKB.TTF");
        }

        mTimeDisplay.setTypeface(tf);
        mNextAlarm.setTypeface(tf);
        // Redraws so the width fitting runs again against the typeface just set.
        updateTime();
        super.onResume();
    }

    @Override
    protected void onStop() {

        // Writes the current flags back to their stores. These values were read in onResume, so
        // this mostly saves again what was loaded.
        SharedPreferences settings = getSharedPreferences(PREFS_KEY, 0);
        SharedPreferences.Editor editor2 = prefs.edit();
        SharedPreferences.Editor editor = settings.edit();

        editor2.putBoolean("notificationMute", notificationMute);
        editor.putBoolean("ringMute", ringMute);
        editor2.putBoolean("upsideDown", upsideDown);
        editor2.putBoolean("showNextAlarm", showNextAlarm);

        // Gives back the user's notification volume and vibration while the clock is not visible;
        // onStart mutes them again when the clock returns.
        if (notificationMute) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, origNotification, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, origNotificationVib);
        }

        editor.commit();
        editor2.commit();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistered here rather than in onStop, matching the registration in onCreate.
        unregisterReceiver(mIntentReceiver);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Mutes using the flag known before this start; onResume corrects it if the setting
        // changed in between.
        if (notificationMute) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Exit, alarm and settings go in groups 0, 1 and 2, with the font submenu between them;
        // the item ids come from the MENU_ constants.
        menu.add(0, MENU_EXIT, 0, getResources().getString(R.string.menu_cikis));
       menu.add(1, MENU_ALARM, 1, "Alarm");
        String font = "Font";
        SubMenu smFont = menu.addSubMenu(font);
        smFont.add(0, MENU_TEXT_FONT_NORMAL, 0, "Normal");
        smFont.add(1, MENU_TEXT_FONT_COMPUTER, 1, getResources().getString(R.string.menu_color1));
        smFont.add(2, MENU_TEXT_FONT_SEGMENT, 2, getResources().getString(R.string.menu_color2));
        smFont.add(3, MENU_TEXT_FONT_KOVBOY, 3, getResources().getString(R.string.menu_color3));
        smFont.add(4, MENU_TEXT_FONT_CARTOON, 4, getResources().getString(R.string.menu_color4));
        menu.add(2, MENU_ADVANCED, 2, getResources().getString(R.string.menu_settings));

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Each font item applies its code at once through setTextFont and also stores the
            // matching 0 to 4 index, which onResume reads back through FontOku.
            case MENU_TEXT_FONT_NORMAL: {
                setTextFont(FONT_NORMAL);
                SharedPreferences mSharedPrefs = getSharedPreferences("Font", MODE_PRIVATE);
                SharedPreferences.Editor mPrefsEditor = mSharedPrefs.edit();
                mPrefsEditor.putInt("Font", 0);
                mPrefsEditor.commit();
                return true;
            }
            case MENU_TEXT_FONT_COMPUTER: {
                setTextFont(FONT_COMPUTER);
                SharedPreferences mSharedPrefs = getSharedPreferences("Font", MODE_PRIVATE);
                SharedPreferences.Editor mPrefsEditor = mSharedPrefs.edit();
                mPrefsEditor.putInt("Font", 1);
                mPrefsEditor.commit();
                return true;
            }

            case MENU_TEXT_FONT_SEGMENT: {
                setTextFont(FONT_SEGMENT);
                SharedPreferences mSharedPrefs = getSharedPreferences("Font", MODE_PRIVATE);
                SharedPreferences.Editor mPrefsEditor = mSharedPrefs.edit();
                mPrefsEditor.putInt("Font", 2);
                mPrefsEditor.commit();
                return true;
            }
            case MENU_TEXT_FONT_KOVBOY: {
                setTextFont(FONT_KOVBOY);
                SharedPreferences mSharedPrefs = getSharedPreferences("Font", MODE_PRIVATE);
                SharedPreferences.Editor mPrefsEditor = mSharedPrefs.edit();
                mPrefsEditor.putInt("Font", 3);
                mPrefsEditor.commit();
                return true;
            }

            case MENU_TEXT_FONT_CARTOON: {
                setTextFont(FONT_CARTOON);
                SharedPreferences mSharedPrefs = getSharedPreferences("Font", MODE_PRIVATE);
                SharedPreferences.Editor mPrefsEditor = mSharedPrefs.edit();
                mPrefsEditor.putInt("Font", 4);
                mPrefsEditor.commit();
                return true;
            }
            case MENU_ALARM: {
                // Try known clock/alarm apps until one resolves
                boolean blnAlarm = false;
                Intent i = new Intent();
                String PackageName = "";
                String ClassName = "";
                // Each row holds a label, a package and an activity class. Only the package and
                // class columns are used, and rows are tried in order, so an earlier match wins.
                String[][] clockImpls = new String[][]{
                        {"HTC", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"},
                        {"Standard", "com.android.deskclock", "com.android.deskclock.AlarmClock"},
                        {"Froyo", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
                        {"Motorola", "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock", },
                        {"Sony Ericsson", "com.sonyericsson.alarm", "com.sonyericsson.alarm.Alarm"},
                        {"Samsung", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"},
                        {"Diger", "com.android.alarmclock", "com.android.alarmclock.AlarmClock"},
                        {"Standard-1", "com.android.deskclock", "com.android.deskclock.DeskClock"},
                        {"Standard-2", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
                        {"Standard-3", "com.google.android.deskclock", "com.google.android.deskclock.DeskClock"},
                        {"SEC-1", "com.sec.android.app.clockpackage", ".alarm.AlarmDetail"},
                        {"SEC-2", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.alarm.AlarmDetail"},
                        {"LGE", "com.lge.clock", "com.lge.clock.AlarmClockActivity"},
                        {"MCS", "net.maicas.android.alarmsolo", "net.maicas.android.alarmsolo.AlarmClock"},
                        {"XTF", "com.alarmclock.xtreme.free", "com.alarmclock.xtreme.free.AlarmClock"}
                };
                // blnAlarm ends true only when no row resolved, because a match resets it to false
                // and breaks. Example: if only the third row's activity exists, rows one and two
                // set it true, and row three resets it and starts that activity.
                for (int j = 0; j < clockImpls.length; j++) {
                    PackageName = clockImpls[j][1];
                    ClassName = clockImpls[j][2];
                    i.setClassName(PackageName, ClassName);
                    if (isIntentAvailable(i)) {
                        blnAlarm = false;
                        startActivity(i);
                        break;
                    } else {
                        blnAlarm = true;
                    }

                }
                // Shown when none of the listed clock activities is installed.
                if (blnAlarm) {
                    Context context = getApplicationContext();
                    CharSequence text = getResources().getString(R.string.saatmesaj);
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
                return true;
            }
            case MENU_ADVANCED:

            {
                // Returning from SettingsActivity runs onStart and onResume, which apply any
                // changed preferences.
                Intent settingsActivity = new Intent(getBaseContext(), SettingsActivity.class);
                startActivity(settingsActivity);
                return true;
            }
            case MENU_EXIT: {
                // Finishing runs onStop, which restores the muted notification volume and vibration.
                finish();
                return true;
            }

        }
        // Unhandled ids, including the Font submenu entry itself, return false so the platform can
        // handle them.
        return false;
    }

    /**
     * Returns true when at least one activity matches with MATCH_DEFAULT_ONLY; with the explicit
     * component set in the alarm loop, this checks that the named activity is installed.
     */
    public boolean isIntentAvailable(Intent intent) {
        final PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Formats the current time, refreshes the next-alarm line, then resizes the time text so that
     * the sample "88:88" fills the display width.
     */
    private void updateTime() {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        String min = Integer.toString(mCalendar.get(Calendar.MINUTE));
        int hr = 0;
        // Zero-pads the minute, so 7 becomes "07"; the hour is not padded.
        if (min.length() == 1) {
            min = "0" + min;
        }

        String newTime;
        // In 12-hour mode HOUR 0 becomes 12, so 12:05 shows "12:05" and 13:05 shows "1:05"; in
        // 24-hour mode 9:05 shows "9:05".
        if (DateFormat.is24HourFormat(getApplicationContext())) {
            newTime = mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + min;
        } else {
            hr = mCalendar.get(Calendar.HOUR);
            if (hr == 0) {
                hr = 12;
            }

            newTime = hr + ":" + min;
        }

        mTimeDisplay.setText(newTime);

        if (showNextAlarm) {
            mNextAlarm.setText(android.provider.Settings.System.getString(getContentResolver(),
                    android.provider.Settings.System.NEXT_ALARM_FORMATTED));
        } else {
            mNextAlarm.setText("");
        }

        android.view.WindowManager w = getWindowManager();
        Display d = w.getDefaultDisplay();
        int width = d.getWidth();
        String testText = "";

        if (hr < 10) {
            testText = "88:88";
        } else {
            testText = "88:88";
        }
        // The fixed sample is measured at the current size, so the fitted size does not depend on
        // the actual time shown.
        float actMeasureSize = mTimeDisplay.getPaint().measureText(testText);

        // Scale the text so the widest time just fits the screen width
        if (actMeasureSize > width) {
            // Shrinks in 5 px steps until the sample is no wider than the display; no step back is
            // needed here.
            while (actMeasureSize > width) {
                float orgSize = mTimeDisplay.getTextSize();
                float newSize = (orgSize - 5.0F);
                mTimeDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
                actMeasureSize = mTimeDisplay.getPaint().measureText(testText);
            }
        } else {
            // Grows in 5 px steps until the sample reaches the width, then steps back once so it
            // fits. Example: if the sample measures 900 px at size 200 px on a 1080 px screen and
            // width scales linearly, growth stops at 240 px (1080 px wide) and the final size is
            // 235 px (about 1057 px).
            while (actMeasureSize < width) {
                float orgSize = mTimeDisplay.getTextSize();
                float newSize = (orgSize + 5.0F);
                mTimeDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
                actMeasureSize = mTimeDisplay.getPaint().measureText(testText);
            }
            float orgSize = mTimeDisplay.getTextSize();
            float newSize = (orgSize - 5.0F);
            mTimeDisplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            actMeasureSize = mTimeDisplay.getPaint().measureText(testText);
        }

    }

    /**
     * Applies one of the FONT_ codes to both text views and records it in textFont; an unknown
     * code falls back to MONOSPACE. The asset font is loaded anew on each call.
     */
    void setTextFont(int fontNum) {
        textFont = fontNum;
        Typeface tf = Typeface.MONOSPACE;

        switch (textFont) {
            case FONT_NORMAL: {
                tf = Typeface.MONOSPACE;
                break;
            }

            case FONT_COMPUTER: {
                tf = Typeface.createFromAsset(this.getAssets(), "OCRAEXT.TTF");
                break;
            }
            case FONT_SEGMENT: {
                tf = Typeface.createFromAsset(this.getAssets(), "DS-DIGIT.TTF");
                break;
            }
            case FONT_KOVBOY: {
                tf = Typeface.createFromAsset(this.getAssets(), "TRChowMein.ttf");
                break;
            }
            case FONT_CARTOON: {
                tf = Typeface.createFromAsset(this.getAssets(), "COCKB.TTF");
                break;
            }
        }
        mTimeDisplay.setTypeface(tf);
        mNextAlarm.setTypeface(tf);
        // Redraws so the width fitting is redone for the new glyph widths.
        updateTime();

    }

    /**
     * Reads the 0 to 4 index written by the font menu items; it defaults to 0, which maps to
     * MONOSPACE.
     */
    private void FontOku() {
        SharedPreferences mSharedPrefs = getSharedPreferences("Font", MODE_PRIVATE);
        fontNo = (mSharedPrefs.getInt("Font", 0));

    }
 // ----> Reklamlar icin
    private void save_girissay() {

        // Increments the launch counter, starting from 0, and commits it synchronously so the read
        // that follows in reklam sees the new value.
        SharedPreferences mSharedPrefs = getSharedPreferences(prefs_reklam, MODE_PRIVATE);
        long lngmevcutgirissay = mSharedPrefs.getLong("giris_say", 0) + 1;
        SharedPreferences.Editor mPrefsEditor = mSharedPrefs.edit();

        mPrefsEditor.putLong("giris_say", lngmevcutgirissay);
        mPrefsEditor.commit();
    }

    private long get_girissayisi() {
        long lngmevcutgirissay;
        SharedPreferences mSharedPrefs = getSharedPreferences(prefs_reklam, MODE_PRIVATE);
        // The default of 1 applies only if the counter was never saved; reklam always saves it
        // first.
        lngmevcutgirissay = mSharedPrefs.getLong("giris_say", 1);
        return lngmevcutgirissay;
    }

// Reklam Ek
private void reklam() {
    // Counts this launch, then requests an ad on every fifth launch: counts 5, 10 and 15 load one,
    // while counts 1 to 4 do not.
    save_girissay();
     long mevcutgirissay =get_girissayisi();

     long mo = mevcutgirissay%5;
    if (mo == 0) {
        loadInterstitialAd();
    }
}     private InterstitialAd interstitialAd;

    /**
     * Creates and loads an interstitial with this activity as its listener; any exception is
     * swallowed so the clock keeps running without ads.
     */
    private void loadInterstitialAd() {
        try {
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        interstitialAd.loadAd();
        } catch (Exception e) {

        }
    }
    /**
     * Releases the interstitial when loading fails; exceptions are ignored.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        try {
            interstitialAd.destroy();
        } catch (Exception e) {

        }

    }
    /**
     * Shows the ad over the clock as soon as it has loaded.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        try {
            interstitialAd.show();
        } catch (Exception e) {

        }
    }
    /**
     * The remaining listener callbacks need no action.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }
    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
