/*
 * Shows the pictures of one album in a grid with a check box on each; the pictures arrive in the
 * intent as a serialized list of ImageItem. Selection is shared through TestPicActivity's static
 * has_list of paths and its selectnum count. On opening, items already in has_list are marked, and
 * each tap flips one item and updates both. The bt button only closes the screen, which leaves the
 * selection in has_list.
 */
package com.example.testpic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.IOException;
import java.util.List;

/**
 * The pictures of one album; a tap selects or unselects a picture in TestPicActivity.has_list.
 */
public class ImageGridActivity extends Activity {

	List<ImageItem> dataList;
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(UZResourcesIDFinder.getResLayoutID("activity_image_grid"));
		// The flags that come with the list are not used; isSelected is recomputed from has_list
		// by path.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(TestPicActivity.EXTRA_IMAGE_LIST);
		for (ImageItem item : dataList) {
			item.isSelected = TestPicActivity.has_list.contains(item.imagePath);
		}
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return dataList.size();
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
				View view = convertView != null ? convertView : getLayoutInflater()
						.inflate(UZResourcesIDFinder.getResLayoutID("item_image_grid"), parent, false);
				// The picture is decoded again on each getView, at most 200 pixels a side.
				showImage((ImageView) view.findViewById(UZResourcesIDFinder.getResIdID("image")), dataList.get(position));
				((CheckBox) view.findViewById(UZResourcesIDFinder.getResIdID("isselected"))).setChecked(dataList.get(position).isSelected);
				return view;
			}
		};
		GridView gridView = (GridView) findViewById(UZResourcesIDFinder.getResIdID("gridview"));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = dataList.get(position);
				// has_list and selectnum change together on every tap; unselecting removes the
				// path by value, not by index.
				item.isSelected = !item.isSelected;
				if (item.isSelected) {
					TestPicActivity.has_list.add(item.imagePath);
					TestPicActivity.selectnum++;
				} else {
					TestPicActivity.has_list.remove(item.imagePath);
					TestPicActivity.selectnum--;
				}
				// Redraws the check boxes from the flipped isSelected flags.
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(UZResourcesIDFinder.getResIdID("bt")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is handed back here; the caller reads has_list.
				finish();
			}
		});
	}

	/**
	 * Shows the item's thumbnail (or its picture, made small); the placeholder when there is none.
	 */
	static void showImage(ImageView imageView, ImageItem item) {
		// Prefers the thumbnail path. With maxSide 200, a 1200×900 picture is decoded with
		// inSampleSize 8, since 1200/8 = 150 is the first size that fits.
		try {
			imageView.setImageBitmap(Bimp.revitionImageSize(item.thumbnailPath != null ? item.thumbnailPath : item.imagePath, 200));
		} catch (IOException e) {
			// An unreadable file shows TestPicActivity's shared bimap instead.
			imageView.setImageBitmap(TestPicActivity.bimap);
		}
	}
}
