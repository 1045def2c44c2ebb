/*
 * Handles the server's reply to a praise request: the shared progress dialog is shown on start and
 * dismissed on success or failure. A result of "1" raises the stored praise count and the row's
 * label; any other result shows an already-praised toast.
 */
package com.garletra.sa.adapter;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.model.Dynamic;

import org.json.JSONObject;

class PraiseResponseHandler extends JsonHttpResponseHandler {
	private final int position;
	private final CircleHolder holder;
	final PraiseClickListener parent;

	PraiseResponseHandler(PraiseClickListener parent,
			int position, CircleHolder holder) {
		this.parent = parent;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onStart() {
		super.onStart();
		parent.adapter.progressDialog.show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		parent.adapter.progressDialog.dismiss();
		try {
			if (response.getString("result").equals("1")) {
				Toast.makeText(parent.adapter.context, "点赞成功！",
						Toast.LENGTH_SHORT).show();
				// The count is a string: "4" parses to 4, becomes 5, is stored back as "5" and
				// shown as (5); a non-numeric count throws and is caught below.
				int praise = Integer
						.parseInt(((Dynamic) parent.adapter.items
								.get(position))
								.getPraise()) + 1;
				((Dynamic) parent.adapter.items.get(position)).setPraise(String.valueOf(praise));
				holder.praise.setText("(" + praise + ")");
			} else {
				Toast.makeText(parent.adapter.context, "您已点赞过！",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable throwable, String content) {
		parent.adapter.progressDialog.dismiss();
	}
}
