package com.uzmap.pkg.uzcore;

import android.content.res.Resources;

/**
 * Stand-in for the APICloud engine's core helpers: only the pixel to dip conversion.
 */
public class UZCoreUtil {

	public static int pixToDip(int pix) {
		return (int) (pix / Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
