/*
 * Shows a full-screen pager over the bitmaps held in BitmapDecoder, with one black-backed
 * ImageView per bitmap. onCreate copies BitmapDecoder's bitmaps and selected paths into this
 * activity's own lists, builds the pages, and opens at the index given by the "ID" extra, which
 * defaults to 0. The close, delete and confirm buttons and the page-change listener each receive
 * this activity, so they can reach its public lists and its position field.
 */
package com.garletra.app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.BitmapDecoder;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewActivity extends BaseActivity {

	RelativeLayout rootLayout;
	public int position;
	ViewPager viewPager;
	PicPagerAdapter pagerAdapter;
	int currentPage;

	ArrayList pageViews = null;
	public List bitmaps = new ArrayList();
	public List<String> paths = new ArrayList<String>();
	public List bitmapCache = new ArrayList();

	/**
	 * pageViews is created lazily on the first call; if there are no bitmaps it stays null when it
	 * is handed to PicPagerAdapter.
	 */
	private void addPageView(Bitmap bit) {
		if (pageViews == null) {
			pageViews = new ArrayList();
		}
		ImageView temp = new ImageView(this);
		temp.setBackgroundColor(Color.BLACK);
		temp.setImageBitmap(bit);
		temp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		pageViews.add(temp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.pic_preview);

		showBackButton();
		setTitleText("预览");

		rootLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// An ARGB colour giving a translucent black backdrop.
		rootLayout.setBackgroundColor(0x70000000);
		// The new lists hold the same element references, but later adds or removes on
		// BitmapDecoder's lists do not change these copies.
		for (int i = 0; i < BitmapDecoder.bitmaps.size(); i++) {
			bitmaps.add(BitmapDecoder.bitmaps.get(i));
		}
		for (int i = 0; i < BitmapDecoder.selectedPaths.size(); i++) {
			paths.add(BitmapDecoder.selectedPaths.get(i));
		}

		// Taken once from BitmapDecoder at creation and kept in a public field for the listeners
		// that receive this activity.
		position = BitmapDecoder.decodedCount;

		Button close = (Button) findViewById(R.id.photo_bt_exit);
		close.setOnClickListener(new PicPreviewCloseListener(this));

		Button del = (Button) findViewById(R.id.photo_bt_del);
		del.setOnClickListener(new DeletePicClickListener(this));

		Button send = (Button) findViewById(R.id.photo_bt_enter);
		send.setOnClickListener(new SavePicClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);

		for (int i = 0; i < bitmaps.size(); i++) {
			addPageView((Bitmap) bitmaps.get(i));
		}
		pagerAdapter = new PicPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		int ID = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(ID);
	}

	/**
	 * The field initializer runs before onCreate, so the listener already exists when
	 * setOnPageChangeListener uses it.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PicPageChangeListener(
			this);

}
