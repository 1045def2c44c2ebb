/*
 * Shows the image paths passed in the "imgList" extra in a grid through PicAdapter, which records
 * the user's picks in its selectedItems map. Tapping the confirm button, whose id is
 * R.id.searchButton, has one of two outcomes depending on the "type" extra. With that extra, the
 * picked paths are appended to the shared BitmapDecoder.selectedPaths, capped at three, and the
 * screen closes. Without it, each picked file is posted to the album named by the "bookid" extra,
 * and each reply goes to PicUploadResponseHandler.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.PicAdapter;
import app.image.BitmapDecoder;
import com.garletra.sa.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PicActivity extends BaseActivity {

	private final String addImgPath = "appclub/addImgToClubImgBook.action";
	private String type = null;
	private String bookId = "";
	int count = 0;
	boolean isFirst = true;

	// 网格视图对象,选择某个相册后将其内的图片读出加以显示
	private GridView picGrid = null;
	// 图片列表数据
	private List imgList = null;
	// 相册网格图片适配器类
	private PicAdapter picAdapter = null;

	/**
	 * Cleared and refilled on every upload, so repeated taps never accumulate duplicate paths.
	 */
	List selectedPaths = new ArrayList<String>();

	private void initViews() {
		setTitleText("选择图片");
		setRightButtonIcon(R.drawable.icon_ok);
		bookId = getIntent().getStringExtra("bookid");
		type = getIntent().getStringExtra("type");
		imgList = (List) getIntent().getSerializableExtra("imgList");
		picAdapter = new PicAdapter(this, uploadHandler);
		picAdapter.addItems(imgList);
		picGrid = (GridView) findViewById(R.id.pic_grid);
		picGrid.setAdapter(picAdapter);
	}

	/**
	 * Sends one request per file; if building the params for a file throws, the method returns,
	 * later files are skipped, and the earlier requests have already been sent.
	 */
	private void uploadPictures() {
		Iterator iter = picAdapter.selectedItems.values().iterator();
		selectedPaths.clear();
		while (iter.hasNext()) {
			selectedPaths.add((String) iter.next());
		}
		for (int i = 0; i < selectedPaths.size(); i++) {
			RequestParams param = new RequestParams();
			try {

				param.put("clubimgbookid", bookId);
				File file = new File((String) selectedPaths.get(i));
				param.put("img", file);
			} catch (Exception e) {

				e.printStackTrace();
				Log.e("图片上传失败", "未找到图片文件");
				return;
			}
			httpClient.post(AppConfig.serverBase + addImgPath, param,
					new PicUploadResponseHandler(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:

			// Example of the cap: if selectedPaths already holds 2 paths and 3 are picked, only
			// the first path the iterator reaches is added.
			if (type != null) {
				Iterator iter = picAdapter.selectedItems.values().iterator();
				while (iter.hasNext()) {
					String path = (String) iter.next();
					if (BitmapDecoder.selectedPaths.size() < 3)
						BitmapDecoder.selectedPaths.add(path);
				}
				finish();

			} else {
				uploadPictures();
			}

			break;
		default:
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.album_select);
		initViews();
	}

	/**
	 * Initialized at construction, so it is ready before onCreate passes it to PicAdapter.
	 */
	Handler uploadHandler = new PicMessageHandler(this);

}
