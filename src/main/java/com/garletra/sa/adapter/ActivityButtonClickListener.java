/*
 * Routes clicks on an activity row's buttons. The two personnel buttons open ActivityPersonnel
 * with the activity id and a "title" extra. The examine button opens ActivityDetails, and the
 * confirm button posts a cancellation with the typed reason. A click reads the adapter's context,
 * reasonInput and httpClient, so those must be set before it arrives. The cancellation reply goes
 * to CancelWithReasonResponseHandler with this listener's position.
 */
package com.garletra.sa.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.app.ui.ActivityDetails;
import com.garletra.app.ui.ActivityPersonnel;
import com.garletra.app.ui.R;

class ActivityButtonClickListener implements View.OnClickListener {
	final ClubDetailsActivityAdapter adapter;
	/**
	 * Id of the activity shown by the bound row; a new listener is built for each button every
	 * time the row is bound.
	 */
	String activityId;
	int position;

	public ActivityButtonClickListener(ClubDetailsActivityAdapter adapter, String activityId) {
		this.adapter = adapter;
		this.activityId = activityId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.join_personnel:
			Intent participantsIntent = new Intent(adapter.context, ActivityPersonnel.class);
			participantsIntent.putExtra("id", activityId);
			// Same target as apply_personnel below; only this extra differs, "1" here and "2"
			// there.
			participantsIntent.putExtra("title", "1");
			adapter.context.startActivity(participantsIntent);
			break;
		case R.id.apply_personnel:
			Intent applicantsIntent = new Intent(adapter.context, ActivityPersonnel.class);
			applicantsIntent.putExtra("id", activityId);
			applicantsIntent.putExtra("title", "2");
			adapter.context.startActivity(applicantsIntent);
			break;
		case R.id.examine:
			Intent detailsIntent = new Intent(adapter.context, ActivityDetails.class);
			// The key is upper-case "ID" here, unlike the "id" key used for ActivityPersonnel.
			detailsIntent.putExtra("ID", activityId);
			adapter.context.startActivity(detailsIntent);
			break;
		case R.id.confirm:
			// Only a zero-length reason is refused, with a toast asking for one; a reason made
			// only of spaces is sent as typed.
			if (TextUtils.isEmpty(adapter.reasonInput.getText().toString())) {
				Toast.makeText(adapter.context, "请输入原因", Toast.LENGTH_LONG).show();
			} else {
				RequestParams params = new RequestParams();
				params.put("activityid", activityId);
				params.put("userid", AppConfig.userId);
				params.put("des", adapter.reasonInput.getText().toString());
				adapter.httpClient.post(AppConfig.serverBase + "appactivity/cacelActivity.action", params, new CancelWithReasonResponseHandler(adapter, position));
			}
			break;
		default:
			break;
		}
	}
}
