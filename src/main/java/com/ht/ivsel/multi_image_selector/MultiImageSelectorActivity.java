package com.ht.ivsel.multi_image_selector;

/**
 * The multi image selector; of it only the selection limit is used here.
 */
public class MultiImageSelectorActivity {

	/**
	 * How many pictures may be selected at most.
	 */
	public static int mDefaultCount = 9;
}
