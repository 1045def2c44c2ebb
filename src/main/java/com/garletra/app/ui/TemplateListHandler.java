/*
 * Parses the template reply into briefs, stores them in TemplateList.templates and appends them to
 * the adapter; a null parse also sets templates to null.
 */
package com.garletra.app.ui;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garletra.sa.parser.ResponseParser;

import org.json.JSONObject;

class TemplateListHandler extends JsonHttpResponseHandler {

	final TemplateList list;

	TemplateListHandler(TemplateList list) {
		this.list = list;
	}

	@Override
	public void onSuccess(JSONObject response) {
		list.templates = ResponseParser.parseActivityBriefs(response.toString());
		if (list.templates != null) {
			list.adapter.addItems(list.templates);
		}
	}
}
