/*
 * Image load listener that holds the spinner of one pager page. MagnifyPagerAdapter creates a new
 * one for each page, so each load toggles only the spinner inflated with that page.
 */
package com.garletra.app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;

class MagnifyImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
	final MagnifyPagerAdapter adapter;
	MagnifyImageLoadListener(MagnifyPagerAdapter adapter, ProgressBar spinner)
	{
		this.adapter = adapter;
		this.progressBar = spinner;
	}
	
	// loading started: show the spinner
	@Override
	public void onLoadingStarted(String arg0, View arg1)
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	// loading complete: hide the spinner
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2)
	{
		progressBar.setVisibility(View.GONE);
	}

	// loading failed or cancelled: hide the spinner too
	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2)
	{
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * A cancelled load also hides the spinner, so a page left unloaded does not keep spinning.
	 */
	@Override
	public void onLoadingCancelled(String arg0, View arg1)
	{
		progressBar.setVisibility(View.GONE);
	}
	
	/**
	 * Taken from the page layout at construction and final, so a listener never switches to
	 * another page's spinner.
	 */
	private final ProgressBar progressBar;
}
