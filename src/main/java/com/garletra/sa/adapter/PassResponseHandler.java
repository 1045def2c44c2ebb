/*
 * Handles the JSON reply to a pass request: it shows the shared progress dialog on start and
 * dismisses it on success or failure. A result of 1 marks the row's buttons as handled, writes
 * state 1 for the request and sender to the local database, and refreshes the list. Any other
 * result is logged.
 */
package com.garletra.sa.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.db.DatabaseManager;
import com.garletra.sa.model.MessageBean;

import org.json.JSONObject;

class PassResponseHandler extends JsonHttpResponseHandler{
	final PassClickListener clickListener;
	private final MessageHolder holder;
	private final int position;
	PassResponseHandler(PassClickListener listener, MessageHolder holder, int position){
		super();
		this.clickListener = listener;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		clickListener.adapter.progressDialog.show();
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		// Dismissed first so the dialog closes even if reading the response below throws.
		clickListener.adapter.progressDialog.dismiss();
		try {
			String result = response.getString("result");
			if(result.equals("1")){
				Toast.makeText(clickListener.adapter.context, "处理成功", Toast.LENGTH_LONG).show();
				holder.pass.setText("已处理");
				holder.pass.setEnabled(false);
				holder.refused.setVisibility(View.GONE);
				DatabaseManager.getInstance(clickListener.adapter.context).updateMessageState(
						"1", ((MessageBean)clickListener.adapter.items.get(position)).getRequestId(),
						((MessageBean)clickListener.adapter.items.get(position)).getSenderId());
				clickListener.adapter.notifyDataSetChanged();
			}else{
			    Log.e("ClubMessageAdapter",response.toString());
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		clickListener.adapter.progressDialog.dismiss();
	}
}
