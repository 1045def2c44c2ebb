/*
 * Shows one activity's details, its comments and its participants for the id passed in the
 * starting intent under "ID". onCreate builds the views and, only when that id is present, posts
 * two requests whose responses are handled by separate handler classes. showActivityInfo fills the
 * header from activityInfo once that field is set. The comment requests share the page counter,
 * and both list views send their pull events to one listener. Taps go through onClick to sharing,
 * joining, posting a review, the phone-call prompt or the extra-info toggle.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.garletra.sa.adapter.LeaveMessageAdapter;
import com.garletra.sa.adapter.MemberAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.ActivityDetail;
import com.garletra.sa.widget.XListView;
import com.garletra.sa.widget.XListViewListener;

import java.util.Timer;

/**
 * 活动详情
 */
public class ActivityDetails extends BaseActivity implements View.OnClickListener {
	LinearLayout discussLayout;
	EditText discussEdit;
	XListView commentListView;
	XListView personnelListView;
	private TextView titleView;
	private TextView timeView;
	private TextView moneyView;
	private TextView addressView;
	private TextView activityDesView;
	private TextView initiatorView;
	private TextView numView;
	TextView phoneView;
	private ImageView unfoldButton;
	private LinearLayout moreInfoLayout;
	private AlertDialog dialog;
	private EditText replyEdit;
	/**
	 * Current comment page; loadComments sets it to 1 and loadMoreComments increments it before
	 * computing the start offset.
	 */
	private int page = 0;
	private UMSocialService shareService;

	LeaveMessageAdapter commentAdapter;
	MemberAdapter personnelAdapter;

	private RadioGroup detailTabGroup;
	private RadioButton numberOfPeopleButton;
	/**
	 * Package-private and never assigned in this class, so it stays null until other code sets it;
	 * loadMoreComments and submitReview check for null, but showActivityInfo, shareActivity and
	 * joinActivity do not.
	 */
	ActivityDetail activityInfo;
	private String activityId;
	/**
	 * Participant count as text; showActivityInfo sets it, using "0" when the model has none, and
	 * joinActivity parses it.
	 */
	private String joinedCount;

	/**
	 * Each tap runs its local case, if any, and then is always passed on to the base class's
	 * onClick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The confirm button belongs to the reply dialog built in showReplyDialog.
		case R.id.confirm:
			submitReply();
			break;
		// The prompt shows the number currently displayed in phoneView; dialing is left to
		// CallPhoneDialogListener.
		case R.id.details_phone:
			AlertDialog.Builder builderphone = new AlertDialog.Builder(context);
			builderphone.setTitle("电话咨询");
			builderphone.setMessage("是否拨号：" + phoneView.getText().toString());
			builderphone.setPositiveButton("确定",
					new CallPhoneDialogListener(ActivityDetails.this));
			builderphone.setNegativeButton("取消", null);
			builderphone.show();
			break;
		// isShown is used as the current state, so each tap flips the panel and swaps the arrow
		// icon to match.
		case R.id.unfold_shrink:
			if (moreInfoLayout.isShown()) {
				unfoldButton.setImageResource(R.drawable.unfold_icon);
				moreInfoLayout.setVisibility(View.GONE);
			} else {
				unfoldButton.setImageResource(R.drawable.shrink_icon);
				moreInfoLayout.setVisibility(View.VISIBLE);
			}
			break;
		// The keyboard is hidden before the review is sent.
		case R.id.send_msg:
			hideKeyboard();
			submitReview();
			break;
		case R.id.share:
			shareActivity();
			break;
		case R.id.join:
			joinActivity();
			break;
		}
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.addContentLayout(R.layout.activity_details);

		// Both adapters exist before initViews, which attaches them to the list views.
		commentAdapter = new LeaveMessageAdapter(this);

		personnelAdapter = new MemberAdapter(context);

		activityId = getIntent().getStringExtra("ID");
		initViews();
		// Without an id no request is sent and the screen keeps its empty views.
		if (activityId != null) {
			loadActivityInfo();
			loadParticipants();
		}
	}

	/**
	 * Passes the result to the share SDK's SSO handler for this request code; shareService is only
	 * created in shareActivity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 不要遗漏
		final UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private void initViews() {
		setTitleText("活动详情");
		showBackButton();

		unfoldButton = (ImageView) findViewById(R.id.unfold_shrink);
		unfoldButton.setOnClickListener(this);
		phoneView = (TextView) findViewById(R.id.details_phone);
		phoneView.setOnClickListener(this);

		Button sendButton = (Button) findViewById(R.id.send_msg);
		sendButton.setOnClickListener(this);

		TextView shareButton = (TextView) findViewById(R.id.share);
		shareButton.setOnClickListener(this);

		// The same local variable is reused to wire the join button.
		shareButton = (TextView) findViewById(R.id.join);
		shareButton.setOnClickListener(this);

		numberOfPeopleButton = (RadioButton) findViewById(R.id.number_of_people);

		detailTabGroup = (RadioGroup) findViewById(R.id.detail_tab);
		// tabCheckListener is a field initializer, so it is already built when initViews runs,
		// even though it is declared further down.
		detailTabGroup.setOnCheckedChangeListener(tabCheckListener);

		discussLayout = (LinearLayout) findViewById(R.id.discuss_list);
		moreInfoLayout = (LinearLayout) findViewById(R.id.more_info);

		titleView = (TextView) findViewById(R.id.activity_title);
		discussEdit = (EditText) findViewById(R.id.discuss_text);
		timeView = (TextView) findViewById(R.id.activity_time);
		moneyView = (TextView) findViewById(R.id.money);
		addressView = (TextView) findViewById(R.id.address);
		activityDesView = (TextView) findViewById(R.id.activity_des);
		initiatorView = (TextView) findViewById(R.id.initiator);
		numView = (TextView) findViewById(R.id.num);

		// Comments support both pull-to-refresh and load-more, while the participant list below
		// turns both off.
		commentListView = (XListView) findViewById(R.id.comment_list);
		commentListView.setPullRefreshEnable(true);
		commentListView.setPullLoadEnable(true);
		commentListView.setXListViewListener(listViewListener);
		commentListView.setAdapter(commentAdapter);

		personnelListView = (XListView) findViewById(R.id.personnel_list);
		personnelListView.setXListViewListener(listViewListener);
		personnelListView.setPullRefreshEnable(false);
		personnelListView.setPullLoadEnable(false);
		personnelListView.setAdapter(personnelAdapter);
	}

	private void loadActivityInfo() {
		RequestParams params = new RequestParams();
		params.put("activityid", activityId);
		// The current user id is sent along with the activity id.
		params.put("userid", AppConfig.userId);
		httpClient.post(AppConfig.serverBase
				+ "appactivity/getActivityInfoWithUserInfo.action", params,
				new DetailsResponseHandler(this));
	}

	private void loadParticipants() {
		RequestParams params = new RequestParams();
		params.put("activityid", activityId);
		httpClient
				.post(AppConfig.serverBase
						+ "appactivity/getParticipateUserForAcitivty.action",
						params, new ActivityParticipantsHandler(this));
	}

	/**
	 * 显示活动信息
	 */
	final void showActivityInfo() {
		// Package-private, so other classes in this package can call it once activityInfo is set.
		titleView.setText(activityInfo.getTitle());
		initiatorView.setText(activityInfo.getNickname());
		phoneView.setText(activityInfo.getPhone());
		timeView.setText(activityInfo.getTdate() + "\t\t"
				+ activityInfo.getStarttime());
		activityDesView.setText(activityInfo.getDes());

		// A null charge is shown as "0", followed by the yuan unit.
		moneyView
				.setText((activityInfo.getActivitycharge() == null ? "0"
						: activityInfo.getActivitycharge()) + "元");
		addressView.setText(activityInfo.getActivityplace());

		// For example, a part count of 3 and a limit of "10" give "3/10" on both the tab label and
		// numView.
		joinedCount = activityInfo.getPartNum() == null ? "0" : activityInfo
				.getPartNum();
		numberOfPeopleButton.setText("参与人员(" + joinedCount + "/"
				+ activityInfo.getActivitypeople() + ")");
		numView.setText(joinedCount + "/" + activityInfo.getActivitypeople());
		// The join bar only appears once the details have been shown.
		findViewById(R.id.activity_join_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * A new share service is fetched on every share, and its content embeds the activity title.
	 */
	private void shareActivity() {
		shareService = UMServiceFactory.getUMSocialService(
				"com.umeng.share", RequestType.SOCIAL);

		shareService.setShareContent("我正在用“运动助理”APP邀请您参加活动“"
				+ activityInfo.getTitle()
				+ "”，快来下载吧。你可以约朋友一起运动，找到场馆，加入俱乐部，参加活动。立即体验http://203.0.113.10:9111/imgserver/APK/SportAssistant.apk");

		// Sets the order in which the share platforms appear in the share panel.
		shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE,
				SHARE_MEDIA.QQ,SHARE_MEDIA.SINA);
		shareService.openShare(this, false);
	}

	private RadioGroup.OnCheckedChangeListener tabCheckListener = new ActivityDetailsCheckListener(
			ActivityDetails.this);

	/**
	 * Always asks for the first 10 comments starting at 1 and resets page, so a later
	 * loadMoreComments asks for page 2.
	 */
	final void loadComments() {
		page = 1;
		RequestParams params = new RequestParams();
		params.put("activityid", activityInfo.getId());
		params.put("limit", "10");
		params.put("start", "1");
		httpClient.post(AppConfig.serverBase
				+ "appactivity/getReviewByActivityId.action", params,
				new ActivityCommentListHandler(this));
	}

	/**
	 * With page going from 1 to 2, start is (2-1)*10+1 = 11, asking for comments 11–20.
	 */
	final void loadMoreComments() {
		if (activityInfo != null) {
			page++;
			RequestParams params = new RequestParams();
			params.put("activityid", activityInfo.getId());
			params.put("limit", "10");
			params.put("start", String.valueOf((page - 1) * 10 + 1));
			httpClient.post(AppConfig.serverBase
					+ "appactivity/getReviewByActivityId.action", params,
					new ActivityCommentMoreHandler(this));
		}
	}

	/**
	 * Does nothing before activityInfo is loaded; empty text only shows a toast.
	 */
	private void submitReview() {
		if (activityInfo != null) {
			String msg = discussEdit.getText().toString();
			if (msg.equals("")) {
				showToast("内容不能为空！");
			} else {
				RequestParams params = new RequestParams();
				params.put("activityid", activityInfo.getId());
				params.put("userid", AppConfig.userId);
				params.put("reviewmsg", msg);
				httpClient.post(AppConfig.serverBase
						+ "/appactivity/saveReview.action", params,
						new ActivityCommentHandler(this));
			}
		}
	}

	/**
	 * 回复评论内容
	 */
	private void submitReply() {
		// Reads the text from the reply dialog's field, so showReplyDialog must have run first;
		// empty text only shows a toast.
		String msg = replyEdit.getText().toString();
		if (TextUtils.isEmpty(msg)) {
			showToast("请填写评论内容！");
		} else {
			RequestParams params = new RequestParams();
			/** 被回复者Id */
			params.put("reduserid", "");
			/** 回复者Id */
			params.put("reuserid", AppConfig.userId);
			/** 被回复者昵称 */
			params.put("redusernickname", AppConfig.nickname);
			/** 回复者昵称 */
			params.put("reusernickname", "");
			/** 评论Id */
			params.put("dynamicmoodreviewid", "");
			params.put("recontent", msg);

		}
	}

	/**
	 * Hides the soft keyboard attached to the discussion field's window.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(discussEdit, InputMethodManager.SHOW_FORCED);
		imm.hideSoftInputFromWindow(discussEdit.getWindowToken(), 0);
	}

	/**
	 * One listener object serves the pull events of both comment and participant lists.
	 */
	private XListViewListener listViewListener = new ActivityRefreshListener(
			this);

	private void joinActivity() {

		// For example, joinedCount "10" with a limit of "10" counts as full; otherwise the summary
		// is bundled under "data" for the apply screen.
		if ((Integer.parseInt(joinedCount) >= Integer
				.parseInt(activityInfo.getActivitypeople()))) {
			showToast("名额已满");
		} else {
			Bundle b = new Bundle();
			b.putString("title", activityInfo.getTitle());
			b.putString("time", activityInfo.getTdate() + "\t\t"
					+ activityInfo.getStarttime());
			b.putString("address", activityInfo.getActivityplace());
			b.putString("initiator", activityInfo.getNickname());
			b.putString("money", activityInfo.getActivitycharge());
			b.putString("id", activityId);
			b.putString("num", activityInfo.getActivitypeople());
			b.putString("joinNum", joinedCount);

			Intent intent = new Intent(context, ActivityPpply.class);
			intent.putExtra("data", b);
			startActivity(intent);
		}
	}

	/**
	 * Reuses the search dialog layout with its name label hidden; confirm and cancel both go to
	 * this class's onClick, and only confirm has a local case.
	 */
	public void showReplyDialog(String userName) {
		dialog = new AlertDialog.Builder(this).create();

		LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.search_dialog, null);

		((TextView) dialogLayout.findViewById(R.id.label)).setText("评论");
		((TextView) dialogLayout.findViewById(R.id.search_name))
				.setVisibility(View.GONE);
		replyEdit = (EditText) dialogLayout.findViewById(R.id.a_name);
		Button cancelButton = (Button) dialogLayout.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		dialogLayout.findViewById(R.id.confirm).setOnClickListener(this);
		replyEdit.setHint("回复给：" + userName);
		dialog.setView(dialogLayout);

		dialog.show();
		// After the dialog is shown, runs ActivityKeyboardTask once, 300 ms later, on a Timer
		// thread.
		new Timer().schedule(new ActivityKeyboardTask(this), 300);
	}
}
