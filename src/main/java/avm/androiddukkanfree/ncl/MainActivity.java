/*
 * Shows a full-screen clock that keeps the screen on and can be drawn over the lock screen.
 * onCreate sets up the window, the custom title bar and a version request that carries a digest of
 * the signing certificate. It also attaches a touch listener that switches between low brightness
 * and system brightness, and a receiver for time broadcasts. onResume rereads the preferences
 * (upside-down, next alarm, text colour, font, status bar) and applies them to the two
 * TextAsagiYukari views. updateClock draws every frame and is called from onCreate, onResume, each
 * touch and each minute tick; the calendar field must exist before it runs.
 */
package avm.androiddukkanfree.ncl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import avm.androiddukkanfree.activty.SettingsActivity;
import avm.androiddukkanfree.util.TextAsagiYukari;

import androidx.appcompat.app.AppCompatDelegate;

import app.dialog.DismissDialogListener;
import dialog.FacebookListener;
import app.dialog.FeedbackEmailListener;
import dialog.InstagramListener;
import app.dialog.MoreAppsListener;
import app.dialog.RateAppListener;

import util.AdFrequencyCounter;
import helper.VersionErrorListener;
import helper.VersionResponseListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {
	public boolean upsideDown;
	/**
	 * Set in onResume from "showNextAlarm" with a default of true; until then it is false, so the
	 * updateClock call in onCreate leaves the alarm line empty.
	 */
	public boolean showNextAlarm;
	/**
	 * Starts false, so onCreate applies system brightness (-1) and then flips it to true. The
	 * first touch then dims to 0.01 and shows the action bar, and the second restores -1 and hides
	 * it.
	 */
	public boolean dimmed;
	/**
	 * Parsed from the string preference "font"; 1 to 5 each load an asset font, and 0 or any other
	 * number keeps Typeface.MONOSPACE.
	 */
	public int fontIndex = 0;
	public TextAsagiYukari rowOneView;
	public TextAsagiYukari nextAlarmView;
	public String txtColorHex;
	/**
	 * Shared by updateClock and timeReceiver; it is only replaced on a time zone change.
	 */
	public Calendar calendar;
	/**
	 * Replaced on every onCreate and handed to both version listeners.
	 */
	public static AdFrequencyCounter sharedHelper;

	public ActionBar actionBar;

	@Override
	public void onBackPressed() {
		// Ends the whole process instead of calling super, so Back never returns to an earlier
		// activity.
		System.exit(0);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		// Force night mode and re-apply it to every live holder.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

		// Stored for dimTouchListener, which shows and hides the bar on each touch.
		actionBar = getSupportActionBar();
		if (getSupportActionBar() != null) {
			// Custom title bar with a close icon.
			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			getSupportActionBar().setCustomView(R.layout.custom_titlebar);
			actionBar.setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(
					R.drawable.ic_baseline_close_24);
			// The custom view is the inflated custom_titlebar layout, and its toolbar carries the
			// app name as title.
			final View headerView = actionBar.getCustomView();
			Toolbar toolbar = (Toolbar) headerView.findViewById(R.id.toolbar);
			toolbar.setTitle(getResources().getString(R.string.app_name));

		}



		sharedHelper = new AdFrequencyCounter();

		// Everything about the version request sits inside this try, so any failure only skips the
		// check and the clock still starts.
		try {
			RequestQueue requestQueue = Volley.newRequestQueue(this);

			// The version check sends the hash of the signing certificate.
			String myhashcode = "";
			try {
				PackageManager manager = this.getPackageManager();
				PackageInfo info = manager.getPackageInfo(
						getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);

				// Each signature overwrites myhashcode, so if there are several, the digest of the
				// last one is sent. The "SHA" name gives a SHA-1 digest, and Base64.DEFAULT adds a
				// trailing newline.
				for (Signature signature : info.signatures) {
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					myhashcode = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				}
			} catch (PackageManager.NameNotFoundException nnfe) {

			} catch (NoSuchAlgorithmException nsae) {

			}

			// Removes the newline added by Base64.DEFAULT; if the package lookup failed, the value
			// stays empty and the query becomes "?word=".
			myhashcode = myhashcode.trim();
			String url = "?word=" + myhashcode;

			AdFrequencyCounter.verUrl = "http://www.app-server.example/android/ncl/asp/ver.asp" + url;
			AdFrequencyCounter.verUrl.replace(" ", "%20");
			// A '+' from the Base64 digest would be read as a space in a query string, so it is
			// sent as %2B.
			final String finalUrl = AdFrequencyCounter.verUrl.replace("+", "%2B");
			// Volley runs the GET asynchronously; a response goes to VersionResponseListener and
			// an error to VersionErrorListener, and both share sharedHelper.
			StringRequest versionRequest = new StringRequest(Request.Method.GET, finalUrl, new VersionResponseListener(sharedHelper, this),
					new VersionErrorListener(sharedHelper));
			requestQueue.add(versionRequest);
		} catch (Exception sne) {

		}


		try {
			// setStatusBarColor exists from API 21, and the colour is only drawn when
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
			if (Build.VERSION.SDK_INT >= 21) {
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(getResources().getColor(R.color.bg_color));

			}
		} catch (Exception ignored) {
		}

		Window mywindow = MainActivity.this.getWindow();
		WindowManager.LayoutParams lp = mywindow.getAttributes();
		// Brightness 0.01 is nearly dark, while -1 hands control back to the system setting.
		if (dimmed) {
			lp.screenBrightness = (float) 0.01;
		} else {
			lp.screenBrightness = -1;
		}

		mywindow.setAttributes(lp);
		dimmed = !dimmed;

		RelativeLayout group = (RelativeLayout) findViewById(R.id.LLAna);

		group.setOnTouchListener(dimTouchListener);

		rowOneView = (TextAsagiYukari) findViewById(R.id.rowone);
		nextAlarmView = (TextAsagiYukari) findViewById(R.id.nextalarm);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		// Read here as well as in onResume, so the first layout already knows the orientation
		// choice.
		upsideDown = prefs.getBoolean("upsideDown", false);

		calendar = Calendar.getInstance();

		// Register for Intent broadcasts for the clock.
		IntentFilter filter = new IntentFilter();
		// ACTION_TIME_TICK arrives once a minute and is only delivered to receivers registered at
		// runtime like this one.
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_DOCK_EVENT);
		registerReceiver(timeReceiver, filter);

		// In landscape with upsideDown set, the text is flipped and orientation is locked to
		// landscape, so the sensor cannot rotate it back.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (upsideDown) {
				rowOneView.setUpsideDown(upsideDown);
				nextAlarmView.setUpsideDown(upsideDown);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			}
		}

		updateClock();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);

		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// Exceptions are swallowed, so a receiver that is not registered does not stop
			// destruction.
			unregisterReceiver(timeReceiver);
		} catch (Exception ex) {

		}
	}

	/**
	 * Replaced with a new dialog each time About is chosen.
	 */
	public android.app.Dialog aboutDialog = null;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			// The close icon set as the home indicator ends the process, the same as Back.
			case android.R.id.home:
				System.exit(0);
				return true;
			case R.id.menu_settings:
				// Launch settings activity
				Intent i = new Intent(getBaseContext(), SettingsActivity.class);
				startActivity(i);
				return true;
			case R.id.menu_share:
				// The message is the localized share text followed by the store listing URL built
				// from this package name.
				String message = getResources().getString(R.string.paylas_uygulama_yazi) + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
				String title = getResources().getString(R.string.paylas_uygulama);
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						title);
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						message);
				// When canHandleIntent returns false, a long toast with intent_mesaj is shown and
				// no activity is started.
				boolean intentSafe = AdFrequencyCounter.canHandleIntent(MainActivity.this, shareIntent);
				if (!intentSafe) {
					Toast.makeText(
							MainActivity.this,
							getResources()
									.getString(
											R.string.intent_mesaj),
							Toast.LENGTH_LONG).show();
				} else {
					startActivity(shareIntent);
				}

				return true;
			case R.id.menu_about:

				// Built fresh on every About selection; the transparent window background lets the
				// layout's own shape show.
				aboutDialog = new android.app.Dialog(this, R.style.GameDialogTheme2);
				aboutDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

				aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				aboutDialog.setContentView(R.layout.dialog_hakkinda);

				Button aboutDialog_closeButton = (Button) aboutDialog.getWindow().findViewById(R.id.close_button);
				TextView aboutDialog_title = (TextView) aboutDialog.getWindow().findViewById(R.id.title);
				aboutDialog_title.setText(getResources().getString(R.string.menu_hakkinda));

				ImageView aboutDialog_img_yildiz = aboutDialog.getWindow().findViewById(R.id.img_yildiz);
				ImageView aboutDialog_img_plus = aboutDialog.findViewById(R.id.img_plus);
				ImageView aboutDialog_img_facebook = aboutDialog.findViewById(R.id.img_facebook);
				ImageView aboutDialog_img_inst = aboutDialog.findViewById(R.id.img_inst);
				AppCompatButton aboutDialog_img_store = aboutDialog.getWindow().findViewById(R.id.img_store);
				TextView txtAbout = aboutDialog.getWindow().findViewById(R.id.txt_about);
				TextView txtVersion = aboutDialog.getWindow().findViewById(R.id.txt_version);
				TextView txtCopy = aboutDialog.getWindow().findViewById(R.id.txt_copy);
				ImageView imgAbout = aboutDialog.findViewById(R.id.img_aboutIcon);

				imgAbout.setImageDrawable(getBaseContext().getPackageManager().getApplicationIcon(getBaseContext().getApplicationInfo()));
				txtCopy.setText("2013 - Example Studio");
				PackageManager pm = getBaseContext().getApplicationContext().getPackageManager();
				PackageInfo pi;
				// If the package lookup fails, txtVersion keeps its text from the layout.
				try {
					pi = pm.getPackageInfo(getBaseContext().getPackageName(), 0);
					String version = pi.versionName;
					txtVersion.setText("Version " + version);
				} catch (PackageManager.NameNotFoundException e) {

				}

				txtAbout.setText(getBaseContext().getResources().getString(R.string.app_name));
				// Each icon and the close button get a listener built with this activity.
				aboutDialog_img_yildiz.setOnClickListener(new RateAppListener(MainActivity.this));
				aboutDialog_img_plus.setOnClickListener(new FeedbackEmailListener(MainActivity.this));
				aboutDialog_img_facebook.setOnClickListener(new FacebookListener(MainActivity.this));
				aboutDialog_img_inst.setOnClickListener(new InstagramListener(MainActivity.this));
				aboutDialog_img_store.setOnClickListener(new MoreAppsListener(MainActivity.this));
				aboutDialog_closeButton.setOnClickListener(new DismissDialogListener(MainActivity.this));

				aboutDialog.show();

				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onResume() {
		// Preferences are reread on every resume, so changes made in SettingsActivity apply on
		// return.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		upsideDown = prefs.getBoolean("upsideDown", false);
		prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		showNextAlarm = prefs.getBoolean("showNextAlarm", true);
		if (showNextAlarm) {
			// NEXT_ALARM_FORMATTED is the system's formatted next-alarm string.
			nextAlarmView
					.setText(android.provider.Settings.System
							.getString(
									getContentResolver(),
									android.provider.Settings.System.NEXT_ALARM_FORMATTED));
		} else {
			nextAlarmView.setText("");
		}

		// Upside-down locks landscape; otherwise orientation follows the sensor.
		if (upsideDown) {
			rowOneView.setUpsideDown(upsideDown);
			nextAlarmView.setUpsideDown(upsideDown);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		} else {
			rowOneView.setUpsideDown(upsideDown);
			nextAlarmView.setUpsideDown(upsideDown);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		// The stored int becomes ARGB hex: 0xFF00DAEB gives "ff00daeb", which becomes "#ff00daeb".
		// The default 0 gives "#0", which parseColor rejects, so the catch applies the fallback
		// colour.
		txtColorHex = Integer.toHexString(prefs.getInt("txtcolor", 0));
		txtColorHex = "#" + txtColorHex;
		try {

			rowOneView.setTextColor(Color.parseColor(txtColorHex));

			nextAlarmView.setTextColor(Color.parseColor(txtColorHex));
		}catch (Exception ex){
			rowOneView.setTextColor(Color.parseColor("#00daeb"));

			nextAlarmView.setTextColor(Color.parseColor("#00daeb"));
		}

		// Sets the typeface.
		prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		fontIndex = Integer.parseInt(prefs.getString("font", "0"));
		// Index 0 and any unmatched index keep MONOSPACE.
		Typeface tf = Typeface.MONOSPACE;
		if (fontIndex == 1)
			tf = Typeface.createFromAsset(getAssets(), "OCRAEXT.TTF");
		if (fontIndex == 2)
			tf = Typeface.createFromAsset(getAssets(), "DS-DIGIT.TTF");
		if (fontIndex == 3)
			tf = Typeface.createFromAsset(getAssets(), "TRChowMein.ttf");
		if (fontIndex == 4)
			tf = Typeface.createFromAsset(getAssets(), "COCKB.TTF");
		if (fontIndex == 5)
			tf = Typeface.createFromAsset(getAssets(), "almosnow.ttf");

		rowOneView.setTypeface(tf);
		nextAlarmView.setTypeface(tf);


		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
			// Fullscreen unless the "statusbar" preference is true.
			boolean showStatusBar = prefs.getBoolean("statusbar", false);

			if (showStatusBar) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} catch (Exception ex) {

		}

		updateClock();
		super.onResume();
	}

	public View.OnTouchListener dimTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Redraws the clock first, then toggles brightness as traced at the dimmed field.
			updateClock();

			Window mywindow = MainActivity.this.getWindow();
			WindowManager.LayoutParams lp = mywindow.getAttributes();
			if (dimmed) {
				lp.screenBrightness = (float) 0.01;
				actionBar.show();
			} else {
				lp.screenBrightness = -1;
				actionBar.hide();

			}
			mywindow.setAttributes(lp);
			dimmed = !dimmed;
			// Returns false, so the touch is not consumed.
			return false;
		}
	};

	/**
	 * Created with the activity on the main thread; runnables posted to it run there.
	 */
	public final Handler handler = new Handler();

	public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
				// A new Calendar takes the new default time zone; setTimeInMillis alone would keep
				// the old one.
				calendar = Calendar.getInstance();
			}
			if (Intent.ACTION_TIME_TICK.equals(action)
					|| Intent.ACTION_TIME_CHANGED.equals(action)) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						updateClock();
					}
				});
			}
		}
	};

	/**
	 * Formats the current time into rowOneView, sizes the text to the display width and refreshes
	 * the alarm line from showNextAlarm.
	 */
	public final void updateClock() {

		calendar.setTimeInMillis(System.currentTimeMillis());
		// Pads single-digit minutes, so 7 becomes "07"; hours are not padded.
		String minute = Integer.toString(calendar.get(Calendar.MINUTE));
		if (minute.length() == 1)
			minute = "0" + minute;

		String time;
		if (android.text.format.DateFormat.is24HourFormat(getApplicationContext())) {
			time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + minute;
		} else {
			// HOUR runs 0 to 11, so midnight and noon show as 12. For example, 00:05 gives "12:05"
			// and 13:05 gives "1:05".
			int hour = calendar.get(Calendar.HOUR);
			if (hour == 0)
				hour = 12;
			time = hour + ":" + minute;
		}
		rowOneView.setText(time);

		// Fit the widest possible time into the screen width.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Sizing uses the fixed string "88:88" rather than the current time, so the size does not
		// change from minute to minute.
		String temp = "88:88";
		float measureText = rowOneView.getPaint().measureText(temp);

		// Too wide: shrink in 5 px steps until the reference fits. Too narrow: grow in 5 px steps
		// until it reaches the width, then step back once. For example, if the width is 1080 and
		// 1000 px is measured, it grows until the measure is at least 1080 and ends one step below
		// that, so the text fits.
		if (measureText > width) {
			while (measureText > width) {
				rowOneView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						rowOneView.getTextSize() - 5);
				measureText = rowOneView.getPaint().measureText(temp);
			}
		} else {
			while (measureText < width) {
				rowOneView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						rowOneView.getTextSize() + 5);
				measureText = rowOneView.getPaint().measureText(temp);
			}
			rowOneView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					rowOneView.getTextSize() - 5);
		}

		// Same alarm-line rule as onResume, repeated on each redraw.
		if (showNextAlarm) {
			nextAlarmView
					.setText(Settings.System.getString(getContentResolver(),
							Settings.System.NEXT_ALARM_FORMATTED));
		} else {
			nextAlarmView.setText("");
		}
	}

}
