/*
 * Shows one message passed in the intent extra "msg" and, for some message types, lets the user
 * approve or refuse the request it carries. initViews fills the text views and uses the numeric
 * type to choose the endpoint url, the id parameter name and the two type values. The approve and
 * refuse buttons stay visible only when a url was chosen and the state is not "1". A click stores
 * the matching type value in operationType and submitOperation posts it, while the view button
 * opens the activity, club or circle screen linked to the message.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

/**
 * 消息详情类
 */

public class MessageDetails extends BaseActivity {

    private TextView originatorView;
    private TextView timeView;
    private TextView contentView;
    private Button viewButton;
    private LinearLayout.LayoutParams buttonParams;
    Button throughButton;
    Button refusedButton;
    com.garletra.sa.model.MessageBean message;
    /**
     * Index 0 is sent for approve and index 1 for refuse; both stay null for types other than 11
     * and 21, whose approve and refuse buttons are hidden.
     */
    private String[] operationTypes = new String[2];
    private String operationType;
    private String url;
    private String idKey;
    
    private void initViews() {
    	setTitleText("消息");
    	showBackButton();
    	
    	originatorView = (TextView) findViewById(R.id.originator);
    	timeView = (TextView) findViewById(R.id.time);
    	contentView = (TextView) findViewById(R.id.content);
    	
		viewButton = (Button) findViewById(R.id.view);
		viewButton.setOnClickListener(this);    
		throughButton = (Button) findViewById(R.id.through);
		throughButton.setOnClickListener(this);    
		refusedButton = (Button) findViewById(R.id.refused);
		refusedButton.setOnClickListener(this);    
		
		
		// One LayoutParams object is shared by all three buttons, so they get the same scaled 75
		// by 30 size.
		buttonParams = (LinearLayout.LayoutParams) viewButton.getLayoutParams();
		// 设置按钮大小
		buttonParams.width = App.scaleSize(75);
		buttonParams.height = App.scaleSize(30);

		viewButton.setLayoutParams(buttonParams);
		throughButton.setLayoutParams(buttonParams);
		refusedButton.setLayoutParams(buttonParams);
		
		message = (com.garletra.sa.model.MessageBean) MessageDetails.this.getIntent().getSerializableExtra("msg");
		if (message != null) {
			originatorView.setText(message.getSenderName());
			timeView.setText(message.getSendTime());
			contentView.setText(message.getMessage());
			
			// getType must hold an integer string; a non-numeric value throws
			// NumberFormatException here and aborts initViews.
			switch(Integer.parseInt(message.getType())) {
			// 活动
			case 11:
				operationTypes[0] = "1";
				operationTypes[1] = "2";
				idKey = "activityId";
				url = AppConfig.excuteParticipateUserUrl;
				break;
			// These types hide every button, including the view button.
			case 13:	
			case 22:	
			case 24:	
				viewButton.setVisibility(View.GONE);
				throughButton.setVisibility(View.GONE);
				refusedButton.setVisibility(View.GONE);
				break;
			// 俱乐部
			case 21:
				operationTypes[0] = "2";
				operationTypes[1] = "3";
				idKey = "id";
				url = AppConfig.excuteApplyUsersUrl;
				break;
			default:
				break;
			}

			// url is only set for types 11 and 21, so every other type loses approve and refuse;
			// getState must not be null or this throws.
			if (message.getState().equals("1") || url == null)
			{
				throughButton.setVisibility(View.GONE);
				refusedButton.setVisibility(View.GONE);
			}
		}
	}

    private void submitOperation() {
    	if (message != null) {
		    RequestParams params = new RequestParams();
		    // idKey decides the parameter name, activityId for type 11 and id for type 21, while
		    // userid carries the sender and the current user goes in operatoruserid.
		    params.put(idKey, message.getRequestId());
		    params.put("userid", message.getSenderId());
		    params.put("type", operationType);
		    params.put("operatoruserid", AppConfig.userId);
		    params.put("redes", "");
		    httpClient.post(url, params, new MessageDetailsHandler(this));
    	}	
    }

    private void openDetails() {
    	if (message != null) {
			Intent intent;
			// The types handled here differ from initViews: 14, 23, 32, 51 and 52 can also open
			// details, and unlisted types do nothing.
			switch(Integer.parseInt(message.getType())) {
			// 活动
			case 11:
			case 14:	
			case 32:	
				intent = new Intent(context, ActivityDetails.class);
				intent.putExtra("ID", message.getRequestId());
		    	startActivity(intent);
		    	break;
			// 俱乐部
			case 21:
				intent = new Intent(context, ClubDetails.class);
				intent.putExtra("clubid", message.getClubId());
				// Only type 21 passes own_userid to ClubDetails; type 23 opens the same screen
				// without it.
				intent.putExtra("own_userid", AppConfig.userId);
		    	startActivity(intent);
		    	break;
			case 23:
				intent = new Intent(context, ClubDetails.class);
				intent.putExtra("clubid", message.getClubId());
		    	startActivity(intent);
		    	break;
			// 活动圈
			case 51:	
			case 52:	
				Intent intent1 = new Intent(context, CircleDetails.class);
				intent1.putExtra("circleId", message.getCircleId());
				startActivity(intent1);
				break;
			default:
				break;
			}
		}
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view:
			openDetails();
		    break;
		case R.id.through:
			operationType = operationTypes[0];
			submitOperation();
		    break;
		case R.id.refused:
			operationType = operationTypes[1];
			submitOperation();
		    break;	    
        default:
            break;
		}

		super.onClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.message_details);
		initViews();
	}
}
