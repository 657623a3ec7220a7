package com.example.testpic;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * Saves the picture as picName.JPEG in the app's picture folder, adds it to yapic_list and takes
	 * the finished path off the head of has_list.
	 */
	public static void saveBitmap(Bitmap bm, String picName) throws IOException {
		// Falls back to the app's internal files when external storage isn't available.
		File dir = TestPicActivity.instance_test.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(TestPicActivity.instance_test.getFilesDir(), Environment.DIRECTORY_PICTURES);
		}
		dir.mkdirs();
		File file = new File(dir, picName + ".JPEG");
		FileOutputStream out = new FileOutputStream(file);
		try {
			// The stream closes even when compress throws.
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		// Only reached after the file is written, so a failed save leaves both lists as they were.
		TestPicActivity.yapic_list.add(file.getPath());
		// Index 0 is removed, so pictures must be saved in has_list order.
		TestPicActivity.has_list.remove(0);
	}
}
