/*
 * Saves photo paths through Global_Sp, opens Seleted_Image_Show and checks that its grid has one
 * cell per saved path and that each cell's thumbnail shows the colour of one saved photo. With
 * nothing saved, the grid opens empty.
 */
package com.pellavan.myphotochanger;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** Job 4: the second screen shows each saved photo once. */
@RunWith(RobolectricTestRunner.class)
public class SeletedImageShowTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Builds the screen through setup, so it is created, started and resumed, and returns its
	 * photo grid.
	 */
	private GridView open() {
		return Robolectric.buildActivity(Seleted_Image_Show.class).setup().get()
				.findViewById(R.id.gv_for_show_image);
	}

	@Test
	public void eachSavedPhotoIsACellShowingThatPhoto() throws Exception {
		Global_Sp.setpicture(app, new HashSet<>(asList(Host.photo("red", Color.RED), Host.photo("blue", Color.BLUE))));
		GridView grid = open();
		assertEquals(2, grid.getCount());
		// Thumbnails decode off the main thread and fade in, so this polls. A set is compared
		// because a HashSet of paths keeps no cell order.
		Host.await(() -> {
			Set<Integer> shown = new HashSet<>();
			for (int i = 0; i < grid.getChildCount(); i++) {
				shown.add(Host.thumbnail(grid.getChildAt(i).findViewById(R.id.img1)));
			}
			return shown.equals(new HashSet<>(asList(Color.RED, Color.BLUE)));
		});
	}

	@Test
	public void nothingSavedOpensWithAnEmptyGrid() {
		assertEquals(0, open().getCount());
	}
}
