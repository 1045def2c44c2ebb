/*
 * Handles the reply to a new comment, showing the adapter's progress dialog on start and
 * dismissing it on success or failure. On a result of "1" it adds one to the Dynamic's reply
 * count, which is stored as a string. It then updates the row's reply label and shows a toast.
 */
package com.garletra.sa.adapter;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.model.Dynamic;

import org.json.JSONObject;

class ReviewResponseHandler extends JsonHttpResponseHandler {
	final CommentSubmitListener owner;
	private final int position;
	private final CircleHolder holder;

	ReviewResponseHandler(CommentSubmitListener owner, int position, CircleHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.adapter.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		owner.adapter.progressDialog.dismiss();
		try {
			if (response.getString("result").equals("1")) {
				// Example: a count of "4" becomes "5" in the model and the label reads "(5)"; a
				// count that is not a number throws, and the empty catch drops the update.
				int reviewCount = Integer.parseInt(((Dynamic) owner.adapter.items.get(position)).getReply());
				((Dynamic) owner.adapter.items.get(position)).setReply(String.valueOf(reviewCount + 1));
				Toast.makeText(owner.adapter.context, "评论成功！", Toast.LENGTH_SHORT).show();
				holder.reply.setText("(" + (reviewCount + 1) + ")");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		owner.adapter.progressDialog.dismiss();
	}
}
