/*
 * Shows the device albums in a grid: initViews gives AlbumLoader the context, reads the album list
 * in one call, hands it to an AlbumAdapter and attaches that adapter to the grid, with item clicks
 * going to a listener that is given this activity.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.GridView;

import com.garletra.sa.adapter.AlbumAdapter;
import com.garletra.sa.image.AlbumLoader;

import java.util.List;

public class AlbumSelect extends BaseActivity{

	private GridView gridView;
	String type = null;
	String bookId = "";
	private AlbumLoader albumHelper = new AlbumLoader();
	List albums = null;
	private AlbumAdapter albumAdapter = null;
	private Handler handler = new AlbumSelectHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);
	
	private void initViews(){
		setTitleText("选择相册文件");
    	showBackButton();
    	
    	albumHelper.setContext(context);
        albums = albumHelper.getAlbums();
		albumAdapter = new AlbumAdapter(context);
		albumAdapter.addItems(albums);
		gridView = (GridView)findViewById(R.id.pic_grid);
		// Spacing of 5 is scaled to the screen height through App.scaleSize.
		gridView.setHorizontalSpacing(App.scaleSize(5));
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setVerticalSpacing(App.scaleSize(5));

		gridView.setAdapter(albumAdapter);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.album_select);
		// The bookid and type extras are read before initViews runs.
		bookId = getIntent().getStringExtra("bookid");//图书id
		type = getIntent().getStringExtra("type");
		initViews();
	}
}
