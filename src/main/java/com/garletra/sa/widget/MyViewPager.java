/*
 * ViewPager whose paging can be switched off. While locked it neither intercepts nor handles
 * touches, so gestures reach the child views. Unlocked, it behaves as a ViewPager, except that an
 * IllegalArgumentException while intercepting counts as not intercepting.
 */
package com.garletra.sa.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的ViewPager, 锁定后不随手势翻页 (图片缩放时)
 */
public class MyViewPager extends ViewPager {
	private boolean locked;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (locked) {
			return false;
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// 多点缩放图片时ViewPager可能拿到无效的触点
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !locked && super.onTouchEvent(ev);
	}
}
