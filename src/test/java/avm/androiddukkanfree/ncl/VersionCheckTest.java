/*
 * Tests the main activity's version check against a separate version-server process. A newer
 * version shows a dialog whose button opens the store page. Version 1.0 sends the signature hash
 * as the request word and shows no dialog. An unreachable server leaves the activity running,
 * still refilling its first row on a time tick. Each test signs the package, points the JVM proxy
 * at the server and idles the main looper while waiting.
 */
package avm.androiddukkanfree.ncl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void sign() {
		// Runs before each activity is built, so the package info the check reads already carries
		// SIGNATURE.
		VersionServerProcess.signPackage(app);
	}

	@Test
	public void newerVersionShowsADialogWhoseButtonOpensTheStorePage() throws Exception {
		try (VersionServerProcess server = new VersionServerProcess("2.0")) {
			Robolectric.buildActivity(MainActivity.class).setup();
			assertTrue(VersionServerProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 20));
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			// Only the screen that is still alive shows it, not those that its recreation destroyed.
			VersionServerProcess.idleUntil(() -> false, 2);
			assertEquals(1, ShadowDialog.getShownDialogs().size());
			assertEquals(app.getString(R.string.yeni_surum, "2.0"),
					((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(app.getMainLooper()).idle();
			assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
					shadowOf(app).getNextStartedActivity().getData());
		}
	}

	@Test
	public void installedVersionShowsNothingAndTheWordIsTheSignaturesHash() throws Exception {
		try (VersionServerProcess server = new VersionServerProcess("1.0")) {
			Robolectric.buildActivity(MainActivity.class).setup();
			// "SHA" is SHA-1 among the standard MessageDigest names, and NO_WRAP leaves out the
			// newline so the text can match the server's printed line.
			String word = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(VersionServerProcess.SIGNATURE),
					Base64.NO_WRAP);
			// The chosen signature's hash holds a "+", so the next check proves the word is
			// URL-encoded as %2B.
			assertTrue(word.contains("+"));
			assertEquals("word: " + word.replace("+", "%2B"), server.nextLine(20));
			assertFalse(VersionServerProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 2));
		}
	}

	@Test
	public void serverDownShowsNothingAndTheClockGoesOn() throws Exception {
		int closedPort;
		// Binding port 0 and closing at once yields a port with nothing listening, so proxied
		// requests fail to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		VersionServerProcess.pointAt(closedPort);
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertFalse(VersionServerProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 3));
			// With the row cleared first, any text it holds afterwards can only come from handling
			// the tick.
			activity.rowOneView.setText("");
			app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			shadowOf(activity.getMainLooper()).idle();
			assertFalse(activity.isFinishing());
			assertTrue(activity.rowOneView.getText().length() > 0);
		} finally {
			// pointAt set the proxy with no server whose close would clear it, so it is cleared
			// here before later tests run.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
