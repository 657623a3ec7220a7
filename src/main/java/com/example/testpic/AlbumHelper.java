/*
 * Loads every picture in the external media store, pairs each with its thumbnail path and groups
 * them by album. The albums are cached in one shared helper. init must run before the first
 * getImagesBucketList, since both queries go through the content resolver it stores. Albums keep
 * the order in which the media store first returns them.
 */
package com.example.testpic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store, grouped by album.
 */
public class AlbumHelper {

	/**
	 * Created on the first getHelper call; the same helper and its cached albums then serve every
	 * caller.
	 */
	private static AlbumHelper instance;
	private ContentResolver cr;
	private List<ImageBucket> bucketList;

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// The resolver is compared by identity. Only a different one clears the cache, which makes
		// the next getImagesBucketList query again.
		if (cr != context.getContentResolver()) {
			cr = context.getContentResolver();
			bucketList = null;
		}
	}

	/**
	 * The albums, read again from the media store when refresh is set or none were read yet.
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || bucketList == null) {
			buildImagesBucketList();
		}
		return bucketList;
	}

	private void buildImagesBucketList() {
		Map<String, String> thumbnails = new HashMap<String, String>();
		// Maps image id to thumbnail file path. A picture with no thumbnail row gets a null
		// thumbnailPath, and when one image has several thumbnails, the last one read wins.
		Cursor cursor = cr.query(Thumbnails.EXTERNAL_CONTENT_URI, new String[] { Thumbnails.IMAGE_ID, Thumbnails.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		cursor = cr.query(Media.EXTERNAL_CONTENT_URI, new String[] { Media._ID, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 2 is the bucket id. The first picture seen for an id creates its album,
				// named from column 3, so every album holds at least one picture.
				ImageBucket bucket = buckets.get(cursor.getString(2));
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(3);
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(cursor.getString(2), bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		// A null picture cursor leaves an empty list, never a null one.
		bucketList = new ArrayList<ImageBucket>(buckets.values());
	}
}
