/*
 * Every layout pass removes all children and asks the adapter for fresh views of only the visible
 * positions. Each view is placed at its index times the item width, minus the scroll offset.
 * mScrollX is the only scroll state: drags, scrollTo and setAdapter change it and request a
 * layout, and onLayout clamps it into range. getView always receives a null convertView, so no
 * view is reused.
 */
package com.ht.ivsel.bigiv.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out in one row that scrolls sideways; all items are as wide as the
 * first. A tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Pixels the row is scrolled in from its start; it may be out of range until the next layout
	 * clamps it.
	 */
	private int mScrollX;
	private int mFirstPosition;
	/**
	 * mDownX is where the touch began and serves the tap test; mLastX is the last x seen and gives
	 * the drag deltas.
	 */
	private float mDownX;
	private float mLastX;
	/**
	 * Any adapter change lays the row out again, which rereads the count and the views.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		// The adapter is registered at once, so it must not be null here.
		mAdapter.registerDataSetObserver(mObserver);
		mScrollX = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public int getFirstVisiblePosition() {
		return mFirstPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		// Counts the children of the last layout; before any layout this gives mFirstPosition - 1.
		return mFirstPosition + getChildCount() - 1;
	}

	/**
	 * Scrolls the row so that it starts x pixels in.
	 */
	public void scrollTo(int x) {
		mScrollX = x;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Old children are dropped first, so views from earlier passes don't pile up.
		removeAllViewsInLayout();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		if (count == 0) {
			return;
		}
		int width = right - left;
		int height = bottom - top;
		// Position 0 fixes the width of every item. The same view is reused below when the row
		// starts at position 0.
		View child = mAdapter.getView(0, null, this);
		int itemWidth = measure(child, height);
		// Clamps the offset to 0 through total width minus view width: 10 items of 100 px in a 350
		// px view allow 0 to 650. When the items fit, the upper bound is negative, and the max
		// turns it into 0.
		mScrollX = Math.max(0, Math.min(mScrollX, count * itemWidth - width));
		// E.g. mScrollX 650 with 100 px items makes position 6 the first one, drawn at x = -50.
		mFirstPosition = mScrollX / itemWidth;
		// Adds items while their left edge is still inside the view; with offset 650 and width
		// 350, that is positions 6 to 9.
		for (int i = mFirstPosition; i < count && i * itemWidth - mScrollX < width; i++) {
			// Position 0 was already fetched and measured above, so getView(0) runs only once a
			// pass.
			if (i != 0) {
				child = mAdapter.getView(i, null, this);
				measure(child, height);
			}
			// addViewInLayout with true skips the extra layout request that addView would make.
			addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
			int x = i * itemWidth - mScrollX;
			// Each child gets the shared itemWidth, whatever width it measured for itself.
			child.layout(x, 0, x + itemWidth, height);
		}
	}

	private int measure(View child, int height) {
		// A fixed positive layout width is measured exactly. MATCH_PARENT, WRAP_CONTENT or missing
		// params let the child choose its own width.
		int width = child.getLayoutParams() != null ? child.getLayoutParams().width : -1;
		child.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		// The width is at least 1, so the divisions by itemWidth in onLayout never divide by zero.
		return Math.max(1, child.getMeasuredWidth());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging left scrolls forward: a finger moving 30 px left adds 30 to mScrollX.
			mScrollX += (int) (mLastX - event.getX());
			mLastX = event.getX();
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
			// A release within touch slop of where the touch went down counts as a tap; longer
			// moves were drags.
			if (Math.abs(event.getX() - mDownX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
						// The child whose horizontal span holds x is the tapped one, and its
						// adapter position is mFirstPosition plus the child index.
						performItemClick(child, mFirstPosition + i, mAdapter.getItemId(mFirstPosition + i));
					}
				}
			}
			return true;
		default:
			// Any other action, such as ACTION_CANCEL, gets the default handling.
			return super.onTouchEvent(event);
		}
	}
}
