/*
 * Signs a user in, either with an account and password or through Weibo or QQ authorization. A
 * password login posts straight to the authToken endpoint. The third-party paths authorize through
 * each SDK. requestWeiboUser, requestQQUserInfo and saveUserInfo then fetch that platform's
 * profile and post it to the server. The SDKs report back through onActivityResult, which forwards
 * each result to whichever SDK handlers exist.
 */
package com.garletra.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;
import com.garletra.sa.config.AppConfig;

import java.util.LinkedHashSet;
import java.util.Set;

public class LoginActivity extends BaseActivity
{
	private LinearLayout buttonLayout;
	private RequestListener weiboListener;
	private EditText accountEdit;
	private EditText passwordEdit;
    private TagAliasCallback tagAliasCallback;
	private WeiboAuth weiboAuth; 
	/**
	 * Created in onCreate and shown by requestQQUserInfo; the user cannot cancel it.
	 */
	ProgressDialog loginProgressDialog; 
	private ImageView logoImage;
	private SsoHandler ssoHandler;
	private FrameLayout pwdLayout;
	Oauth2AccessToken accessToken;	
	private QQAuth qqAuth; 
	/**
	 * Public and static, so the QQ client created by qqLogin can be reached from other classes and
	 * outlives a single instance of this screen.
	 */
	public static Tencent tencent;	
	private LinearLayout inputLayout;
	private LinearLayout textLayout;
	private LinearLayout thirdlyLayout;
	private LinearLayout.LayoutParams linearParams;
	private RelativeLayout.LayoutParams relativeParams;
			
	/**
	 * Listeners are built when the object is constructed, each holding this activity, before
	 * onCreate runs.
	 */
	public LoginActivity()
	{
		weiboListener = new WeiboUserInfoListener(this);
		tagAliasCallback = new JpushTagAliasCallback(this);
	 }
	 
	/**
	 * Makes an asynchronous GET for the Weibo user's profile by uid and access token. The result
	 * goes to weiboListener and is not returned.
	 */
	final void requestWeiboUser(long uid, String token)
	{
		WeiboParameters parameters = new WeiboParameters();
		parameters.put("uid", uid); 
		parameters.put("access_token", token);
		// 请求用户数据
		AsyncWeiboRunner.requestAsync(AppConfig.weiboUserUrl, parameters, "GET", weiboListener);				
	}
	// 请求QQ用户信息
	void requestQQUserInfo(String qqinfo)
	{
		// Does nothing unless qqLogin has created qqAuth and its session is valid; in that case no
		// dialog is shown and no request is made. The qqinfo string is passed through to
		// QqUserInfoListener.
		if(qqAuth != null && qqAuth.isSessionValid())
		{
			loginProgressDialog.show();
			UserInfo info = new UserInfo(context, qqAuth.getQQToken());
			info.getUserInfo(new QqUserInfoListener(this, this, qqinfo));
		}
	}
	// 保存用户信息
	final void saveUserInfo(String nickName, String accountName, String genderName, String loginType)
	{	
		RequestParams params = new RequestParams();		
		params.put("nickName", nickName);
		params.put("account",accountName);
		params.put("sex",genderName);
		params.put("logintype",loginType);
		// The avatar URL comes from AppConfig, not from the arguments, so it must be set there
		// before this call.
		params.put("tximg", AppConfig.avatarUrl);
	    httpClient.post(AppConfig.serverBase + "mobile/saveOrUpdateUserInfoForOAuth.action", params, new OAuthLoginHandler(this));
	}	
	// 设定Jpush别名
	final void setJPushAlias(String userId)
	{
	    // The user id is registered as the only tag, and the alias argument is passed as null.
	    Set<String> sets = new LinkedHashSet<String>();
	    sets.add(userId);
	    JPushInterface.setAliasAndTags(context, null, sets, tagAliasCallback);
	}
	// 控件初始化
	private void initViews()
	{
		logoImage = (ImageView)findViewById(R.id.log_img);
		// Each LayoutParams cast must match the parent of its view: the first four views need
		// LinearLayout parents and the last two RelativeLayout parents, or the cast throws. Every
		// size goes through App.scaleSize before it is applied.
		linearParams = (LinearLayout.LayoutParams)logoImage.getLayoutParams();
		linearParams.topMargin = App.scaleSize(25);
		linearParams.width = App.scaleSize(102);
		linearParams.height = App.scaleSize(141);
		logoImage.setLayoutParams(linearParams);
		
		inputLayout = (LinearLayout)findViewById(R.id.input_layout);
		linearParams = (LinearLayout.LayoutParams)inputLayout.getLayoutParams();
		linearParams.topMargin = App.scaleSize(35);
		inputLayout.setLayoutParams(linearParams);
		
		pwdLayout = (FrameLayout)findViewById(R.id.pwd_layout);
		linearParams = (LinearLayout.LayoutParams)pwdLayout.getLayoutParams();
		linearParams.topMargin = App.scaleSize(15);
		pwdLayout.setLayoutParams(linearParams);
		
		buttonLayout = (LinearLayout)findViewById(R.id.button_layout);
		linearParams = (LinearLayout.LayoutParams)buttonLayout.getLayoutParams();
		linearParams.topMargin = App.scaleSize(15);
		linearParams.height = App.scaleSize(50);
		buttonLayout.setLayoutParams(linearParams);
		
		textLayout = (LinearLayout)findViewById(R.id.text_layout);
		relativeParams = (RelativeLayout.LayoutParams)textLayout.getLayoutParams();
		relativeParams.bottomMargin = App.scaleSize(5);
		textLayout.setLayoutParams(relativeParams);
		
		thirdlyLayout = (LinearLayout)findViewById(R.id.thirdly_layout);
		relativeParams = (RelativeLayout.LayoutParams)thirdlyLayout.getLayoutParams();
		relativeParams.topMargin = App.scaleSize(20);
		thirdlyLayout.setLayoutParams(relativeParams);
		
		accountEdit = (EditText)findViewById(R.id.login_account);
		passwordEdit = (EditText)findViewById(R.id.login_password);
	}
	// 新浪微博授权登录
	private void weiboLogin()
	{
		weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");	
		// The SSO flow ends in onActivityResult, which must reach ssoHandler.authorizeCallBack for
		// WeiboAuthCallback to be invoked.
		ssoHandler = new SsoHandler(this, weiboAuth);
		ssoHandler.authorize(new WeiboAuthCallback(this));			
	}
	// QQ登陆处理
	private void qqLogin()
	{
		// Both QQ objects are rebuilt on every tap: qqAuth backs requestQQUserInfo and tencent
		// drives the login.
		qqAuth = QQAuth.createInstance(AppConfig.qqAppId, context);
		tencent = Tencent.createInstance(AppConfig.qqAppId, getApplicationContext());
		if (tencent != null)
		{ 
			QqLoginListener qqUi = new QqLoginListener(this, this);
			tencent.login(this, "all", qqUi);			
		} 
		else
			Log.e("mTencent", "null"); 		
	}
	// 登陆
	private void login()
	{
		// Both fields are trimmed, so input of only spaces counts as empty. The account is checked
		// first, so with both fields empty only the account message is shown.
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();	
		if(TextUtils.isEmpty(account))
			showToast("\u5e10\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		else if(TextUtils.isEmpty(password))
			showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		else
		{
			RequestParams params = new RequestParams();
			params.put("userName", account);
			params.put("userPass", password);
		    httpClient.post(AppConfig.serverBase + "mobile/authToken.action", 
		    params, new LoginResponseHandler(this));
		}
	}	
    // 第三方授权回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// Request codes are not checked, so each result goes to both the Weibo handler and the QQ
    	// client when they exist.
    	super.onActivityResult(requestCode, resultCode, data);   	
    	if(ssoHandler != null) 
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);    		
    	if(tencent != null)
    		tencent.onActivityResult(requestCode, resultCode, data); 		
    }	
	// 实现点击事件
	public void onClickListener(View v)
	{	
		// Ids not listed here are ignored.
		switch (v.getId())
		{	
		case R.id.registered:
			startActivity(new Intent(context, RegisteredActivity.class));
			break;	
		case R.id.forget_pwd:
			startActivity(new Intent(context, ForgetPasswordActivity.class));
			break;		
		case R.id.login:
			login();
			break;
		case R.id.qq_login:
			qqLogin();
			break;
		case R.id.sina_login:
			weiboLogin();
			break;		
		}
	}
	// 创建事件
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		// The dialog is made before initViews and before any QQ request can use it.
		loginProgressDialog = new ProgressDialog(context);
		loginProgressDialog.setMessage("\u8bf7\u7a0d\u5019...");
		loginProgressDialog.setCancelable(false);
		initViews();
	}
	// 暂停
    @Override
    protected void onPause()
    {
        super.onPause();
        // JPush is told of each pause and resume of this screen, as it is on the other screens.
        JPushInterface.onPause(this);
    }	
	// 恢复
    @Override
    protected void onResume()
    {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
