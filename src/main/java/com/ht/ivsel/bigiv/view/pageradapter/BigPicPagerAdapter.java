/*
 * Backs a ViewPager with one ImageView per Image. The view is created in instantiateItem and
 * removed in destroyItem, so only the pages the pager keeps hold bitmaps. Each page is decoded so
 * that neither side passes the screen's longer side, and a tap on any page calls the single
 * OnImageClickListener. The static decode also serves HorAdapter's thumbnails.
 */
package com.ht.ivsel.bigiv.view.pageradapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ht.ivsel.multi_image_selector.bean.Image;

import java.util.List;

/**
 * One page per picture, decoded from its path to fit the screen; a tap on it calls the listener.
 */
public class BigPicPagerAdapter extends PagerAdapter {

	/**
	 * Called with no arguments, so the listener is not told which page was tapped.
	 */
	public interface OnImageClickListener {
		void onClick();
	}

	private List<Image> mImages;
	private Context mContext;
	private OnImageClickListener mListener;

	public BigPicPagerAdapter(List<Image> images, Context context, OnImageClickListener listener) {
		mImages = images;
		mContext = context;
		mListener = listener;
	}

	@Override
	public int getCount() {
		return mImages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object returned by instantiateItem is the ImageView itself, so an identity check
		// matches a view to its page.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		// The screen's longer side is used as the limit for both sides. On a 1080×1920 screen, a
		// 4000×3000 photo gets inSampleSize 4.
		imageView.setImageBitmap(decode(mImages.get(position).path, Math.max(dm.widthPixels, dm.heightPixels)));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onClick();
			}
		});
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Undoes the addView of instantiateItem.
		container.removeView((View) object);
	}

	/**
	 * The picture at path, scaled down by a power of two until neither side passes maxSide; null
	 * when it can't be read.
	 */
	public static Bitmap decode(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the bounds are read. An unreadable file sets outWidth
		// to -1, so the loop doesn't run and the second decode returns null.
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Uses integer division: 2500 px with maxSide 1000 gives 2500, then 1250, then 625, so
		// inSampleSize ends at 4.
		while (options.outWidth / options.inSampleSize > maxSide || options.outHeight / options.inSampleSize > maxSide) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
