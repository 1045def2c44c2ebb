/*
 * Detail screen for one circle post: it shows the post header and a paged comment list, and lets
 * the user comment, reply to a comment, praise, share and, when opened with an admin extra, delete
 * the post. initViews wires the adapter listeners and views, reads circleId from the intent, then
 * calls loadDetail and loadComments. Every server call posts circleId with a response handler that
 * is given this activity. commentInput and dialog exist only after showCommentDialog, and
 * replyMode chooses whether confirming sends a comment or a reply.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.garletra.sa.adapter.CircleCommentAdapter;
import com.garletra.sa.adapter.PositionListener;
import com.garletra.sa.adapter.ReplyTextListener;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.Circle;
import com.garletra.sa.model.Comment;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.util.Arrays;
import java.util.Timer;

public class CircleDetails extends BaseActivity{

    Circle circleInfo;
    CircleCommentAdapter commentAdapter;
    XListView commentList;
    private AlertDialog dialog;
    EditText commentInput;
    int index;
    private int page = 1;
	/**
	 * When true, replyInfo must be set, since updateCommentHint and sendReply read its fields.
	 */
	public boolean replyMode = false;
	Comment replyInfo;
	private TextView nameView,timeView,contentView,praiseView,deleteView;
	private ImageView userFace;
	private ImageView[] imageViews = new ImageView[3];
	private String shareText;
	private UMSocialService shareService;
	/**
	 * Text appended after the list of praising users; initViews colors its whole length.
	 */
	private SpannableString praiseSpan = new SpannableString("觉得很赞");
	private String circleId;

	private XListViewListener listViewListener = new CircleDetailsPullListener(this);

    private PositionListener commentListener = new SelectItemListener(this);

    private ReplyTextListener replyListener = new ReplyHintListener(this);

	private View.OnClickListener clickListener = new ImageClickListener(this);
    
    private void initViews(){
    	commentAdapter = new CircleCommentAdapter(this,imageLoader,imageOptions);
    	commentAdapter.setReplyListener(replyListener);
		commentAdapter.setPositionListener(commentListener);
    	
		circleId = getIntent().getStringExtra("circleId");/** dynamicmoodid:动态ID */

		((TextView)findViewById(R.id.comment)).setOnClickListener(this);
    	((TextView)findViewById(R.id.circle_praise)).setOnClickListener(this);
    	
    	nameView = (TextView)findViewById(R.id.name);
    	timeView = (TextView)findViewById(R.id.time);
    	deleteView = (TextView)findViewById(R.id.delete);
		userFace = (ImageView)findViewById(R.id.userFace);
		imageViews[0] = (ImageView)findViewById(R.id.circleImag1);
		imageViews[1] = (ImageView)findViewById(R.id.circleImag2);
		imageViews[2] = (ImageView)findViewById(R.id.circleImag3);
		contentView = (TextView)findViewById(R.id.content);
		commentList = (XListView)findViewById(R.id.comment_list);
		commentList.setXListViewListener(listViewListener);
		commentList.setPullRefreshEnable(true);
		commentList.setPullLoadEnable(true);
		commentList.setAdapter(commentAdapter);
		// The delete control is shown and clickable only when the intent carries an admin extra,
		// whatever its value.
		if(getIntent().getStringExtra("admin")!= null){
			 deleteView.setVisibility(View.VISIBLE);
			 deleteView.setOnClickListener(this);
		}
		praiseSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jiuwu)), 0, praiseSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		praiseView = (TextView)findViewById(R.id.praise);
	    loadDetail();
	    loadComments();
    }
    
    private void loadDetail(){
    	RequestParams params = new RequestParams();
    	params.put("dynamicmoodid", circleId);
		httpClient.post(AppConfig.dynamicMoodInfoUrl, params,new CircleDetailHandler(this));
    }
    
   
	/**
	 * 发送评论
	 */
	@SuppressWarnings("deprecation")
	private void sendComment(){
		// The 500 ms keyboard task is scheduled before the content check, so it runs even when the
		// comment is empty.
		new Timer().schedule(new ShowCommentKeyboardTask(this), 500);
		String content = commentInput.getText().toString();
		// Empty text only shows a toast; no request is sent.
		if(TextUtils.isEmpty(content)){
			showToast("请填写评论内容！");
		}else{
			RequestParams params = new RequestParams();
			params.put("reviewuserid", AppConfig.userId);//用户id
			params.put("recontent", content);//评论内容
			params.put("dynamicmoodid", circleId);//动态id
			httpClient.post(AppConfig.saveReviewUrl, params,new CommentPostHandler(this));
		}
	}
	
	final void loadComments() {
		// Resets to the first page; start is a 1-based record number, so page 1 asks for records
		// from 1.
		page = 1;
		RequestParams params = new RequestParams();
		params.put("dynamicmoodid", circleId);
		params.put("limit","10");
		params.put("start", page + "");
		httpClient.post(AppConfig.dynamicMoodReviewsUrl, params,new CommentListHandler(this));
	}
	
	final void loadMoreComments() {
		// start = (page - 1) * 10 + 1: page 2 asks from record 11, page 3 from record 21, ten at a
		// time.
		page++;
		RequestParams params = new RequestParams();
		params.put("dynamicmoodid",circleId);
		params.put("limit", "10");
		params.put("start",((page - 1) * 10 + 1)+"");
		httpClient.post(AppConfig.dynamicMoodReviewsUrl, params,new CommentListMoreHandler(this));
	}

	/**
	 * 评论回复
	 */
	@SuppressWarnings("deprecation")
	private void sendReply() {
		String content = commentInput.getText().toString();
		if(TextUtils.isEmpty(content)){
			showToast("请填写评论内容！");
		}else{
			RequestParams params = new RequestParams();
			// Reply fields come from replyInfo, whose comment id is sent as dynamicmoodreviewid,
			// plus the current user's id and nickname.
			params.put("reduserid", replyInfo.getUserId());//被评论人id
			params.put("reuserid", AppConfig.userId);//所评论人id
			params.put("redusernickname", AppConfig.nickname);//被评论人别名
			params.put("reusernickname",replyInfo.getNickname());//所评论人别名
			params.put("dynamicmoodreviewid", replyInfo.getCommentId());//被评论id
			params.put("dynamicmoodid", circleId);//动态id
			params.put("recontent", content);
			httpClient.post(AppConfig.saveReReviewUrl, params,new CircleReplyHandler(this));
		}
	}

	private void confirmDelete(){
		alertBuilder.setMessage("确定要删除这条动态吗？");
		// The post is deleted only through the positive button's listener; the negative button has
		// no listener and just closes the dialog.
		alertBuilder.setPositiveButton(getString(R.string.confirm),new DeleteCircleConfirmListener(this));
		alertBuilder.setNegativeButton("取消",null).show();
	}

	/**
	 * 删除动态
	 */
	final void deleteCircle(){
		RequestParams params = new RequestParams();
		params.put("dynamicmoodid", circleId);
		params.put("userid", AppConfig.userId);
		httpClient.post(AppConfig.deleteDynamicMoodUrl, params,new DeleteCircleHandler(this));
	}
    
	private void share(){
		// The share text is the post content stored by bindCircle with a fixed link appended; the
		// share panel lists platforms in the SHARE_MEDIA order given.
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);
		shareService.setShareContent(shareText+"http://download.example:8088/imgserver/APK/SportAssistant.apk");
		shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.SINA);
		shareService.openShare(this, false);
	}
	
    void bindCircle(Circle info){
    	circleInfo = info;
			    	
    	nameView.setText(info.getName());
		timeView.setText(info.getTime());
		shareText = info.getContent();
		contentView.setText(info.getContent());
		// Praising users are shown only when the array is non-empty, as Arrays.toString text such
		// as "[a, b]" followed by praiseSpan.
		if(info.getPraiseUsers() != null && info.getPraiseUsers().length > 0){
			praiseView.setVisibility(View.VISIBLE);
			praiseView.setText(Arrays.toString(info.getPraiseUsers()));
			praiseView.append(praiseSpan);
		}
	    // Without a face URL the icon is picked by sex: exactly "1" gives the boy icon, anything
	    // else the girl icon.
	    if(info.getUserFace()==null){
	    	if(info.getSex().equals("1")){
	    		userFace.setImageResource(R.drawable.boy_icon);
	    	}else{
	    		userFace.setImageResource(R.drawable.girl_icon);
	    	}
	    }else{
	    	imageLoader.displayImage(info.getUserFace(), userFace, imageOptions);
	    }
	    
	    // Pictures are shown only when there are at most three, matching imageViews; an array of
	    // four or more shows none, and null entries leave their slot as it was.
	    if(info.getPictures() != null && info.getPictures().length < 4){
			for(int i =0;i<info.getPictures().length;i++){
				if(info.getPictures()[i] != null){
					imageViews[i].setVisibility(View.VISIBLE);
					imageViews[i].setOnClickListener(clickListener);
					// Each picture name is joined to AppConfig.imageBase under the dynamic_img/
					// folder.
					imageLoader.displayImage(AppConfig.imageBase+"dynamic_img/"+ info.getPictures()[i],imageViews[i], imageOptions);
				}
			}
		}
    }

	private void toggleKeyboard() {
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		// Requests the keyboard with SHOW_FORCED and then hides it from the input's window, in
		// that order.
		inputManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
		inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
	}
	public void updateCommentHint(){
		if(!replyMode){
			commentInput.setHint("评论内容...");
		}else{
			commentInput.setHint("回复给："+replyInfo.getNickname());
		}
    }

	public void showCommentDialog(){
		dialog = new AlertDialog.Builder(this).create();
		// A new dialog and layout are built on each call, so commentInput always points at the
		// field of the latest dialog.
		LinearLayout dialogLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.search_dialog,null);
		((TextView)dialogLayout.findViewById(R.id.label)).setText("评论");
		((TextView)dialogLayout.findViewById(R.id.search_name)).setVisibility(View.GONE);
		commentInput = (EditText)dialogLayout.findViewById(R.id.a_name);
		((Button)dialogLayout.findViewById(R.id.cancel)).setOnClickListener(this);
		((Button)dialogLayout.findViewById(R.id.confirm)).setOnClickListener(this);
		dialog.setView(dialogLayout);
		dialog.show();
		
		// The keyboard task runs 300 ms later on the Timer's own thread, after the dialog is
		// shown.
		new Timer().schedule(new ShowCircleKeyboardTask(this), 300);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.searchButton://分享
			share();
			break;
		case R.id.comment://评论
			// A plain comment clears replyMode first, so confirming sends a comment rather than a
			// reply.
			replyMode = false;
			showCommentDialog();
			break;
		case R.id.confirm://确认
			// The dialog is closed before sending; the text is still read from commentInput
			// afterwards.
			dialog.cancel();
			if(!replyMode){
				sendComment();
			}else{
				sendReply();
			}
			toggleKeyboard();
			break;
		case R.id.cancel://取消
			dialog.cancel();
			break;
		case R.id.circle_praise:
			// Praise posts the post id and current user id, with no local state changed here.
			RequestParams params = new RequestParams();
			params.put("dynamicmoodid", circleId);
			params.put("userid", AppConfig.userId);
			httpClient.post(AppConfig.praiseUrl, params,new PraiseHandler(this));
			break;
		case R.id.delete://删除动态
			confirmDelete();
			break;
		}
		// Every case breaks, so the base click handling runs after each of them.
		super.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.dynamic_details);
		setTitleText(getString(R.string.xiangqing));
		showBackButton();
		setRightButtonIcon(R.drawable.share_icon);
		// Title, back button and right icon are set before initViews starts the two requests.
		initViews();
	}
}
