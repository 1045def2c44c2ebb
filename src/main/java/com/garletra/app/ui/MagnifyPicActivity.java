/*
 * Full-screen pager over picture URLs passed in the intent. It opens at a given index and shows
 * the current number over the total. The pager adapter and the page change listener both get a
 * reference to this activity. Restored state brings back the current page and the pager's lock
 * flag.
 */
package com.garletra.app.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.sa.widget.MyViewPager;

public class MagnifyPicActivity extends BaseActivity
{
	String imageDir = "";
	private String[] picUrls;
	ImageLoader imageLoader2;
	DisplayImageOptions displayOptions;
	TextView imageNumText;
	private TextView sumText;
	private MyViewPager viewPager;
	
	// 图片页面变化
	private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new MagnifyPageChangeListener(this);
	// 创建事件
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		addContentLayout(R.layout.magnify_pic_activity);
		showBackButton();
		// With no tag extra the directory is dynamic_img/, and any tag selects club_img/. A url
		// extra overrides both.
		imageDir = getIntent().getStringExtra("tag") == null ? "dynamic_img/" : "club_img/";
		if(getIntent().getStringExtra("url") != null)
			imageDir = getIntent().getStringExtra("url");
		imageLoader2 = ImageLoader.getInstance();
		// Placeholders cover loading, an empty URI and failure. RGB_565 uses two bytes per pixel
		// instead of four.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		//获取图片Url数组
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// The intent must carry a bundle extra holding a picUrls array; position defaults to 0.
		picUrls = bundle.getStringArray("picUrls");
		
		//获取初始位置
		int position = bundle.getInt("position", 0);
		
		imageNumText = (TextView) findViewById(R.id.img_num);
		// The counter is 1-based: position 2 with five URLs reads 3 and /5.
		imageNumText.setText(position + 1 + "");
			
		sumText = (TextView) findViewById(R.id.sum);
		sumText.setText("/" + picUrls.length);
		
		viewPager = (MyViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new MagnifyPagerAdapter(this, picUrls));
		
		//设置第一次加载的位置
		viewPager.setCurrentItem(position);
		
		//设置页面变化监听器
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		//设置ViewPager的锁定状态
		if (savedInstanceState != null)
		{
			// onSaveInstanceState writes only the position, so isLocked falls back to false when
			// it is absent.
			position = savedInstanceState.getInt("STATE_POSITION");
			viewPager.setCurrentItem(position);
			boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
			viewPager.setLocked(isLocked);
		}
	}
	
	// 保存
	@Override
	public void onSaveInstanceState(Bundle outState)
	{		
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}
}
