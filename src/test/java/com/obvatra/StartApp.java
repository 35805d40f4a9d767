/*
 * Writes PNG snapshots of the app. Each activity's decor view is laid out at exactly 1080x1920 and
 * drawn into a bitmap. The wallpaper's bitmap is saved after fixed numbers of frames and again
 * after a touch. save serves both paths and prints each file's path.
 */
package com.obvatra;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvatra.CoreWallpaper.WallpaperHost;
import com.obvatra.MainClass.ActivityLive;
import com.obvatra.MainClass.WallpaperSeting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Robolectric hosts the app on a 1080x1920 screen. It opens both
 * screens, then runs the wallpaper as the system would, and saves what each shows under target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

	static void save(Bitmap bitmap, String name) throws IOException {
		// Relative to the working directory. The folder is created when it is missing, and a file
		// with the same name is overwritten.
		File file = new File("target/start", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file.getAbsolutePath());
	}

	static void screenshot(Activity activity, String name) throws IOException {
		// Runs pending main-looper work, such as the banner's request, before drawing.
		shadowOf(getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// EXACTLY specs force the decor to the full screen size whatever it would measure itself.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		save(bitmap, name);
	}

	@Test
	public void start() throws IOException {
		screenshot(Robolectric.setupActivity(ActivityLive.class), "activitylive");
		screenshot(Robolectric.setupActivity(WallpaperSeting.class), "wallpaperseting");

		WallpaperHost wallpaper = new WallpaperHost(1080, 1920);
		for (int second = 1; second <= 2; second++) {
			// 25 frames of 40 ms make one second of wallpaper time.
			wallpaper.frames(25);
			save(wallpaper.frame, "wallpaper-" + second + "s");
		}
		// Touches the lower middle of the screen.
		wallpaper.touch(540, 1200);
		for (int frame = 1; frame <= 7; frame += 3) {
			// Saves frames 1, 4 and 7 after the touch: one frame, then three more, twice.
			wallpaper.frames(frame == 1 ? 1 : 3);
			save(wallpaper.frame, "wallpaper-touch-" + frame);
		}
	}
}
