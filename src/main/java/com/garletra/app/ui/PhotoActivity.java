/*
 * Shows the photos of one club album in a grid and offers an upload button. The album id and name
 * come from the intent, and the id is sent on each load and passed on to AlbumSelect when the
 * button is pressed. onResume clears the adapter and posts the album query every time, so the grid
 * is rebuilt on each return, with PhotoListHandler filling it.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.util.List;

/**
 * 相册图片查看
 */

public class PhotoActivity extends BaseActivity {

	private GridView photoGrid;
    com.garletra.sa.adapter.ClubImageAdapter imageAdapter;
    private String albumName;
    /**
     * Null when the intent has no albumId extra; it is sent as bookid both in the query and to
     * AlbumSelect.
     */
    private String albumId = null;
	private Button searchButton;
	private RelativeLayout.LayoutParams buttonParams;
	String[] photoUrls;
	List photos;
    private AdapterView.OnItemClickListener itemClickListener = new PhotoItemClickListener(this);
	
	private void initViews() {
		setTitleText(albumName);
		showBackButton();
	
		imageAdapter = new com.garletra.sa.adapter.ClubImageAdapter(context);
		photoGrid = (GridView) findViewById(R.id.gridView1);
		photoGrid.setOnItemClickListener(itemClickListener);
		photoGrid.setAdapter(imageAdapter);
		
		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setBackgroundResource(R.drawable.unloud_icon);
		searchButton.setText(R.string.unloud_icon);
		searchButton.setVisibility(View.VISIBLE);
		
		buttonParams = (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
		buttonParams.rightMargin = App.scaleSize(10);
		// 设置按钮大小
		buttonParams.width = App.scaleSize(40);
		buttonParams.height = App.scaleSize(40);
		searchButton.setLayoutParams(buttonParams);

		searchButton.setOnClickListener(this);
	}

	private void loadPhotos() {
		RequestParams params = new RequestParams();
		params.put("bookid", albumId);
	    httpClient.post(AppConfig.serverBase + "appclub/getImgsFromClubImgBook.action", params, new PhotoListHandler(this));
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.searchButton) {
			// 跳转相册选择界面
	        Intent intent = new Intent(context, AlbumSelect.class);
	        intent.putExtra("bookid", albumId);
	        startActivity(intent);
		}

		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentLayout(R.layout.photo_activity);

		// Read before initViews, which uses albumName as the title.
		albumId = getIntent().getStringExtra("albumId");
		albumName = getIntent().getStringExtra("name");
		
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps each resume from stacking a second copy of the photos.
		imageAdapter.clear();
		loadPhotos();
	}
}
