/*
 * Shows a club's photo albums as a grid backed by ClubAlbumAdapter, plus three preview slots whose
 * clicks open PhotoActivity for the first three entries of albums. onCreate inflates the layout
 * and wires the views. onResume posts the club id to the album-list action, so the data is fetched
 * again each time the screen returns to the front, and AlbumListHandler receives this activity to
 * handle the reply. The top-right button opens a popup menu whose item clicks go to
 * PhotoAlbumListItemClickListener. showAddAlbumDialog asks for a new album name and hands it to
 * AddClubImgBookListener.
 */
package com.garletra.app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ClubAlbumAdapter;
import com.garletra.sa.config.AppConfig;

import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class PhotoAlbumList extends BaseActivity {

	private Button searchButton;
	private GridView albumGrid;
	/**
	 * Relative path appended to AppConfig.serverBase in loadAlbums.
	 */
	private final String imgBookPath = "appclub/getClubImgBook.action";
	PopupWindow popupWindow;
	/**
	 * Parallel to icons: index 0 pairs the first label with the join icon, and index 1 pairs the
	 * second label with the upload icon.
	 */
	String[] titles = { "新建相册", "上\t\t\t传" };
	int[] icons = { R.drawable.join, R.drawable.unloud_icon };

	// 预览图 一
	ImageView no1Image;
	ImageView no2Image;
	ImageView no3Image;
	private LinearLayout.LayoutParams layoutParams;

	String clubId;

	ClubAlbumAdapter albumAdapter;

	/**
	 * Each map is read through its "id" and "name" keys; onClick reads entries 0 to 2 to fill the
	 * PhotoActivity extras.
	 */
	List<Map<String, String>> albums;
	Intent intent;
	/**
	 * Three slots, matched by index to albumTitles and to albums entries 0, 1 and 2.
	 */
	LinearLayout[] albumLayouts = new LinearLayout[3];
	TextView[] albumTitles = new TextView[3];

	/**
	 * Field initializers run at construction, so both listeners exist before initViews attaches
	 * gridItemListener and showPopupMenu attaches popupItemListener.
	 */
	private AdapterView.OnItemClickListener popupItemListener = new PhotoAlbumListItemClickListener(
			this);

	private AdapterView.OnItemClickListener gridItemListener = new ClubAlbumItemClickListener(
			this);

	private void initViews() {
		setTitleText("相册");
		showBackButton();
		albumAdapter = new ClubAlbumAdapter(context);
		// Taken from the launching intent and sent as "clubid" on every loadAlbums call; if the
		// extra is absent the value is null.
		clubId = getIntent().getStringExtra("clubId");

		albumGrid = (GridView) findViewById(R.id.album_grid);
		// A colour of 0 is fully transparent, so pressing a grid cell shows no selector highlight.
		albumGrid.setSelector(new ColorDrawable(0));
		albumGrid.setOnItemClickListener(gridItemListener);
		albumGrid.setAdapter(albumAdapter);

		albumLayouts[0] = (LinearLayout) findViewById(R.id.albums1);
		albumLayouts[1] = (LinearLayout) findViewById(R.id.albums2);
		albumLayouts[2] = (LinearLayout) findViewById(R.id.albums3);
		albumTitles[0] = (TextView) findViewById(R.id.no1_text);
		albumTitles[1] = (TextView) findViewById(R.id.no2_text);
		albumTitles[2] = (TextView) findViewById(R.id.no3_text);

		searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setBackgroundResource(R.drawable.add_img_icon);
		searchButton.setText(R.string.add_img_icon);
		searchButton.setVisibility(View.VISIBLE);
		// Clicks land in this activity's onClick, which routes them by view id.
		searchButton.setOnClickListener(this);

		no1Image = (ImageView) findViewById(R.id.no_1);
		// The LayoutParams object is edited in place and then set back so the new scaled size
		// takes effect.
		layoutParams = (LinearLayout.LayoutParams) no1Image.getLayoutParams();
		layoutParams.width = App.scaleSize(202);
		layoutParams.height = App.scaleSize(175);
		no1Image.setLayoutParams(layoutParams);

		no2Image = (ImageView) findViewById(R.id.no_2);
		layoutParams = (LinearLayout.LayoutParams) no2Image.getLayoutParams();
		layoutParams.height = App.scaleSize(79);
		layoutParams.width = App.scaleSize(150);
		no2Image.setLayoutParams(layoutParams);

		no3Image = (ImageView) findViewById(R.id.no_3);
		// no3Image is given the very same params object as no2Image, so the two share the size
		// scaled from 150 by 79.
		no3Image.setLayoutParams(layoutParams);

		albumLayouts[0].setOnClickListener(this);
		albumLayouts[1].setOnClickListener(this);
		albumLayouts[2].setOnClickListener(this);
	}

	/**
	 * Called from onResume rather than onCreate, so coming back from PhotoActivity or the
	 * new-album dialog triggers a fresh request.
	 */
	final void loadAlbums() {
		RequestParams param = new RequestParams();
		param.put("clubid", clubId);
		httpClient.post(AppConfig.serverBase + imgBookPath, param,
				new AlbumListHandler(this));
	}

	/**
	 * A new PopupWindow is built on each tap; TeamAdapter is given this activity.
	 */
	private void showPopupMenu() {

		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_more, null);
		ListView listView = (ListView) view.findViewById(R.id.listView1);
		listView.setBackgroundColor(getResources().getColor(R.color.green));
		TeamAdapter adapter = new TeamAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(popupItemListener);
		popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				android.R.color.transparent));
		// 设置setOutsideTouchable(true), 触摸屏幕其他区域能够让 popup window 消失
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		// Being focusable lets the popup take key input such as Back, which dismisses it.
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		// Shifts the popup left by half the button's width, for example -40 pixels for an 80-pixel
		// button, and down by App.scaleSize(1).
		popupWindow.showAsDropDown(searchButton, -searchButton.getWidth() / 2,
				App.scaleSize(1));

	}

	/**
	 * The EditText is passed to AddClubImgBookListener so the typed name is read when the positive
	 * button is pressed; the negative button has no listener and simply closes the dialog.
	 */
	final void showAddAlbumDialog() {
		final EditText nameEdit = new EditText(context);
		new AlertDialog.Builder(this).setTitle("相册名称").setView(nameEdit)
				.setPositiveButton("确定", new AddClubImgBookListener(this, nameEdit))
				.setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			showPopupMenu();
			
			break;
		// albums1 to albums3 map to albums indices 0 to 2, passing that entry's "id" as albumId
		// and its "name" as name.
		case R.id.albums1:
			intent = new Intent(context, PhotoActivity.class);
			intent.putExtra("albumId", (String) ((Map) albums.get(0))
					.get("id"));
			intent.putExtra("name", (String) ((Map) albums.get(0))
					.get("name"));
			startActivity(intent);
			
			break;
		case R.id.albums2:
			intent = new Intent(context, PhotoActivity.class);
			intent.putExtra("albumId", (String) ((Map) albums.get(1))
					.get("id"));
			intent.putExtra("name", (String) ((Map) albums.get(1))
					.get("name"));
			startActivity(intent);
			
			break;
		case R.id.albums3:
			intent = new Intent(context, PhotoActivity.class);
			intent.putExtra("albumId", (String) ((Map) albums.get(2))
					.get("id"));
			intent.putExtra("name", (String) ((Map) albums.get(2))
					.get("name"));
			startActivity(intent);
			
			break;
		default:
			break;
		}
		// Runs after the switch for every view, so the base class still sees the clicks handled
		// here.
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The content layout has to be added before initViews, because its findViewById calls need
		// those views.
		super.addContentLayout(R.layout.photo_album_list);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAlbums();
	}

}
