package avm.androiddukkanfree.ncl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import avm.androiddukkanfree.activty.AdsApplication;
import avm.androiddukkanfree.activty.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * Default zone at construction, restored by restoreZone because some tests replace it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private ActivityController<MainActivity> start() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** A zone in which it is now hour:05 (or a minute on, should the minute turn meanwhile). */
	private static TimeZone zoneWhereItIs(int hour) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Offset in minutes, brought into 0..1439 by the double modulo because the difference can
		// be negative. At 22:30 UTC with hour 0, 5 − 1320 − 30 = −1345, which becomes 95 and gives
		// GMT+01:35, where it is then 00:05.
		int minutes = ((hour * 60 + 5 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE)) % 1440 + 1440) % 1440;
		return TimeZone.getTimeZone(String.format("GMT+%02d:%02d", minutes / 60, minutes % 60));
	}

	@Test
	public void appStartsFromTheLauncherAndShowsTheTime() throws Exception {
		ShadowSettings.set24HourTimeFormat(true);
		// Resolves the manifest's launcher intent first, so the test also proves that MainActivity
		// is the launcher activity.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
		assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		assertTrue(app instanceof AdsApplication);
		Calendar now = Calendar.getInstance();
		String text = activity.rowOneView.getText().toString();
		assertTrue(text, text.matches("\\d{1,2}:\\d\\d"));
		// Compares the hour with the default zone's 24-hour clock, the format set above.
		assertEquals(now.get(Calendar.HOUR_OF_DAY), Integer.parseInt(text.split(":")[0]));
	}

	@Test
	public void clockPadsMinutesShowsTwelveForHourZeroAndRedrawsOnTimeBroadcasts() {
		// At hour zero the 12-hour format shows 12; the minute is 05, or 06 if it turned
		// meanwhile.
		TimeZone.setDefault(zoneWhereItIs(0));
		ShadowSettings.set24HourTimeFormat(false);
		MainActivity activity = start().get();
		assertTrue(activity.rowOneView.getText().toString().matches("12:0[56]"));

		ShadowSettings.set24HourTimeFormat(true);
		// ACTION_TIME_CHANGED makes the screen redraw in the 24-hour format just set. That gives 0
		// for the hour with no padding, while the minutes keep two digits.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(activity.rowOneView.getText().toString().matches("0:0[56]"));

		// A new zone is taken only after ACTION_TIMEZONE_CHANGED.
		TimeZone.setDefault(zoneWhereItIs(6));
		// The tick alone redraws with the zone the screen still holds, so the hour stays 0.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(activity.rowOneView.getText().toString().matches("0:0[56]"));
		app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(activity.rowOneView.getText().toString().matches("6:0[56]"));
	}

	@Test
	public void clockTextFitsTheScreenWidth() {
		MainActivity activity = start().get();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		float size = activity.rowOneView.getTextSize();
		// Same fit check as for GeceSaati: the size is within 5 of the largest size at which five
		// characters, each 0.6 of the size wide, fit the width.
		assertTrue(5 * size * 0.6f < width);
		assertTrue(5 * (size + 5) * 0.6f >= width);
	}

	@Test
	public void nextAlarmShowsWhenTheSettingIsOnAndReceiverGoesWithTheScreen() {
		// A next alarm is on record and "showNextAlarm" is unset, yet the alarm shows here, so
		// this screen treats a missing switch as on.
		Settings.System.putString(app.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Mon 07:00");
		ActivityController<MainActivity> controller = start();
		assertEquals("Mon 07:00", controller.get().nextAlarmView.getText().toString());

		prefs.edit().putBoolean("showNextAlarm", false).commit();
		// Pause then resume reads the switch again, now off, and clears the line.
		controller.pause().resume();
		assertEquals("", controller.get().nextAlarmView.getText().toString());

		MainActivity activity = controller.get();
		// The time receiver is registered while the screen lives; after destroy, no registration
		// holds that same receiver object.
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
		controller.pause().stop().destroy();
		assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == activity.timeReceiver));
	}

	@Test
	public void savedSettingsApplyOnResume() {
		// Font "2" names DS-DIGIT.TTF. upsideDown rotates both text views and asks for landscape,
		// and statusbar true keeps the fullscreen flag off.
		prefs.edit().putInt("txtcolor", 0xFF112233).putString("font", "2").putBoolean("upsideDown", true)
				.putBoolean("statusbar", true).commit();
		MainActivity activity = start().get();
		assertEquals(0xFF112233, activity.rowOneView.getCurrentTextColor());
		assertEquals(0xFF112233, activity.nextAlarmView.getCurrentTextColor());
		assertEquals("DS-DIGIT.TTF", ((ShadowLegacyTypeface) shadowOf(activity.rowOneView.getTypeface())).getFontDescription().getFamilyName());
		assertEquals(180f, activity.rowOneView.getRotation(), 0f);
		assertEquals(180f, activity.nextAlarmView.getRotation(), 0f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void missingSettingsAndUnknownFontFallBack() {
		// Font "9" has no file and falls back to monospace. With no colour, rotation, orientation
		// or status bar setting stored, the defaults are the listed colour, no rotation, sensor
		// orientation and fullscreen.
		prefs.edit().putString("font", "9").commit();
		MainActivity activity = start().get();
		assertEquals(Color.parseColor("#00daeb"), activity.rowOneView.getCurrentTextColor());
		assertSame(Typeface.MONOSPACE, activity.rowOneView.getTypeface());
		assertEquals(0f, activity.rowOneView.getRotation(), 0f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void touchAlternatesBrightnessAndTheActionBarInForcedNightMode() {
		MainActivity activity = start().get();
		// Starting the screen sets the app-wide default night mode to yes.
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		activity.getSupportActionBar().hide();
		// Touches alternate. The first dims the window to 0.01 and shows the action bar; the
		// second sets -1, the window's no-override value, and hides the bar.
		touch(activity);
		assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 0f);
		assertTrue(activity.getSupportActionBar().isShowing());
		touch(activity);
		assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		assertFalse(activity.getSupportActionBar().isShowing());
	}

	private static void touch(MainActivity activity) {
		activity.findViewById(R.id.LLAna).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Idles the main looper for a second of its clock, so that work queued with a delay of up
		// to that long runs too.
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void settingsMenuOpensSettings() {
		MainActivity activity = start().get();
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		assertEquals(new ComponentName(app, SettingsActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void shareMenuStartsTheShareIntentOrTellsThatNothingCan() {
		MainActivity activity = start().get();
		// At first no activity handles ACTION_SEND, so nothing starts and intent_mesaj is toasted.
		// After handles() registers one, the share intent carries the subject and a text followed
		// by the package's store web address.
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.intent_mesaj), ShadowToast.getTextOfLatestToast());

		handles(new Intent(Intent.ACTION_SEND).setType("text/plain"));
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(app.getString(R.string.paylas_uygulama), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(app.getString(R.string.paylas_uygulama_yazi) + "\n\nhttps://play.google.com/store/apps/details?id="
				+ app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	private Dialog openAbout(MainActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Opens the about dialog, clicks a button, checks that the dialog closed; the started intent. */
	private Intent clickInAbout(MainActivity activity, int button) {
		Dialog dialog = openAbout(activity);
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		// Null when the click started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	private void handles(String uri) {
		handles(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	/** Makes an activity of another package handle the intent. */
	static void handles(Intent intent) {
		// Lists an activity of another package as handling the intent. That makes PackageManager
		// queries find it and, with activity checking on, lets startActivity succeed.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "other.app";
		info.activityInfo.name = "other.app.Handler";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	@Test
	public void aboutDialogShowsTheAppAndItsButtonsOpenTheirPages() {
		MainActivity activity = start().get();
		Dialog dialog = openAbout(activity);
		assertEquals(app.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.txt_about)).getText().toString());
		assertEquals("Version 1.0", ((TextView) dialog.findViewById(R.id.txt_version)).getText().toString());
		assertEquals("2013 - Example Studio", ((TextView) dialog.findViewById(R.id.txt_copy)).getText().toString());
		assertTrue(((android.widget.ImageView) dialog.findViewById(R.id.img_aboutIcon)).getDrawable() != null);

		// From here on, starting an intent that no activity resolves throws
		// ActivityNotFoundException, as on a device.
		shadowOf(app).checkActivities(true);
		String store = "market://details?id=" + app.getPackageName();
		// Each page is made resolvable just before its button is clicked; the feedback button
		// sends a mailto SENDTO intent with a fixed subject.
		handles(store);
		assertEquals(store, clickInAbout(activity, R.id.img_yildiz).getDataString());
		handles(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example")));
		Intent mail = clickInAbout(activity, R.id.img_plus);
		assertEquals("mailto:feedback@mail.example", mail.getDataString());
		assertEquals("[Night Clock Feedback]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		handles("https://www.facebook.com/examplestudio");
		assertEquals("https://www.facebook.com/examplestudio", clickInAbout(activity, R.id.img_facebook).getDataString());
		handles("https://www.instagram.com/examplestudio");
		assertEquals("https://www.instagram.com/examplestudio", clickInAbout(activity, R.id.img_inst).getDataString());
		handles("https://play.google.com/store/search?q=pub:Sample Publisher");
		assertEquals("https://play.google.com/store/search?q=pub:Sample Publisher", clickInAbout(activity, R.id.img_store).getDataString());
		// The close button only dismisses the dialog and starts nothing.
		assertNull(clickInAbout(activity, R.id.close_button));
	}

	@Test
	public void aboutButtonsTellWhenNothingOpensTheirPage() {
		MainActivity activity = start().get();
		shadowOf(app).checkActivities(true);
		int[] buttons = {R.id.img_yildiz, R.id.img_plus, R.id.img_facebook, R.id.img_inst, R.id.img_store};
		// The rating and store buttons show marketmesaj; the mail and social buttons show
		// intent_mesaj.
		int[] messages = {R.string.marketmesaj, R.string.intent_mesaj, R.string.intent_mesaj, R.string.intent_mesaj,
				R.string.marketmesaj};
		for (int i = 0; i < buttons.length; i++) {
			// Toasts are cleared so that the toast read below comes from this click.
			ShadowToast.reset();
			assertNull(clickInAbout(activity, buttons[i]));
			assertEquals(app.getString(messages[i]), ShadowToast.getTextOfLatestToast());
		}
		// Without the store app, rating falls back to the store's web page.
		handles("https://play.google.com/store/apps/details?id=" + app.getPackageName());
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
				clickInAbout(activity, R.id.img_yildiz).getDataString());
	}
}
