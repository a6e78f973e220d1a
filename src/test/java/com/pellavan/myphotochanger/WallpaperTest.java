/*
 * Checks that the package manager finds Auto_Wall_Changer_Services as a wallpaper service, then
 * runs its engine against a shadowed surface holder. Each posted canvas is kept as a bitmap frame,
 * and the main looper's clock is advanced to count frames and read their pixels. The tests cover
 * the interval from Global_Sp.gettime, visibility and surface loss, and drawing with no saved
 * photos.
 */
package com.pellavan.myphotochanger;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Job 5: the live wallpaper, declared for the picker, draws a saved photo every interval. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.ShadowSurface.class)
public class WallpaperTest {
	/** Stands in for the wallpaper's surface: each locked canvas draws into a bitmap, each post is a frame. */
	@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
	public static class ShadowSurface {
		/**
		 * Static because Robolectric creates the shadow per holder while the tests read frames
		 * without a holder reference.
		 */
		static final List<Bitmap> frames = new ArrayList<>();
		private Bitmap frame;

		@Implementation
		protected Canvas lockCanvas() {
			DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
			frame = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
			return new Canvas(frame);
		}

		@Implementation
		protected void unlockCanvasAndPost(Canvas canvas) {
			frames.add(frame);
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowLooper main = shadowOf(getMainLooper());
	private final List<Bitmap> frames = ShadowSurface.frames;

	@Before
	public void noFrames() {
		// The static list outlives each test, so it is cleared first.
		frames.clear();
	}

	/** The engine that the service creates for the system, with its first frame drawn. */
	private WallpaperService.Engine start() {
		WallpaperService.Engine engine = Robolectric.setupService(Auto_Wall_Changer_Services.class).onCreateEngine();
		// Idling runs the engine's first draw at time zero.
		main.idle();
		return engine;
	}

	private void wait(int millis) {
		main.idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void thePickerFindsItAndEachSecondItDrawsASavedPhotoOverTheScreen() throws Exception {
		List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(Auto_Wall_Changer_Services.class.getName(), found.get(0).serviceInfo.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);
		assertEquals(R.xml.wallpaper, found.get(0).serviceInfo.metaData.getInt(WallpaperService.SERVICE_META_DATA));

		Global_Sp.setpicture(app, new HashSet<>(asList(Host.photo("red", Color.RED), Host.photo("blue", Color.BLUE))));
		start();
		// One frame at 0, then one every 1000 ms up to 19000 ms: 1 + 19 = 20 frames.
		wait(19999);
		assertEquals(20, frames.size());
		Set<Integer> shown = new HashSet<>();
		for (Bitmap frame : frames) {
			int color = frame.getPixel(0, 0);
			// Matching opposite corners shows the photo is drawn over the whole screen.
			assertEquals(color, frame.getPixel(frame.getWidth() - 1, frame.getHeight() - 1));
			shown.add(color);
		}
		assertEquals(new HashSet<>(asList(Color.RED, Color.BLUE)), shown);
	}

	@Test
	public void theIntervalComesFromGettimeAndAStoredZeroBecomesOneSecond() {
		Global_Sp.settime(app, 250);
		start();
		wait(1000);
		// At 250 ms there are frames at 0, 250, 500, 750 and 1000 ms, so 5 frames.
		assertEquals(5, frames.size());

		// The frame already scheduled at 1250 ms still comes, making 6. After it, the next wait is
		// one second, so the 7th frame lands at 2250 ms, not at 2249.
		Global_Sp.settime(app, 0);
		wait(250);
		assertEquals(1000, Global_Sp.gettime(app));
		wait(999);
		assertEquals(6, frames.size());
		wait(1);
		assertEquals(7, frames.size());
	}

	@Test
	public void noFramesWhileHiddenOrDestroyedAndFramesAgainWhenVisible() {
		WallpaperService.Engine engine = start();
		engine.onVisibilityChanged(false);
		wait(5000);
		// Hiding right after the first frame stops all further frames.
		assertEquals(1, frames.size());

		engine.onVisibilityChanged(true);
		// Becoming visible draws at once (2 frames), then one second later the 3rd.
		main.idle();
		wait(1000);
		assertEquals(3, frames.size());

		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		wait(5000);
		// After the surface is destroyed no more frames are posted.
		assertEquals(3, frames.size());
	}

	@Test
	public void withNothingSavedBlankFramesAreStillPosted() {
		start();
		wait(3000);
		// Frames at 0, 1000, 2000 and 3000 ms give 4 frames; with no photo the pixel stays fully
		// transparent (0).
		assertEquals(4, frames.size());
		assertEquals(0, frames.get(3).getPixel(0, 0));
	}
}
