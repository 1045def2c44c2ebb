/*
 * Base screen that gives subclasses a shared title bar, a slot for their own content, a progress
 * dialog, an alert builder, an HTTP client and image options. onCreate sets the base layout and
 * then wires the dialogs and the title bar, so subclasses must call super.onCreate before
 * addContentLayout, setTitleText or the button helpers, which all use fields set there. The right
 * and back buttons report clicks to onClick here; subclasses override it for their own ids and
 * call super so the back button still finishes the screen. Push tracking is paused and resumed
 * along with the screen.
 */
package com.garletra.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.loopj.android.http.AsyncHttpClient;

public class BaseActivity extends Activity implements View.OnClickListener {

	private TextView titleText;
	private Button rightButton;
	private ImageView backButton;
	protected ProgressDialog progressDialog;
	public Context context;
	protected AlertDialog.Builder alertBuilder;
	private LinearLayout baseLayout;
	private RelativeLayout titleLayout;
	private LinearLayout.LayoutParams titleLayoutParams;
	private RelativeLayout.LayoutParams rightButtonParams;
	/**
	 * One client per screen instance, shared by every request a subclass sends through this field.
	 */
	protected AsyncHttpClient httpClient = new AsyncHttpClient();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions imageOptions;

	private void initDialogs() {
		// context is only set here, so getVersionName, addContentLayout and showToast must run
		// after onCreate.
		context = this;
		progressDialog = new ProgressDialog(context);
		// Not cancelable, so only a dismiss call, including the one in onKeyDown on back, hides
		// it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍候...");
		alertBuilder = new AlertDialog.Builder(context);
		initImageOptions();
	}
	
	private void initTitleBar() {
		rightButton = (Button) findViewById(R.id.searchButton);
		rightButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back_but);
		backButton.setOnClickListener(this);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		titleLayoutParams = (LinearLayout.LayoutParams) titleLayout
				.getLayoutParams();
		// The title bar's parent must be a LinearLayout for this cast; its height comes from
		// App.scaleSize(50).
		titleLayoutParams.height = App.scaleSize(50);
		titleLayout.setLayoutParams(titleLayoutParams);
	}

	// Display options used when loading images
	public void initImageOptions() {
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(20)).build();
	}

	public void setRightButtonIcon(int resource) {
		rightButtonParams = (RelativeLayout.LayoutParams) rightButton
				.getLayoutParams();
		rightButtonParams.width = App.scaleSize(50);
		rightButtonParams.height = App.scaleSize(30);
		// Zero keeps the current background and text and only shows the button; otherwise the text
		// comes from a string resource with the same entry name as the drawable, e.g. drawable ok
		// gives string ok, which must exist.
		if (resource == 0) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setBackgroundResource(resource);
			rightButton.setText(getResources().getIdentifier(getResources().getResourceEntryName(resource), "string", getPackageName()));
			rightButton.setVisibility(View.VISIBLE);
		}
		rightButton.setLayoutParams(rightButtonParams);
	}

	public String getVersionName() {
		PackageManager pm = context.getPackageManager();
		// Stays empty if the package lookup fails.
		String version = "";
		PackageInfo info;
		try {
			info = pm.getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	public void addContentLayout(int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, then added to base_layout below the title bar, filling the
		// space.
		View view = inflater.inflate(layoutId, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		baseLayout.addView(view);
	}

	public void showToast(String info) {
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}

	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	public void setTitleText(String titleName) {
		titleText.setText(titleName);
	}

	public void showBackButton() {
		backButton.setVisibility(View.VISIBLE);
	}

	public void confirmLogout() {
		// A static LoginActivity.tencent session, if set, is logged out before the prompt shows,
		// whatever the user then picks.
		if (LoginActivity.tencent != null) {
			LoginActivity.tencent.logout(context);
		}
		alertBuilder.setTitle("确定要退出吗？");
		alertBuilder.setPositiveButton("确定", new ExitAppListener(this))
				.setNegativeButton("取消", null).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_activity);
		titleText = (TextView) findViewById(R.id.title);
		baseLayout = (LinearLayout) findViewById(R.id.base_layout);
		initDialogs();
		initTitleBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; the right button falls through to default.
		switch (v.getId()) {
		case R.id.back_but:
			this.finish();
			break;
		default:
			break;
		}
	}

	// 用户按返回事件执行dialog.dismiss()
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always dismisses the progress dialog, then the key goes on to normal handling,
			// so back still closes the screen.
			this.progressDialog.dismiss();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
