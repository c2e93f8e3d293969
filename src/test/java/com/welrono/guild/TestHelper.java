/*
 * Shared helpers for the tests and the start command: startServer and stopServer manage a Python
 * server process on port 80 of stub.ip, await advances Robolectric's main looper in real time
 * while polling a condition, and forgetFileProviderRoots empties FileProvider's static root cache.
 * The server process is kept in a static field, so the server a JVM starts is shared by all its
 * tests until stopServer or JVM exit.
 */
package com.welrono.guild;

import android.support.v4.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Shared by the tests and the start command: the server stand-in, and waiting for replies. */
public final class TestHelper {

	/**
	 * Read once when the class loads; both the server's arguments and the port check use it.
	 */
	private static final String IP = System.getProperty("stub.ip", "127.0.0.1");
	/**
	 * Set only for a server this JVM started; an external server found listening leaves it null.
	 */
	private static Process server;

	private TestHelper() {
	}

	/** Starts stubs/server/server.py unless a server already answers on port 80 of stub.ip; it stops with the JVM. */
	public static synchronized void startServer() throws Exception {
		// A server already listening, even one started outside this JVM, is reused as it is.
		if (server != null || listening()) {
			return;
		}
		File dir = new File(System.getProperty("stub.server.dir"));
		File keys = new File(System.getProperty("stub.server.keys"));
		server = new ProcessBuilder("python3", new File(dir, "server.py").getPath(), keys.getPath(), IP)
				.redirectErrorStream(true).redirectOutput(new File(keys, "server.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Polls up to 100 times at 50 ms, about five seconds, before giving up.
		for (int i = 0; i < 100 && !listening(); i++) {
			Thread.sleep(50);
		}
		if (!listening()) {
			throw new IllegalStateException("server stand-in did not start, see " + keys + "/server.log");
		}
	}

	/** Stops the server this JVM started (for network errors); startServer starts a fresh one. */
	public static synchronized void stopServer() throws Exception {
		if (server != null) {
			server.destroy();
			// Waiting for the exit means a following startServer sees the port closed and starts a
			// new process instead of finding the old one.
			server.waitFor();
			server = null;
		}
	}

	private static boolean listening() {
		try (Socket socket = new Socket()) {
			// Any failure (refused, timeout after 200 ms, unknown host) counts as not listening.
			socket.connect(new InetSocketAddress(IP, 80), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Idles the main looper in short steps until the condition holds or the time is up. */
	public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// The looper is idled before the first check, so even a zero timeout runs posted work
			// once; with a condition that never holds the call is simply a timed idle.
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return true;
			}
			// The deadline is checked after the condition, so a condition that becomes true during
			// the last idle still counts.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/** FileProvider keeps the roots it found first, under an earlier test's own folder: tests that install forget them. */
	public static void forgetFileProviderRoots() throws Exception {
		// The cache is a private static field read by name, so renaming it in the support library
		// makes this call throw.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
	}
}
