/*
 * Updates the page counter text when a page is selected. Positions start at zero, so position 0
 * shows "1" and position 4 shows "5".
 */
package com.garletra.app.ui;

import android.support.v4.view.ViewPager;

class MagnifyPageChangeListener implements ViewPager.OnPageChangeListener
{
	final MagnifyPicActivity activity;
	MagnifyPageChangeListener(MagnifyPicActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0)
	{}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{}

	@Override
	public void onPageSelected(int arg0)
	{
		activity.imageNumText.setText(String.valueOf(arg0 + 1));
	}
}
