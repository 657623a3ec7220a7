package com.example.testpic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class Bimp {

	/**
	 * The picture at path, scaled down by a power of two until neither side passes 1000 pixels;
	 * IOException when it can't be read.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		return revitionImageSize(path, 1000);
	}

	public static Bitmap revitionImageSize(String path, int maxSide) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the size. An unreadable file leaves both sides at -1, the loop stops at i = 0
		// and the decode below gives null.
		BitmapFactory.decodeFile(path, options);
		int i = 0;
		// Smallest power of two that brings both sides to maxSide or less: 3000x2000 with 1000
		// gives i = 2, so 750x500.
		while (Math.ceil(options.outWidth / Math.pow(2, i)) > maxSide || Math.ceil(options.outHeight / Math.pow(2, i)) > maxSide) {
			i++;
		}
		options.inSampleSize = (int) Math.pow(2, i);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("can't decode " + path);
		}
		return bitmap;
	}
}
