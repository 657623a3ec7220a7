/*
 * Feeds HorizontalListView with one thumbnail per Image. Each thumbnail is decoded from its path
 * at 70 dp through BigPicPagerAdapter.decode. The selected position, given at construction and
 * changed by setSelItem, gets a white background, and all other rows stay transparent.
 */
package com.ht.ivsel.bigiv.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ht.ivsel.bigiv.view.Dip2px;
import com.ht.ivsel.bigiv.view.pageradapter.BigPicPagerAdapter;
import com.ht.ivsel.multi_image_selector.bean.Image;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.util.List;

/**
 * The thumbnail strip under the big picture; the shown picture's thumbnail is framed.
 */
public class HorAdapter extends BaseAdapter {

	private List<Image> mImages;
	private Context mContext;
	/**
	 * A value outside the list's range leaves every row transparent.
	 */
	private int mSelItem;

	public HorAdapter(List<Image> images, Context context, int selected) {
		mImages = images;
		mContext = context;
		mSelItem = selected;
	}

	public void setSelItem(int selItem) {
		mSelItem = selItem;
		// Notifying makes HorizontalListView lay itself out again through its observer, so the
		// frame moves at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mImages.size();
	}

	@Override
	public Object getItem(int position) {
		return mImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(mContext)
				.inflate(UZResourcesIDFinder.getResLayoutID("adapter_hor"), parent, false);
		ImageView imageView = (ImageView) view.findViewById(UZResourcesIDFinder.getResIdID("sim_iv"));
		// The thumbnail is decoded again on every getView, at most 70 dp a side. A null bitmap
		// from an unreadable file leaves the image view empty.
		imageView.setImageBitmap(BigPicPagerAdapter.decode(mImages.get(position).path, Dip2px.dip2px(mContext, 70)));
		view.setBackgroundColor(position == mSelItem ? Color.WHITE : Color.TRANSPARENT);
		return view;
	}
}
