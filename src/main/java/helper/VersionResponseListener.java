package helper;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;

import com.android.volley.Response;

import avm.androiddukkanfree.ncl.MainActivity;
import avm.androiddukkanfree.ncl.R;
import util.AdFrequencyCounter;

/**
 * Answer of the version check: the newest version name. When it names another version than the
 * installed one, a dialog tells of it and its button opens the store page.
 */
public class VersionResponseListener implements Response.Listener<String> {

	public final AdFrequencyCounter counter;
	public final MainActivity activity;

	public VersionResponseListener(AdFrequencyCounter counter, MainActivity activity) {
		this.counter = counter;
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		String newest = response.trim();
		String installed;
		try {
			installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		// MainActivity recreates itself at start when it forces night mode: an answer to a screen
		// that has been destroyed since has no window to show a dialog in.
		if (newest.isEmpty() || newest.equals(installed)
				|| !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(activity.getResources().getString(R.string.yeni_surum, newest))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AdFrequencyCounter.rateApp(activity, activity.getPackageName());
					}
				})
				.show();
	}
}
