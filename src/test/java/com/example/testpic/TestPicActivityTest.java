/*
 * Drives the album picker from ablumselect.selectPic through TestPicActivity and
 * ImageGridActivity, then checks the paths JS gets back. A ContentProvider registered under the
 * authority "media" serves three JPEG files in two buckets. Before each test the files are
 * written, the rows are added, the provider is registered, the static selection is cleared,
 * selectPic is called, and the activity it started is built. TestPicActivity's static lists carry
 * the selection between the two screens, so the tests reset them and check that they end up empty.
 */
package com.example.testpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrobex.moduleDemo.ablumselect;
import com.uzmap.pkg.uzcore.Js;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestPicActivityTest {

	/** The device's media store: the pictures of MatrixCursor rows; no thumbnails. */
	public static class MediaStore extends ContentProvider {
		/**
		 * Refilled by openThePicker before every test and returned by query for the external
		 * images URI.
		 */
		static MatrixCursor rows;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any other URI, such as a thumbnail query, gets null, so the picker finds no
			// thumbnails.
			return uri.equals(Media.EXTERNAL_CONTENT_URI) ? rows : null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	Js js = new Js();
	UZModuleContext ctx;
	ActivityController<TestPicActivity> picker;

	@Before
	public void openThePicker() throws Exception {
		// Only the four columns the picker is expected to read: id, file path, bucket id and
		// bucket name.
		MediaStore.rows = new MatrixCursor(new String[] { Media._ID, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME });
		// The first picture, 2500x1200, is the one later expected back as 625x300, a quarter of
		// each side. The two smaller ones are kept at their own size.
		int[][] sizes = { { 2500, 1200 }, { 300, 200 }, { 100, 100 } };
		for (int i = 0; i < 3; i++) {
			File file = new File(js.activity.getCacheDir(), "p" + i + ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(sizes[i][0], sizes[i][1], Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
			}
			// Pictures 0 and 1 go to bucket b1, "Camera", and picture 2 goes to b2, "Screenshots".
			// This gives two albums, with Camera holding two pictures.
			MediaStore.rows.addRow(new Object[] { i, file.getPath(), i < 2 ? "b1" : "b2", i < 2 ? "Camera" : "Screenshots" });
		}
		Robolectric.setupContentProvider(MediaStore.class, "media");
		// has_list is static, so a selection left over from an earlier test would otherwise carry
		// into this one.
		TestPicActivity.has_list.clear();
		ctx = js.call(new ablumselect(js.activity.page), "selectPic", "{}");
		// selectPic starts TestPicActivity from the page. That started intent is taken from the
		// page activity and used to build the picker.
		picker = Robolectric.buildActivity(TestPicActivity.class, shadowOf(js.activity).getNextStartedActivity()).setup();
	}

	<T extends View> T view(Activity activity, String id) {
		return view(activity.getWindow().getDecorView(), id);
	}

	<T extends View> T view(View root, String id) {
		// Views are looked up by resource name through UZResourcesIDFinder rather than through R
		// ids.
		return (T) root.findViewById(UZResourcesIDFinder.getResIdID(id));
	}

	@Test
	public void twoPicturesPickedComeBackShrunk() throws Exception {
		GridView albums = view(picker.get(), "gridview");
		assertEquals(2, albums.getAdapter().getCount());
		TextView name = view(albums.getAdapter().getView(0, null, albums), "name");
		TextView count = view(albums.getAdapter().getView(0, null, albums), "count");
		// Album 0 is Camera, and its count shows its two pictures.
		assertEquals("Camera 2", name.getText() + " " + count.getText());

		// Opening album 0 starts ImageGridActivity, which is built from the intent the picker
		// started.
		albums.performItemClick(null, 0, 0);
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(picker.get()).getNextStartedActivity()).setup().get();
		GridView pictures = view(grid, "gridview");
		// Picture 0 is clicked once and picture 1 three times. The expected count of two holds
		// when each click toggles a picture, which leaves picture 1 ticked after the third click.
		pictures.performItemClick(null, 0, 0);
		pictures.performItemClick(null, 1, 1);
		pictures.performItemClick(null, 1, 1);
		pictures.performItemClick(null, 1, 1);
		view(grid, "bt").performClick();
		assertTrue(grid.isFinishing());
		// Pausing and resuming the picker makes its label reflect the selection made on the grid
		// screen.
		picker.pause().resume();
		assertEquals("相册(2)", ((TextView) view(picker.get(), "ishasselect")).getText().toString());

		view(picker.get(), "makesureselect").performClick();
		Js.await(() -> !ctx.answers.isEmpty());
		JSONArray paths = Js.last(ctx).getJSONArray("paths");
		assertEquals(2, paths.length());
		BitmapFactory.Options big = new BitmapFactory.Options();
		big.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(paths.getString(0), big);
		// The 2500x1200 picture comes back at 625x300, divided by 4 on each side.
		assertEquals("625x300", big.outWidth + "x" + big.outHeight);
		// The 300x200 picture comes back named p1.JPEG, with the upper-case extension.
		assertTrue(new File(paths.getString(1)).getName().equals("p1.JPEG"));
		// Both static lists are emptied once the answer has been sent.
		assertTrue(TestPicActivity.has_list.isEmpty() && TestPicActivity.yapic_list.isEmpty());
	}

	@Test
	public void aPictureThatCantBeReadIsSkipped() throws Exception {
		// This file is never written, so it can't be read. selectnum is set to 1 to match the one
		// entry in has_list.
		TestPicActivity.has_list.add(new File(js.activity.getCacheDir(), "gone.jpg").getPath());
		TestPicActivity.selectnum = 1;
		view(picker.get(), "makesureselect").performClick();
		Js.await(() -> !ctx.answers.isEmpty());
		// The unreadable picture is left out, giving an empty paths list, and the progress dialog
		// is closed afterwards.
		assertEquals("{\"paths\":[]}", Js.last(ctx).toString());
		assertFalse(picker.get().progressdialog.isShowing());
	}

	@Test
	public void nothingPickedAnswersAtOnceAndCancelCloses() throws Exception {
		view(picker.get(), "makesureselect").performClick();
		// With nothing picked, the answer is sent during the click itself, so no await is needed,
		// and the picker stays open.
		assertEquals("{\"paths\":[]}", Js.last(ctx).toString());
		assertFalse(picker.get().isFinishing());
		view(picker.get(), "canclehasselect").performClick();
		// Cancel sends a second answer and closes the picker.
		assertEquals(2, ctx.answers.size());
		assertTrue(picker.get().isFinishing());
	}
}
