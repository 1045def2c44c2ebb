package com.garletra.sa.adapter;

import android.content.Intent;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.app.ui.ActivityDetails;
import com.garletra.app.ui.ActivityPersonnel;
import com.garletra.app.ui.R;

/**
 * One listener type serves the row buttons and the cancel dialog's confirm button. The clicked
 * view's id picks the branch.
 */
class ActivityClickListener implements View.OnClickListener
{
	final ActivityAdapter adapter;
	String activityId;
	int position;

    public ActivityClickListener(ActivityAdapter activityAdapter, String activityId, int position)
    {
      this.adapter = activityAdapter;
      this.activityId = activityId;
      this.position  = position;
    }
    
    /**
     * For buttons that need no position; position stays 0.
     */
    public ActivityClickListener(ActivityAdapter activityAdapter, String activityId)
    {
    	this.adapter = activityAdapter;
    	this.activityId = activityId;
	}

    public void onClick(View view)
    {
      Intent intent = null;
      switch (view.getId())
      {
      case R.id.join_personnel:
        intent = new Intent(this.adapter.context, ActivityPersonnel.class);
        intent.putExtra("id", this.activityId);
        // The title extra "1" here and "2" below tell ActivityPersonnel which button opened it.
        intent.putExtra("title", "1");
        this.adapter.context.startActivity(intent);
        break;
      case R.id.apply_personnel:
        intent = new Intent(this.adapter.context, ActivityPersonnel.class);
        intent.putExtra("id", this.activityId);
        intent.putExtra("title", "2");
        this.adapter.context.startActivity(intent);
        break;
      case R.id.examine:
        intent = new Intent(this.adapter.context, ActivityDetails.class);
        // ActivityDetails gets the key "ID", not the "id" used for ActivityPersonnel.
        intent.putExtra("ID", this.activityId);
        this.adapter.context.startActivity(intent);
        break;
      case R.id.cancel_activity:
    	  this.adapter.showCancelDialog(this.activityId, position);
    	  break;
      case R.id.confirm:
    	  // The dialog is closed first. reasonInput still holds the typed text when it is read
    	  // below.
    	  adapter.cancelDialog.cancel();
    	  RequestParams params = new RequestParams();
    	  params.put("activityid", activityId);
    	  params.put("userid", AppConfig.userId);
    	  params.put("des", adapter.reasonInput.getText().toString());
    	  // The handler receives the row position that was captured when the dialog opened.
    	  adapter.client.post(AppConfig.serverBase + "appactivity/cacelActivity.action", params, new ActivityCancelResponseHandler(adapter, position));
    	  break;
      	
      }
    }
}
