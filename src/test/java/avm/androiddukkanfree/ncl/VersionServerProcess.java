package avm.androiddukkanfree.ncl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * The version-server stand-in of stubs/server, run as its README command runs it, with the JVM's
 * proxy setting pointing the app's version check at it; and the package's signature, as a device
 * has one.
 */
public final class VersionServerProcess implements AutoCloseable {

	/** A signature whose SHA-1 in Base64 holds a "+". */
	public static final byte[] SIGNATURE = {1, 2};

	public final Process process;
	public final BufferedReader output;

	public VersionServerProcess(String newestVersion) throws IOException {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		process = new ProcessBuilder(java, "stubs/server/VersionServer.java", String.valueOf(port), newestVersion)
				.redirectErrorStream(true).start();
		output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		String started = output.readLine();
		if (started == null || !started.startsWith("Version server")) {
			throw new IOException("the version server did not start: " + started);
		}
		pointAt(port);
	}

	/** Points the app's requests at 127.0.0.1:port through the JVM's standard proxy setting. */
	public static void pointAt(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	public static void signPackage(Context context) {
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.signatures = new Signature[] {new Signature(SIGNATURE)};
	}

	/** Runs the main looper's tasks until done() holds or the seconds have passed; true if it held. */
	public static boolean idleUntil(java.util.function.BooleanSupplier done, int seconds) throws InterruptedException {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
		while (System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** The stand-in's next printed line, waited for while the main looper runs; null after the seconds. */
	public String nextLine(int seconds) throws Exception {
		return idleUntil(() -> {
			try {
				return output.ready();
			} catch (IOException e) {
				return false;
			}
		}, seconds) ? output.readLine() : null;
	}

	@Override
	public void close() {
		process.destroy();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
