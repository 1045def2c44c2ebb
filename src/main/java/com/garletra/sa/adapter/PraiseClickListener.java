/*
 * On a click, posts the post's id and AppConfig.userId to praiseUrl and hands the reply to a
 * PraiseResponseHandler for the same row.
 */
package com.garletra.sa.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.Dynamic;

class PraiseClickListener implements View.OnClickListener {
	private final int position;
	private final CircleHolder holder;
	final CircleAdapter adapter;

	PraiseClickListener(CircleAdapter adapter, int position,
			CircleHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		RequestParams params = new RequestParams();
		// Reads the item at the position captured when the row was bound.
		params.put("dynamicmoodid",
				((Dynamic) adapter.items.get(position)).getId());
		params.put("userid", AppConfig.userId);
		adapter.httpClient.post(AppConfig.praiseUrl, params,
				new PraiseResponseHandler(
						this, position, holder));
	}
}
