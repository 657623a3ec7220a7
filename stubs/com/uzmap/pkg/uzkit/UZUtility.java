package com.uzmap.pkg.uzkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uzmap.pkg.uzcore.UZApplication;
import com.uzmap.pkg.uzcore.uzmodule.UZWidgetInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the APICloud engine's path and file helpers.
 */
public class UZUtility {

	private static final String ASSET = "file:///android_asset/";

	/** widget://x becomes the widget's own x; any other path stays. */
	public static String makeRealPath(String path, UZWidgetInfo widgetInfo) {
		if (path != null && path.startsWith("widget://")) {
			return widgetInfo.root + path.substring("widget://".length());
		}
		return path;
	}

	public static InputStream guessInputStream(String path) throws IOException {
		if (path.startsWith(ASSET)) {
			return UZApplication.getContext().getAssets().open(path.substring(ASSET.length()));
		}
		return new FileInputStream(path.startsWith("file://") ? path.substring("file://".length()) : path);
	}

	public static String getExternalCacheDir() {
		File dir = UZApplication.getContext().getExternalCacheDir();
		return (dir != null ? dir : UZApplication.getContext().getCacheDir()).getAbsolutePath() + "/";
	}

	public static Bitmap getLocalImage(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		try (InputStream in = guessInputStream(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
