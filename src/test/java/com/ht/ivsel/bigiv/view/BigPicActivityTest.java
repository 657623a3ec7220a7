/*
 * Tests BigPicActivity, the full-screen preview, started with the extras alllist, sellist,
 * position and other. start() writes three PNG files 40, 41 and 42 pixels wide, marks the given
 * indexes as selected, builds the activity and idles the main looper. shown() joins the page
 * counter, the check box state and the commit label into one string, so each step can be checked
 * with one assertion. On commit or back, the activity finishes and returns isFinish together with
 * its lists, which result() reads.
 */
package com.ht.ivsel.bigiv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ht.ivsel.multi_image_selector.bean.Image;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigPicActivityTest {

	ArrayList<Image> all = new ArrayList<Image>();
	BigPicActivity activity;

	/** Starts the preview as the selector does: three real pictures, some selected. */
	void start(int position, int other, int... selected) throws Exception {
		ArrayList<Image> sel = new ArrayList<Image>();
		for (int i = 0; i < 3; i++) {
			File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// The widths differ, so each file holds a different picture.
				Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			all.add(new Image(file.getPath(), file.getName(), i));
		}
		for (int i : selected) {
			// Selected entries copy only the path from all; their name is null and their time is
			// 0.
			sel.add(new Image(all.get(i).path, null, 0));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPicActivity.class)
				.putParcelableArrayListExtra("alllist", all).putParcelableArrayListExtra("sellist", sel)
				.putExtra("position", position).putExtra("other", other);
		activity = Robolectric.buildActivity(BigPicActivity.class, intent).setup().get();
		// Work posted while the activity starts has to run before any view is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	<T extends View> T view(String id) {
		return (T) activity.findViewById(UZResourcesIDFinder.getResIdID(id));
	}

	String shown() {
		return ((TextView) view("current_tv")).getText() + " " + ((CheckBox) view("check_box")).isChecked() + " "
				+ ((TextView) view("commit")).getText();
	}

	Bundle result() {
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getResultIntent().getExtras();
	}

	@Test
	public void tickingAndPagingThenCommit() throws Exception {
		start(1, 0, 1);
		// Position 1 is shown one-based as 2/3, and it is ticked because index 1 was passed as
		// selected.
		assertEquals("2/3 true 完成(1/9)", shown());
		((ViewPager) view("view_pager")).setCurrentItem(2);
		assertEquals("3/3 false 完成(1/9)", shown());
		view("check_box").performClick();
		assertEquals("3/3 true 完成(2/9)", shown());
		((ViewPager) view("view_pager")).setCurrentItem(1);
		view("check_box").performClick();
		assertEquals("2/3 false 完成(1/9)", shown());
		view("commit").performClick();
		assertEquals(true, result().getBoolean("isFinish"));
		// After ticking picture 2 and unticking picture 1, sellist holds only picture 2 and
		// removelist holds only picture 1.
		assertEquals(all.subList(2, 3), result().getSerializable("sellist"));
		assertEquals(all.subList(1, 2), result().getSerializable("removelist"));
	}

	@Test
	public void tickRefusedAtTheLimit() throws Exception {
		// 8 picked elsewhere plus 1 selected reaches 9 of 9, so ticking picture 0 is refused: it
		// stays unticked and a toast is shown.
		start(0, 8, 1);
		view("check_box").performClick();
		assertEquals("1/3 false 完成(9/9)", shown());
		assertEquals("已达到最多可选数量", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backIconAndKeyGiveTheSelectionUnfinished() throws Exception {
		start(0, 0, 0);
		view("btn_back").performClick();
		assertFalse(result().getBoolean("isFinish"));
		// Back returns the selection unchanged, with isFinish false.
		assertEquals(1, ((List<?>) result().getSerializable("sellist")).size());
		start(0, 0);
		// The back key is handled through onKeyUp, which gives the same unfinished result.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(result().getBoolean("isFinish"));
	}

	@Test
	public void tapHidesAndShowsBarsAndThumbnailShowsItsPicture() throws Exception {
		start(0, 0);
		((ViewGroup) view("view_pager")).getChildAt(0).performClick();
		// Delayed work of up to one second runs before the header's visibility is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, view("head_rel").getVisibility());
		((ViewGroup) view("view_pager")).getChildAt(0).performClick();
		assertEquals(View.VISIBLE, view("bottom_linear").getVisibility());

		ViewGroup strip = view("pic_simple_list_view");
		// x lies 5 pixels inside the third thumbnail, so a down and up at that point taps it.
		float x = strip.getChildAt(2).getLeft() + 5;
		long now = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
		// The tap moves the pager to picture 3 without ticking it, so the selection count stays at
		// 0.
		assertEquals("3/3 false 完成(0/9)", shown());
	}
}
