package avm.androiddukkanfree.ncl;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part under Robolectric. It resolves the manifest's launcher intent,
 * starts that activity through the app's Application class and prints what the screen shows and
 * what the version check brought. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		VersionServerProcess.signPackage(app);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(app, launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
				.setup().get();

		System.out.println("Application: " + app.getClass().getName());
		System.out.println("Screen: " + activity.getClass().getName());
		System.out.println("Title bar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
		System.out.println("Clock: " + ((TextView) activity.findViewById(R.id.rowone)).getText());
		System.out.println("Next alarm: " + ((TextView) activity.findViewById(R.id.nextalarm)).getText());
		Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu item: " + menu.getItem(i).getTitle());
		}
		if (VersionServerProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5)) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			System.out.println("Version check: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
		} else {
			System.out.println("Version check: no newer version was announced");
		}
	}
}
