/*
 * Full-screen image viewer that pages through the images passed in the launching intent
 * ("alllist"), starting at "position". The current index is shared by the pager, the thumbnail
 * strip, the "n/total" counter and the checkbox. The checkbox adds the current image to the
 * selected list or moves it to the remove list, and the "other" count is added when checking
 * against the selection limit. Tapping an image shows or hides the head and bottom bars. The
 * submit button, the back button and the hardware back key each return RESULT_OK with "sellist",
 * "removelist" and "isFinish", which is true only for submit.
 */
package com.ht.ivsel.bigiv.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ht.ivsel.bigiv.view.adapter.HorAdapter;
import com.ht.ivsel.bigiv.view.pageradapter.BigPicPagerAdapter;
import com.ht.ivsel.multi_image_selector.MultiImageSelectorActivity;
import com.ht.ivsel.multi_image_selector.bean.Image;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图显示Activity
 * 
 */
public class BigPicActivity extends Activity {
	/**
	 * Every image shown, read from "alllist" and indexed by position.
	 */
	private ArrayList<Image> mImages;
	/**
	 * Read from "sellist", changed in place by the checkbox, and returned under the same key.
	 */
	private List<Image> mSelectedImages;
	/**
	 * Images unchecked in this screen. The checkbox logic takes an image out of one list when it
	 * puts it in the other.
	 */
	private List<Image> mRemoveImages = new ArrayList<Image>();
	/**
	 * Index of the current image, read by the pager, the strip, the counter and the checkbox.
	 */
	private int position;
	/**
	 * Added to the selection size for the limit check and the button label. For example, other=2
	 * with 3 selected gives 5 against mDefaultCount.
	 */
	private int other;
	private TextView current_tv;
	private RelativeLayout head_rel;
	private LinearLayout bottom_linear;
	private ImageView btn_back;
	private Button mSubmitButton;
	private CheckBox check_box;
	private HackyViewPager viewPager;
	private HorizontalListView horizontalListView;
	private HorAdapter horAdapter;
	/**
	 * True while the head and bottom bars are shown; a tap on an image flips it.
	 */
	private boolean uiShow = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layouts, ids, strings and animations are looked up by name through UZResourcesIDFinder.
		setContentView(UZResourcesIDFinder.getResLayoutID("activity_big_iv"));
		mImages = getIntent().getParcelableArrayListExtra("alllist");
		mSelectedImages = getIntent().getParcelableArrayListExtra("sellist");
		position = getIntent().getIntExtra("position", 0);
		other = getIntent().getIntExtra("other", 0);
		// Must run after the extras are read, because initView uses position and both lists.
		initView();
	}

	private void initView() {
		current_tv = (TextView) findViewById(UZResourcesIDFinder
				.getResIdID("current_tv"));
		head_rel = (RelativeLayout) findViewById(UZResourcesIDFinder
				.getResIdID("head_rel"));
		bottom_linear = (LinearLayout) findViewById(UZResourcesIDFinder
				.getResIdID("bottom_linear"));
		btn_back = (ImageView) findViewById(UZResourcesIDFinder
				.getResIdID("btn_back"));
		check_box = (CheckBox) findViewById(UZResourcesIDFinder
				.getResIdID("check_box"));
		mSubmitButton = (Button) findViewById(UZResourcesIDFinder
				.getResIdID("commit"));
		// Submit returns the lists with isFinish true.
		mSubmitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("sellist",
						(Serializable) mSelectedImages);
				bundle.putSerializable("removelist",
						(Serializable) mRemoveImages);
				bundle.putBoolean("isFinish", true);
				intent.putExtras(bundle);
				BigPicActivity.this.setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		// Same result as submit, but with isFinish false.
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("sellist",
						(Serializable) mSelectedImages);
				bundle.putSerializable("removelist",
						(Serializable) mRemoveImages);
				bundle.putBoolean("isFinish", false);
				intent.putExtras(bundle);
				BigPicActivity.this.setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		check_box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// isChecked already holds the new state after the click.
				if (check_box.isChecked()) {
					// The limit is reached when the selection plus other equals mDefaultCount. For
					// example, with a limit of 9, other=2 and 7 selected, the box is unchecked
					// again and a toast is shown.
					if (mSelectedImages.size() + other == MultiImageSelectorActivity.mDefaultCount) {
						Toast.makeText(BigPicActivity.this, UZResourcesIDFinder
								.getResStringID("mis_msg_amount_limit"),
								Toast.LENGTH_SHORT).show();
						check_box.setChecked(false);
						return;
					}
					// The contains checks keep each image at most once in each list.
					if (!mSelectedImages.contains(mImages.get(position))) {
						mSelectedImages.add(mImages.get(position));
						if (mRemoveImages.contains(mImages.get(position))) {
							mRemoveImages.remove(mImages.get(position));
						}
					}
				} else {
					if (mSelectedImages.contains(mImages.get(position))) {
						mSelectedImages.remove(mImages.get(position));
						if (!mRemoveImages.contains(mImages.get(position))) {
							mRemoveImages.add(mImages.get(position));
						}
					}
				}
				// The button's count and enabled state follow every change.
				updateDoneText();
			}
		});
		// Runs before the pager is set up, using the start position from the intent.
		setCurrentItemShow();
		viewPager = (HackyViewPager) findViewById(UZResourcesIDFinder
				.getResIdID("view_pager"));
		viewPager.setAdapter(new BigPicPagerAdapter(mImages, this,
				new ViewPagerItemClick()));
		viewPager.setBackgroundColor(Color.BLACK);
		// false jumps straight to the start page with no scroll animation.
		viewPager.setCurrentItem(position, false);

		horizontalListView = (HorizontalListView) findViewById(UZResourcesIDFinder
				.getResIdID("pic_simple_list_view"));
		horAdapter = new HorAdapter(mImages, this, position);
		horizontalListView.setAdapter(horAdapter);
		horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
					long id) {
				// Distant thumbnails jump at once; adjacent ones scroll smoothly. From 2, a tap on
				// 5 jumps and a tap on 3 animates.
				if (Math.abs(itemPosition - position) > 1) {
					viewPager.setCurrentItem(itemPosition, false);
				} else {
					viewPager.setCurrentItem(itemPosition);
				}
				position = itemPosition;
			}
		});

		// Each page change updates position, the strip highlight, the counter, the checkbox and
		// the strip scroll.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				position = i;
				horAdapter.setSelItem(i);
				setCurrentItemShow();
				horScrollto(i);
			}

			@Override
			public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Brings the start thumbnail into view once the strip exists.
		horScrollto(position);

		updateDoneText();
	}

	/**
	 * HorizontalListView 滚动到指定位置位置
	 * 
	 * @param position
	 *            大图到当前索引
	 */
	private void horScrollto(int position) {
		// Thumbnails are taken as 70dp wide. The visible range is the last visible index minus the
		// screen width divided by that size. At 1080px and 210px per thumbnail, that is 5, so a
		// last index of 9 gives the range 4 to 9. The check reads the field this.position.
		int screenLastPosition = horizontalListView.getLastVisiblePosition();
		int screenStart = screenLastPosition
				- getWindowManager().getDefaultDisplay().getWidth()
				/ Dip2px.dip2px(this, 70);
		int screenEnd = screenLastPosition;
		if (this.position >= screenStart && this.position < screenEnd) {
			return;
		}
		// The scroll offset puts the target near the right edge: position 12 gives (12-5+1)*210 =
		// 1680. It is clamped between 0 and size*210.
		int x = (position - (screenEnd - screenStart) + 1)
				* Dip2px.dip2px(this, 70);
		if (x < 0) {
			x = 0;
		} else if (x > mImages.size() * Dip2px.dip2px(this, 70)) {
			x = mImages.size() * Dip2px.dip2px(this, 70);
		}
		horizontalListView.scrollTo(x);
	}

	private void setCurrentItemShow() {
		// Shown 1-based, so index 0 of 8 reads "1/8".
		current_tv.setText(position + 1 + "/" + mImages.size());
		if (mSelectedImages.contains(mImages.get(position))) {
			check_box.setChecked(true);
		} else {
			check_box.setChecked(false);
		}
	}

	/**
	 * Gets taps on pager images and toggles the bars.
	 */
	class ViewPagerItemClick implements BigPicPagerAdapter.OnImageClickListener {
		@Override
		public void onClick() {
			if (uiShow) {
				hideHBUI();
			} else {
				showHBUI();
			}
		}
	}

	private void showHBUI() {
		uiShow = true;
		// The bars are made visible before the slide-in starts, so the animation can be seen.
		head_rel.setVisibility(View.VISIBLE);
		bottom_linear.setVisibility(View.VISIBLE);
		Animation bottomAnim = AnimationUtils.loadAnimation(this,
				UZResourcesIDFinder.getResAnimID("anim_bottom_in"));
		Animation topAnim = AnimationUtils.loadAnimation(this,
				UZResourcesIDFinder.getResAnimID("anim_top_in"));
		head_rel.startAnimation(topAnim);
		bottom_linear.startAnimation(bottomAnim);
	}

	private void hideHBUI() {
		uiShow = false;
		Animation bottomAnim = AnimationUtils.loadAnimation(this,
				UZResourcesIDFinder.getResAnimID("anim_bottom_out"));
		Animation topAnim = AnimationUtils.loadAnimation(this,
				UZResourcesIDFinder.getResAnimID("anim_top_out"));
		head_rel.startAnimation(topAnim);
		bottom_linear.startAnimation(bottomAnim);
		// The bars become GONE only when the bottom animation ends, so they stay drawn while
		// sliding out.
		bottomAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				head_rel.setVisibility(View.GONE);
				bottom_linear.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Update done button by select image data
	 * 
	 */
	private void updateDoneText() {
		int size = 0;
		// With no selection, size stays 0 and submit is disabled.
		if (mSelectedImages == null || mSelectedImages.size() <= 0) {
			mSubmitButton
					.setText(UZResourcesIDFinder.getResStringID("mis_action_done"));
			mSubmitButton.setEnabled(false);
		} else {
			size = mSelectedImages.size();
			mSubmitButton.setEnabled(true);
		}
		// The label is always rebuilt from the format string with the done text, size + other and
		// the limit.
		mSubmitButton.setText(getString(UZResourcesIDFinder
				.getResStringID("mis_action_button_string"),
				getString(UZResourcesIDFinder.getResStringID("mis_action_done")),
				size + other,
				MultiImageSelectorActivity.mDefaultCount));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same result as the back button, isFinish false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("sellist", (Serializable) mSelectedImages);
			bundle.putSerializable("removelist", (Serializable) mRemoveImages);
			bundle.putBoolean("isFinish", false);
			intent.putExtras(bundle);
			BigPicActivity.this.setResult(Activity.RESULT_OK, intent);
			finish();
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
}
