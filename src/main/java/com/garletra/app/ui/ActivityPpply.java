/*
 * Sign-up form for an activity. It shows the details passed in the "data" bundle, lets the user
 * step a head count within the places left, keeps the total cost in step with the count and posts
 * the application. initViews must run before onClick, since the click paths read extras, numEdit
 * and price that it sets.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;

/**
 * 活动报名
 */
public class ActivityPpply extends BaseActivity{

    private final String applyUrl = "appactivity/participateInActivities.action";

    private Bundle extras;
    private String activityId;
    private int joinNum;
    private EditText numEdit;
    private TextView priceText,totalText;
    private int count = 1;
    private String price;
    //总的费用
    private int calcTotal(int price){
    	// Multiplies the price string, parsed as an int, by the argument; with price "30" and a
    	// count of 2 the total is 60.
    	return Integer.parseInt(this.price) * price;
    }
    //输入的人数，空为0
    private int typedCount(){
    	String text = numEdit.getText().toString().trim();
    	// Blank or spaces-only text counts as 0; any other text must be an integer or parseInt
    	// throws.
    	return text.length() == 0 ? 0 : Integer.parseInt(text);
    }
    private void initViews(){
    	setTitleText(getString(R.string.activity_apply));
    	showBackButton();
		setRightButtonIcon(R.drawable.ok);
		
		extras = getIntent().getBundleExtra("data");
    	((ImageView)findViewById(R.id.num_jian)).setOnClickListener(this);
    	((ImageView)findViewById(R.id.num_add)).setOnClickListener(this);
    	numEdit = (EditText)findViewById(R.id.num);
    	priceText = (TextView)findViewById(R.id.price);
    	totalText = (TextView)findViewById(R.id.total);
    	numEdit.setText(count+"");
    	if(extras != null){
    		activityId = extras.getString("id");
    		joinNum = Integer.parseInt(extras.getString("joinNum"));
    		((TextView)findViewById(R.id.activity_title)).setText(extras.getString("title"));//活动标题
			((TextView)findViewById(R.id.activity_time)).setText(extras.getString("time"));//活动时间
			((TextView)findViewById(R.id.activity_address)).setText(extras.getString("address"));//活动地址
			((TextView)findViewById(R.id.activity_julebu)).setText(extras.getString("initiator"));
			// A missing money value becomes "0", so every total is 0; the total starts equal to
			// the price because the count starts at 1.
			price = extras.getString("money")==null?"0":extras.getString("money");//活动费用金额
			priceText.setText(price);
			totalText.setText(price);
    	}
	}
    
    private void submitApplication(){
    	RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		params.put("activityid", activityId);
		params.put("num", numEdit.getText().toString());
		
		httpClient.post(AppConfig.serverBase+applyUrl, params,new ParticipateResponseHandler(this));
    }
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.searchButton:
			// The request is sent only for a count of at least 1; the posted num is the field's
			// text as typed.
			if(typedCount()>0){
				submitApplication();	
			}else{
				showToast("参加人数必须1人以上！");
			}
			break;
		case R.id.num_add://参加人数增加
			count = typedCount();
			// Places left are the bundle's num minus joinNum; with num "10" and joinNum 7 the
			// count can rise while below 3, so 3 is the most. At the limit the method returns
			// early and super.onClick is skipped.
			if(count<Integer.parseInt(extras.getString("num"))-joinNum){
				numEdit.setText(++count+"");
				totalText.setText(String.valueOf(calcTotal(count)));
			}else{
				Toast.makeText(context, "名额已满", 0).show();
				return;
			}
			break;
		case R.id.num_jian://参加人数减少
			count = typedCount();
			// Stops at 0, so the count never goes negative.
			if(count>0){
				numEdit.setText(--count+"");
				totalText.setText(String.valueOf(calcTotal(count)));
			}
			break;
		}
		super.onClick(v);
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.activity_apply);
		initViews();
	}
}
