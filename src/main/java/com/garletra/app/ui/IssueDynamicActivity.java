/*
 * Composes a text post and sends it to the server, with pictures attached in separate requests.
 * submitMood posts the text. uploadPictures sends each path in picturePaths as its own request,
 * tagged with a post id supplied by its caller. Pictures come from the album screen or the camera,
 * chosen in a popup. Camera shots are added to BitmapDecoder.selectedPaths in onActivityResult,
 * and the grid adapter rereads its images in initViews and again in onRestart.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.BitmapDecoder;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class IssueDynamicActivity extends BaseActivity
{
	private String contentText;  
	private EditText contentEdit; 	
	private Uri photoUri; 
	private Intent captureIntent;
	private String photoPath = null; 
	private PopupWindow popupWindow;
	private PicGridAdapter picGridAdapter = null;  
	private GridView picGrid = null; 	
	/**
	 * Set to the number of upload requests started, so it equals picturePaths.size() at the moment
	 * uploadPictures runs.
	 */
	int pictureCount = 0;
    /**
     * Raw list of file path strings; each element is cast to String when it is uploaded.
     */
    ArrayList picturePaths;
	// 上传照片
	void uploadPictures(String id)  throws FileNotFoundException
	{   
		// Sends one multipart POST per picture, all with the same dynamicmoodid, and an empty list
		// sends nothing and leaves the count at 0. RequestParams.put with a File throws
		// FileNotFoundException when the file is missing; the exception leaves the loop, and
		// pictures before it may already have been posted.
		pictureCount = picturePaths.size();
		for(int i = 0; i < picturePaths.size(); i++)
		{
			RequestParams	params = new RequestParams();		
			params.put("dynamicmoodid",id); 	
	        params.put("img", new File((String) picturePaths.get(i)));
	        httpClient.post(AppConfig.saveDynamicMoodImgUrl, params, new IssueUploadCountHandler(this));
		}
	}
	// 控件初始化
	private void initViews()
	{
		picturePaths = new ArrayList();		
		contentEdit = (EditText)findViewById(R.id.content);
		picGridAdapter = new PicGridAdapter(this);
		picGridAdapter.reloadImages(); 
		picGrid = (GridView) findViewById(R.id.pic_grid);
		picGrid.setAdapter(picGridAdapter);
		picGrid.setOnItemClickListener(new PicGridClickListener(this));
		// BitmapDecoder's lists are static and shared with other screens, so clearing them here
		// drops any selection left from an earlier compose screen.
		BitmapDecoder.bitmaps.clear();	
		BitmapDecoder.selectedPaths.clear(); 	
		BitmapDecoder.decodedCount = 0;
	}
	 // 发布心情
	private void submitMood()
	{	
		contentText = contentEdit.getText().toString();		
		// TextUtils.isEmpty rejects only empty text, so text made only of spaces is still posted.
		if(TextUtils.isEmpty(contentText))
			showToast("\u8bf7\u586b\u5199\u4f60\u6b64\u523b\u7684\u5fc3\u60c5\uff01");
		else
		{
			RequestParams params = new RequestParams();		
			params.put("userid",AppConfig.userId); 
			params.put("dynamicmoodcontent", contentText); 
			params.put("title", "");
			params.put("address", "");
		    // Title and address are sent as empty strings, and IssueSubmitHandler receives the
		    // response.
		    httpClient.post(AppConfig.saveDynamicMoodUrl, params, new IssueSubmitHandler(this));
		}
	}
	// 显示弹出窗口
	final void showPickerPopup()
	{
		// Reuses the booking layout: the self_help row becomes the album choice and phone_layout
		// the camera choice, and both send their clicks to onClick below.
		View view = LayoutInflater.from(context).inflate(R.layout.booking, null);
		RelativeLayout SelfHelpLayout = (RelativeLayout)view.findViewById(R.id.self_help);
		RelativeLayout PhoneLayout = (RelativeLayout)view.findViewById(R.id.phone_layout);
		SelfHelpLayout.setVisibility(View.VISIBLE);
		SelfHelpLayout.setOnClickListener(this);
		PhoneLayout.setOnClickListener(this);
		
		ImageView SelfHelpPic = (ImageView)view.findViewById(R.id.booking_img1);
		ImageView PhonePic = (ImageView)view.findViewById(R.id.booking_img2);
		SelfHelpPic.setImageResource(R.drawable.picture_icon);
		PhonePic.setImageResource(R.drawable.camera_icon);
		
		TextView SelfHelpText = (TextView)view.findViewById(R.id.booking_text1);
		TextView PhoneText = (TextView)view.findViewById(R.id.booking_text2);
		SelfHelpText.setText(getString(R.string.photo_album)); 
		PhoneText.setText(getString(R.string.taking_pictures));
		
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, with outside-touchable and focusable on, a tap
		// outside the popup can close it.
		popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		// The popup is centered in the window that holds the picture grid.
		popupWindow.showAtLocation(picGrid, Gravity.CENTER, 0, 0);
	}		
	// 切换键盘
	final void toggleSoftInput()
	{
		InputMethodManager imm =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  			
		imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);  
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(),0);  
	}
	// 活动结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 0 matches the camera launch in onClick, which set photoPath before starting
		// the camera. The list is capped at three, so with three paths already present a new shot
		// is not added.
		if(requestCode == 0 &&  resultCode == RESULT_OK)
			if(BitmapDecoder.selectedPaths.size() < 3)
				BitmapDecoder.selectedPaths.add(photoPath);
		super.onActivityResult(requestCode, resultCode, data);
	}
	// 实现点击事件
	@Override
	public void onClick(View v)
	{	
		switch (v.getId())
		{
		// 确定
		case R.id.searchButton:			
			submitMood();
			break;	
		// 相册
		case R.id.self_help:
			popupWindow.dismiss();
			// The album screen is started without a result; this screen refreshes its grid in
			// onRestart when it comes back.
			captureIntent = new Intent(context, AlbumSelect.class);
			captureIntent.putExtra("type", "circle");
			startActivity(captureIntent);
			break;
		// 拍摄
		case R.id.phone_layout:
			popupWindow.dismiss();
	        captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    	// The camera writes to a file in saImage on external storage, named after the current
	    	// time in milliseconds. Its path is kept in photoPath so onActivityResult can add it.
	    	File filed = new File(Environment.getExternalStorageDirectory() + "/saImage/", System.currentTimeMillis() + ".jpg");
			photoPath = filed.getPath();
			photoUri = Uri.fromFile(filed);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
	        startActivityForResult(captureIntent, 0);
			break;
		default:
			break;
		}
		// Every click is also passed on to BaseActivity after the cases above.
		super.onClick(v);
	}
	// 创建事件
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.issue_dynamic_activity);		
		setTitleText(getString(R.string.issue_dynamic));	
		showBackButton();
		setRightButtonIcon(R.drawable.ok);
		initViews();
	}
	
	protected void onRestart()
	{
		// Runs each time the activity returns from being stopped, for example after the album or
		// camera screen, so the grid shows the current selection.
		picGridAdapter.reloadImages();
		super.onRestart();
	}
}
