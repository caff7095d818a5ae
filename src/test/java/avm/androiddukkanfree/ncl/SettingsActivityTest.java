/*
 * Robolectric tests of SettingsActivity and its SettingsFragment. Preferences are stored before
 * the screen is built. The tests then reach each preference through the fragment found in the
 * container, call its change listener or click it, and check the window flags, orientation,
 * started intents and snackbar. From the "count" value in the "ads_Settings" file they also check
 * which ad views and ad objects were set up.
 */
package avm.androiddukkanfree.ncl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import avm.androiddukkanfree.activty.SettingsActivity;

import com.facebook.ads.AdView;
import com.mobilrek.ads.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * File with the launch counter "count", which the screen raises by one on each online start.
	 */
	private final SharedPreferences ads = app.getSharedPreferences("ads_Settings", 0);

	private ActivityController<SettingsActivity> start() {
		return Robolectric.buildActivity(SettingsActivity.class).setup();
	}

	private static SettingsActivity.SettingsFragment fragment(SettingsActivity activity) {
		return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private static <T extends Preference> T preference(SettingsActivity activity, String key) {
		return fragment(activity).findPreference(key);
	}

	/**
	 * True while the window has FLAG_FULLSCREEN, that is, while the status bar is hidden.
	 */
	private static boolean fullscreen(SettingsActivity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	@Test
	public void screenShowsTheSettingsAndAFontChosenHereShowsOnTheClock() {
		prefs.edit().putString("font", "1").commit();
		// The clock screen is running before the settings screen opens, so the font chosen here
		// must reach it on its next resume.
		ActivityController<MainActivity> clock = Robolectric.buildActivity(MainActivity.class).setup();
		SettingsActivity activity = start().get();
		assertEquals(app.getString(R.string.menu_settings), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
		assertEquals(new ComponentName(app, MainActivity.class), activity.getSupportParentActivityIntent().getComponent());
		ListPreference font = preference(activity, "font");
		String[] names = app.getResources().getStringArray(R.array.font_name);
		assertEquals(names[1], font.getSummary().toString());

		// Calls the change listener and stores the value only if it agrees, as a user's pick
		// would; the summary then names entry 3 of font_name.
		if (font.callChangeListener("3")) {
			font.setValue("3");
		}
		assertEquals(names[3], font.getSummary().toString());
		clock.pause().resume();
		assertEquals("TRChowMein.ttf",
				((ShadowLegacyTypeface) shadowOf(clock.get().rowOneView.getTypeface())).getFontDescription().getFamilyName());
	}

	@Test
	public void switchesSetOrientationAndStatusBarAndResumeAppliesStoredValues() {
		prefs.edit().putBoolean("upsideDown", true).putBoolean("statusbar", true).commit();
		ActivityController<SettingsActivity> controller = start();
		SettingsActivity activity = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(!fullscreen(activity));

		// The listener applies the new value at once, before it is stored. false gives sensor
		// orientation, and a false status bar switch sets fullscreen.
		preference(activity, "upsideDown").callChangeListener(false);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
		preference(activity, "statusbar").callChangeListener(false);
		assertTrue(fullscreen(activity));
		preference(activity, "upsideDown").callChangeListener(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		preference(activity, "statusbar").callChangeListener(true);
		assertTrue(!fullscreen(activity));

		// Resume applies what is stored, whatever the switches last reported.
		prefs.edit().putBoolean("upsideDown", false).putBoolean("statusbar", false).commit();
		controller.pause().resume();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
		assertTrue(fullscreen(activity));
	}

	@Test
	public void alarmStartsTheFirstClockAppOfTheTableThatResolves() {
		// With the deskclock package offering both activities, the AlarmClock one is started.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock"));
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmClock"));
		SettingsActivity activity = start().get();
		preference(activity, "alarm").performClick();
		assertEquals(new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmClock"),
				shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void alarmFallsBackToShowAlarmsThenToARedSnackbar() {
		SettingsActivity activity = start().get();
		preference(activity, "alarm").performClick();
		// Without activity checking, any intent counts as started, so the SHOW_ALARMS fallback is
		// what goes out when no listed clock app is present.
		assertEquals("android.intent.action.SHOW_ALARMS", shadowOf(app).getNextStartedActivity().getAction());

		shadowOf(app).checkActivities(true);
		// With checking on, the fallback fails too and a snackbar appears; idling the main looper
		// lets it be shown.
		preference(activity, "alarm").performClick();
		shadowOf(app.getMainLooper()).idle();
		TextView text = activity.findViewById(R.id.snackbar_text);
		assertEquals(app.getString(R.string.saatmesaj), text.getText().toString());
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		// The text size divided by scaledDensity gives 14, the size in sp.
		assertEquals(14f, text.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		// The snackbar text sits three levels below the cl_root layout, so the snackbar is
		// attached there.
		assertSame(activity.findViewById(R.id.cl_root), ((View) text.getParent().getParent()).getParent());
	}

	@Test
	public void offlineHidesTheAdRowsAndLeavesTheCounter() {
		// With no active network, both ad rows are gone and the counter is never written.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SettingsActivity activity = start().get();
		assertEquals(View.GONE, activity.findViewById(R.id.ads).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ads_tmp).getVisibility());
		assertTrue(!ads.contains("count"));
	}

	/**
	 * Stores the counter, starts the screen and idles the looper. It then checks that the counter
	 * rose by one and that the fourth preference row has a height.
	 */
	private SettingsActivity startWithCount(long stored) {
		ads.edit().putLong("count", stored).commit();
		SettingsActivity activity = start().get();
		shadowOf(app.getMainLooper()).idle();
		assertEquals(stored + 1, ads.getLong("count", 0));
		ViewGroup rows = fragment(activity).getListView();
		assertEquals(4, rows.getChildCount());
		assertTrue(rows.getChildAt(3).getHeight() > 0);
		return activity;
	}

	@Test
	public void evenCountTriesTheMobilrekAdsAndOnNoFillTheFacebookOnes() {
		// 1 becomes 2, an even count: the row ends up with the AdView, and the ad manager and
		// interstitial are set.
		SettingsActivity activity = startWithCount(1);
		ViewGroup row = activity.findViewById(R.id.ads);
		assertEquals(1, row.getChildCount());
		assertTrue(row.getChildAt(0) instanceof AdView);
		assertNotNull(activity.adManager);
		assertNotNull(SettingsActivity.interstitialAd);
	}

	@Test
	public void oddCountTriesTheFacebookAdsEveryFifthItsInterstitialAndOnNoFillTheMobilrekOnes() {
		// 2 becomes 3, an odd count that is not a multiple of five: a Banner is in the row, with
		// no interstitial and no ad manager.
		SettingsActivity activity = startWithCount(2);
		ViewGroup row = activity.findViewById(R.id.ads);
		assertTrue(row.getChildAt(0) instanceof Banner);
		assertNull(SettingsActivity.interstitialAd);
		assertNull(activity.adManager);

		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
		// The counter is written after buildActivity but before setup, and it is read during
		// setup, so 4 becomes 5 and the interstitial is made.
		ads.edit().putLong("count", 4).commit();
		controller.setup();
		shadowOf(app.getMainLooper()).idle();
		assertTrue(((ViewGroup) controller.get().findViewById(R.id.ads)).getChildAt(0) instanceof Banner);
		assertNotNull(SettingsActivity.interstitialAd);
		assertNotNull(controller.get().adManager);
		// Destroy clears the static adView and interstitialAd fields.
		controller.pause().stop().destroy();
		assertNull(SettingsActivity.adView);
		assertNull(SettingsActivity.interstitialAd);
	}
}
