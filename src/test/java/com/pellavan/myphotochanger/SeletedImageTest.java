package com.pellavan.myphotochanger;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;

/** Jobs 2 and 3: picking photos on the launcher screen and saving the selection; job 6's banners. */
@RunWith(RobolectricTestRunner.class)
public class SeletedImageTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private Host.MediaProvider media;

	@Before
	public void device() {
		// A new provider is registered before each test, so paths and the recorded query never
		// carry over between tests.
		media = Host.MediaProvider.register();
	}

	private Seleted_Image open() {
		return Robolectric.buildActivity(Seleted_Image.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
	}

	private static CheckBox box(View cell) {
		return cell.findViewById(R.id.chk1);
	}

	@Test
	public void checkTwoOfThePhotosAndSaveThemWithDone() throws Exception {
		int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
		String[] photos = {Host.photo("a", colors[0]), Host.photo("b", colors[1]), Host.photo("c", colors[2])};
		media.paths.addAll(asList(photos));
		Seleted_Image screen = open();
		// The screen's query is recorded on setup: external images, newest DATE_TAKEN first.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.uri);
		assertEquals(MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC", media.sortOrder);

		GridView grid = screen.findViewById(R.id.gvfor_selected_photo);
		// All three cells are laid out at once, so each child index equals its adapter position.
		assertEquals(3, grid.getChildCount());
		// The provider returns rows in list order, so cell i should show colors[i] once its
		// thumbnail fades in.
		Host.await(() -> {
			for (int i = 0; i < 3; i++) {
				if (Host.thumbnail(grid.getChildAt(i).findViewById(R.id.im1)) != colors[i]) {
					return false;
				}
			}
			return true;
		});
		box(grid.getChildAt(0)).performClick();
		box(grid.getChildAt(2)).performClick();
		screen.findViewById(R.id.done).performClick();

		// Only the checked first and third paths are saved, replacing any earlier set.
		assertEquals(new HashSet<>(asList(photos[0], photos[2])), Global_Sp.getpicture(app));
		// Done also stores selectflag as 1 and opens Seleted_Image_Show, finishing this screen.
		assertEquals(1, app.getSharedPreferences(app.getPackageName(), 0).getInt("selectflag", 0));
		assertEquals(Seleted_Image_Show.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void doneWithNoneCheckedSavesTheEmptySetAndStays() throws Exception {
		// An earlier saved path shows that done with nothing checked overwrites it with the empty
		// set instead of leaving it.
		Global_Sp.setpicture(app, Collections.singleton("/earlier.jpg"));
		media.paths.add(Host.photo("a", Color.RED));
		Seleted_Image screen = open();
		screen.findViewById(R.id.done).performClick();

		assertEquals(Collections.emptySet(), Global_Sp.getpicture(app));
		// With zero checked, the screen shows a count toast and neither starts an activity nor
		// finishes.
		assertEquals("Total photos selected: 0", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aRecycledCellShowsItsOwnPositionsCheckState() throws Exception {
		media.paths.addAll(asList(Host.photo("a", Color.RED), Host.photo("b", Color.BLUE)));
		GridView grid = open().findViewById(R.id.gvfor_selected_photo);
		ListAdapter adapter = grid.getAdapter();
		// A null convertView makes the adapter build a fresh cell.
		View cell = adapter.getView(0, null, grid);
		box(cell).performClick();

		// Handing the same cell back for position 1 must clear the check state left over from
		// position 0. Asking for position 0 again must restore it.
		assertFalse(box(adapter.getView(1, cell, grid)).isChecked());
		assertTrue(box(adapter.getView(0, cell, grid)).isChecked());
		// getCheckedItems lists paths by position, so only the first path is returned.
		assertEquals(asList(media.paths.get(0)), ((Seleted_Image.imgadpter) adapter).getCheckedItems());
	}

	private static boolean banner(Activity screen) {
		ViewGroup layout = screen.findViewById(R.id.mainLayout1);
		// The banner, when present, is the last child of the screen's root layout.
		return layout.getChildAt(layout.getChildCount() - 1) instanceof AdView;
	}

	@Test
	public void bothScreensShowABannerOnlyWithANetwork() {
		assertTrue(banner(open()));
		assertTrue(banner(Robolectric.buildActivity(Seleted_Image_Show.class).setup().get()));

		// Clearing the active network makes screens opened afterwards skip the banner.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(banner(open()));
		assertFalse(banner(Robolectric.buildActivity(Seleted_Image_Show.class).setup().get()));
	}
}
