package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import avm.androiddukkanfree.ncl.R;

/**
 * Shared helpers of the screens: the launch counter that picks the ads, the version check's
 * address, and starting other apps' activities.
 */
public class AdFrequencyCounter {

	/**
	 * The version check's address, set by MainActivity.
	 */
	public static String verUrl;

	/**
	 * The launch counter "count" that SettingsActivity stores in the preferences file prefsName.
	 */
	public static long getCount(Context context, String prefsName) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong("count", 0);
	}

	/**
	 * True when at least one activity on the device can handle the intent.
	 */
	public static boolean canHandleIntent(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/**
	 * Starts the intent and returns true, or returns false when no activity handles it.
	 */
	public static boolean tryStartActivity(Activity activity, Intent intent) {
		try {
			activity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the package's store page: the store app first, then the web page. A toast with
	 * marketmesaj tells when neither opens.
	 */
	public static void rateApp(Activity activity, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		if (!tryStartActivity(activity, intent)) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			if (!tryStartActivity(activity, intent)) {
				Toast.makeText(activity, activity.getResources().getString(R.string.marketmesaj), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
