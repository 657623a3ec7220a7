/*
 * Adapts a list of ImageBucket for a list view. Each row shows the album's name, its picture count
 * and its first picture as the cover. Layouts and view ids are looked up by name through
 * UZResourcesIDFinder.
 */
package com.example.testpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.util.List;

/**
 * The albums: cover, name and count of each.
 */
public class ImageBucketAdapter extends BaseAdapter {

	private Activity act;
	private List<ImageBucket> dataList;

	public ImageBucketAdapter(Activity act, List<ImageBucket> list) {
		this.act = act;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is filled again as it is; only a missing one is inflated.
		View view = convertView != null ? convertView : act.getLayoutInflater()
				.inflate(UZResourcesIDFinder.getResLayoutID("item_image_bucket"), parent, false);
		ImageBucket bucket = dataList.get(position);
		((TextView) view.findViewById(UZResourcesIDFinder.getResIdID("name"))).setText(bucket.bucketName);
		((TextView) view.findViewById(UZResourcesIDFinder.getResIdID("count"))).setText("" + bucket.count);
		// The cover is imageList's first item, so an empty album would throw here. Albums built by
		// AlbumHelper always receive their first picture when they are created.
		ImageGridActivity.showImage((ImageView) view.findViewById(UZResourcesIDFinder.getResIdID("image")), bucket.imageList.get(0));
		return view;
	}
}
