/*
 * Checks that the manifest makes Global the application class and that the package's launch intent
 * resolves to Seleted_Image, which then opens with an empty photo grid.
 */
package com.pellavan.myphotochanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the host starts Global from the manifest, then the launcher activity. Run alone: mvn test -Dtest=AppStartTest */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void manifestStartsGlobalAndTheLauncherOpensSeletedImage() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof Global);
		Host.MediaProvider.register();

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Seleted_Image.class.getName(), launch.getComponent().getClassName());
		Seleted_Image screen = Robolectric.buildActivity(Seleted_Image.class, launch).setup().get();
		// No provider rows means the grid's adapter has zero items.
		assertEquals(0, ((GridView) screen.findViewById(R.id.gvfor_selected_photo)).getCount());
	}
}
