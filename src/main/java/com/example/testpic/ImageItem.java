package com.example.testpic;

import java.io.Serializable;

/**
 * A picture of the device's media store.
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	/**
	 * Only drives the checkbox; has_list holds the selection itself.
	 */
	public boolean isSelected = false;
}
