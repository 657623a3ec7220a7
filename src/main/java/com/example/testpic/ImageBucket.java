package com.example.testpic;

import java.io.Serializable;
import java.util.List;

/**
 * An album: its name and its pictures.
 */
public class ImageBucket implements Serializable {
	/**
	 * Matches imageList.size(); AlbumHelper raises both together.
	 */
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
