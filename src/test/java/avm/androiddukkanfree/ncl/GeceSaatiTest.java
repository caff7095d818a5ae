/*
 * Robolectric tests of the GeceSaati night clock screen, driven through ActivityController so each
 * test chooses which lifecycle steps run. Settings are written into three preference files before
 * the screen is built, because the screen reads them while it is created, started and resumed. The
 * assertions then check the clock text, its colours, font and rotation, the touch menu and its
 * items, the dock notification, the notification mute and the interstitial counter.
 */
package avm.androiddukkanfree.ncl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import avm.androiddukkanfree.activty.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class GeceSaatiTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The screen's own file, named by GeceSaati.PREFS_KEY, which holds the "textColor", "txtcolor"
	 * and "backcolor" values.
	 */
	private final SharedPreferences settings = app.getSharedPreferences(GeceSaati.PREFS_KEY, 0);
	/**
	 * A separate file in which the font menu stores the chosen font's index under the key "Font".
	 */
	private final SharedPreferences fontFile = app.getSharedPreferences("Font", 0);
	/**
	 * Default preferences, where the "upsideDown", "showNextAlarm" and "notificationMute" switches
	 * are read.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Runs create, start, resume and visible, so the screen is fully shown when it is returned.
	 */
	private ActivityController<GeceSaati> start() {
		return Robolectric.buildActivity(GeceSaati.class).setup();
	}

	private static TextView time(GeceSaati activity) {
		return activity.findViewById(R.id.rowone);
	}

	/**
	 * Family name of the view's typeface as recorded by Robolectric's legacy typeface shadow,
	 * which the tests compare with the font's file name.
	 */
	private static String font(TextView view) {
		return ((ShadowLegacyTypeface) shadowOf(view.getTypeface())).getFontDescription().getFamilyName();
	}

	@Test
	public void clockShowsTheTimeFittedInItsColoursAndFont() {
		ShadowSettings.set24HourTimeFormat(true);
		settings.edit().putInt("textColor", Color.GREEN).putInt("txtcolor", Color.BLUE).putInt("backcolor", Color.DKGRAY).commit();
		prefs.edit().putBoolean("upsideDown", true).commit();
		fontFile.edit().putInt("Font", 2).commit();
		// Only create runs here, so the colour can be read before start and resume: "textColor" is
		// in place after create, and the later steps replace it with "txtcolor".
		ActivityController<GeceSaati> controller = Robolectric.buildActivity(GeceSaati.class).create();
		assertEquals(Color.GREEN, time(controller.get()).getCurrentTextColor());
		GeceSaati activity = controller.start().resume().visible().get();

		assertTrue(time(activity).getText().toString().matches("\\d{1,2}:\\d\\d"));
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		float size = time(activity).getTextSize();
		// Holds when the text size is within 5 of the largest size at which five characters, each
		// 0.6 of the size wide, fit the width. For a width of 480, 3 × size < 480 and 3 × (size +
		// 5) ≥ 480 give a size from 155 up to but not including 160.
		assertTrue(5 * size * 0.6f < width && 5 * (size + 5) * 0.6f >= width);
		assertEquals(Color.BLUE, time(activity).getCurrentTextColor());
		assertEquals(Color.DKGRAY, ((ColorDrawable) activity.findViewById(R.id.LLAna).getBackground()).getColor());
		assertEquals("DS-DIGIT.TTF", font(time(activity)));
		assertEquals(180f, time(activity).getRotation(), 0f);
		// Stopping the screen leaves the "upsideDown" setting as it was stored.
		controller.pause().stop();
		assertTrue(prefs.getBoolean("upsideDown", false));
	}

	@Test
	public void defaultsAreRedMonospaceAndNoNextAlarm() {
		// A next alarm is on record, yet with "showNextAlarm" unset the line stays empty; the
		// second screen, built after the switch is on, shows it.
		android.provider.Settings.System.putString(app.getContentResolver(),
				android.provider.Settings.System.NEXT_ALARM_FORMATTED, "Mon 07:00");
		GeceSaati activity = start().get();
		assertEquals(app.getResources().getColor(R.color.opaque_red), time(activity).getCurrentTextColor());
		assertSame(Typeface.MONOSPACE, time(activity).getTypeface());
		assertEquals("", ((TextView) activity.findViewById(R.id.nextalarm)).getText().toString());

		prefs.edit().putBoolean("showNextAlarm", true).commit();
		GeceSaati second = start().get();
		assertEquals("Mon 07:00", ((TextView) second.findViewById(R.id.nextalarm)).getText().toString());
	}

	@Test
	public void touchOpensTheMenu() {
		GeceSaati activity = start().get();
		// A finger down on the main layout is enough to open the options menu. Idling the main
		// looper runs any work queued on it before the menu is read.
		activity.findViewById(R.id.LLAna).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(app.getMainLooper()).idle();
		// The open options menu is read by reflection from the window's panel state; the exit item
		// comes first of its four items.
		Object panel = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		Menu menu = ReflectionHelpers.getField(panel, "menu");
		assertEquals(app.getString(R.string.menu_cikis), menu.getItem(0).getTitle().toString());
		assertEquals(4, menu.size());
	}

	@Test
	public void fontItemsApplyAndSaveTheirIndex() {
		GeceSaati activity = start().get();
		int[] items = {activity.MENU_TEXT_FONT_COMPUTER, activity.MENU_TEXT_FONT_SEGMENT, activity.MENU_TEXT_FONT_KOVBOY,
				activity.MENU_TEXT_FONT_CARTOON};
		String[] files = {"OCRAEXT.TTF", "DS-DIGIT.TTF", "TRChowMein.ttf", "COCKB.TTF"};
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadowOf(activity).clickMenuItem(items[i]));
			assertEquals(files[i], font(time(activity)));
			// Each item stores its position counted from 1: computer 1, segment 2, kovboy 3,
			// cartoon 4. The normal item below stores 0 and brings back monospace.
			assertEquals(i + 1, fontFile.getInt("Font", -1));
		}
		shadowOf(activity).clickMenuItem(activity.MENU_TEXT_FONT_NORMAL);
		assertSame(Typeface.MONOSPACE, time(activity).getTypeface());
		assertEquals(0, fontFile.getInt("Font", -1));
	}

	@Test
	public void alarmAndSettingsItemsStartTheirScreens() {
		GeceSaati activity = start().get();
		// With no clock app on the device, nothing is started and a saatmesaj toast is shown.
		shadowOf(activity).clickMenuItem(activity.MENU_ALARM);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.saatmesaj), ShadowToast.getTextOfLatestToast());

		shadowOf(app.getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.google.android.deskclock", "com.android.deskclock.DeskClock"));
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.lge.clock", "com.lge.clock.AlarmClockActivity"));
		// Once both clock activities exist, the DeskClock activity is the one started, not the
		// other one added.
		shadowOf(activity).clickMenuItem(activity.MENU_ALARM);
		assertEquals(new ComponentName("com.google.android.deskclock", "com.android.deskclock.DeskClock"),
				shadowOf(app).getNextStartedActivity().getComponent());

		shadowOf(activity).clickMenuItem(activity.MENU_ADVANCED);
		assertEquals(new ComponentName(app, SettingsActivity.class), shadowOf(app).getNextStartedActivity().getComponent());
	}

	/**
	 * Sends a dock event broadcast with the given state, then idles the main looper so the
	 * screen's receiver handles it before the test goes on.
	 */
	private void dock(int state) {
		app.sendBroadcast(new Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, state));
		shadowOf(app.getMainLooper()).idle();
	}

	@Test
	public void deskDockPostsTheOngoingNotificationAndUndockingEndsTheScreen() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		GeceSaati activity = start().get();
		// An undocked event arriving before any dock leaves the screen running.
		dock(Intent.EXTRA_DOCK_STATE_UNDOCKED);
		assertFalse(activity.isFinishing());

		dock(Intent.EXTRA_DOCK_STATE_DESK);
		// Docking at a desk posts notification id 1 as ongoing. It carries the app's logo, name
		// and saatacik text, and its tap intent reopens GeceSaati.
		Notification notification = shadowOf(nm).getNotification(1);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(R.drawable.logo, notification.icon);
		assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.saatacik), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(new ComponentName(app, GeceSaati.class),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent());

		// Undocking after that cancels the notification and finishes the screen.
		dock(Intent.EXTRA_DOCK_STATE_UNDOCKED);
		assertEquals(0, shadowOf(nm).size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void muteSilencesNotificationsWhileShownAndRestoresThem() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The notification stream starts at 5, so the mute's 0 and the restored 5 can be told
		// apart.
		audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		prefs.edit().putBoolean("notificationMute", true).commit();
		ActivityController<GeceSaati> controller = start();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

		// Stop gives the volume back and the next start mutes again. With the switch turned off,
		// resume alone brings back 5, so the setting is read again on resume.
		controller.pause().stop();
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		controller.restart().start();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

		prefs.edit().putBoolean("notificationMute", false).commit();
		controller.resume();
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
	}

	@Test
	public void backAndExitFinishTheScreenSoItsStopUndoesTheMute() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		prefs.edit().putBoolean("notificationMute", true).commit();
		ActivityController<GeceSaati> controller = start();
		// Back and the exit item both finish the screen, and after pause, stop and destroy the
		// stream is back at 5.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));

		// A new screen mutes again, which shows the earlier one's stop did not turn the switch
		// off.
		controller = start();
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		shadowOf(controller.get()).clickMenuItem(controller.get().MENU_EXIT);
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
	}

	@Test
	public void everyFifthCreationLoadsTheInterstitial() {
		SharedPreferences counter = app.getSharedPreferences("reklam_cikisGeceSaati", 0);
		// Creation counter "giris_say" in the file "reklam_cikisGeceSaati". The first start raises
		// 3 to 4 and loads no interstitial; the second raises 4 to 5 and loads it.
		counter.edit().putLong("giris_say", 3).commit();
		assertNull(ReflectionHelpers.getField(start().get(), "interstitialAd"));
		assertNotNull(ReflectionHelpers.getField(start().get(), "interstitialAd"));
		assertEquals(5, counter.getLong("giris_say", 0));
	}
}
