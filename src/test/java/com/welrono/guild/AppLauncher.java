/*
 * A Robolectric test used as a command: start() makes sure the stub server is up, grants every
 * permission the manifest requests, reads the launch arguments and passes them to launch(), which
 * builds the intent and drives the activity through setup(). start() then idles the main looper,
 * prints the visible texts of the view tree and draws the decor view into a PNG.
 */
package com.welrono.guild;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (./start): launches the manifest's launcher activity, or the activity named
 * with am-start style extras (--es/--ei/--el/--ez KEY VALUE), read one a line from
 * target/launch.args, with the app's permissions granted; lets its first replies arrive, prints the texts on screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	/** Starts the activity as Android would for these am-start arguments (none: the launcher). */
	private static Activity launch(List<String> args) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent;
		if (args.isEmpty()) {
			// With no arguments, the intent comes from the package manager's launcher entry, so
			// the launched activity is the one the manifest marks as the launcher.
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		} else {
			intent = new Intent().setClassName(context, args.get(0));
		}
		// Extras start at index 1 in triples of flag, key and value, and a trailing incomplete
		// triple is skipped; for [".Main", "--ei", "n", "5"] (size 4) i=1 passes 3 < 4 and puts
		// int 5 under "n", then i=4 stops. --es and any unknown flag fall to the String case.
		for (int i = 1; i + 2 < args.size(); i += 3) {
			String key = args.get(i + 1), value = args.get(i + 2);
			switch (args.get(i)) {
				case "--ei": intent.putExtra(key, Integer.parseInt(value)); break;
				case "--el": intent.putExtra(key, Long.parseLong(value)); break;
				case "--ez": intent.putExtra(key, Boolean.parseBoolean(value)); break;
				default: intent.putExtra(key, value);
			}
		}
		// The class is resolved from the intent's component, so both the launcher intent and an
		// explicit class name reach the same buildActivity path; setup() runs create, start,
		// resume and makes the window visible.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		// The server is started before the activity exists, so the requests the activity sends
		// while starting have something to answer them.
		TestHelper.startServer();
		// installed with its permissions granted, as `adb install -g` does
		Context context = RuntimeEnvironment.getApplication();
		String[] permissions = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
		List<String> args = Files.readAllLines(new File("target/launch.args").toPath(), StandardCharsets.UTF_8);
		// Blank lines are dropped so that a trailing newline in launch.args neither becomes the
		// class name nor shifts the flag/key/value triples.
		args.removeIf(String::isEmpty);
		Activity activity = launch(args);
		// The condition never holds, so this just idles the main looper for about 3 seconds,
		// letting replies arrive and their handlers run; the result is ignored.
		TestHelper.await(() -> false, 3000);
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
		printTexts(root);
		// Both sides are at least 1 because Bitmap.createBitmap rejects a zero width or height,
		// which a window that was never laid out would have.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screen: target/screen.png");
	}

	/**
	 * Depth-first walk: an INVISIBLE or GONE view skips its whole subtree, and any TextView
	 * subclass with non-empty text (buttons and edit fields too) is printed in tree order.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
