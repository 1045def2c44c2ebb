/*
 * Lists the user's activity templates and lets the right button toggle a selection mode for
 * deleting them. onCreate builds the base screen, adds the template layout and calls initViews,
 * which sets up the button and the list and posts the list request. The first button tap turns
 * selection on; the second turns it off and asks for confirmation, with the dialog listeners
 * taking over from there.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.TemplateAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.ActivityTemplate;

import java.util.ArrayList;
import java.util.List;

public class TemplateList extends BaseActivity {

	TemplateAdapter adapter;
	List<ActivityTemplate> templates = null;
	/**
	 * Raw list of template id strings; loadTemplateDetails casts each entry to String.
	 */
	ArrayList templateIds = new ArrayList();

	private ListView templateListView;
	private Button searchButton;

	private RelativeLayout.LayoutParams searchParams;
	private AdapterView.OnItemClickListener itemClickListener = new TemplateItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.template_list);
		setTitleText(getString(R.string.template_list));
		showBackButton();
		initViews();
	}

	private void initViews() {
		adapter = new TemplateAdapter(context);
		searchButton = (Button) findViewById(R.id.searchButton);

		// This is BaseActivity's right button, restyled here as a 25-unit square with a 20-unit
		// right margin.
		searchButton.setBackgroundResource(R.drawable.del_icon2);
		searchButton.setText(R.string.del_icon2);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(this);
		searchParams = (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
		searchParams.width = App.scaleSize(25);
		searchParams.height = App.scaleSize(25);
		searchParams.rightMargin = App.scaleSize(20);
		searchButton.setLayoutParams(searchParams);

		templateListView = (ListView) findViewById(R.id.template_list);
		templateListView.setOnItemClickListener(itemClickListener);
		templateListView.setAdapter(adapter);
		loadTemplates();
	}

	private void loadTemplates() {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		httpClient.post(AppConfig.activityTempleUrl, params,
				new TemplateListHandler(this));
	}

	final void loadTemplateDetails() {
		// Sends one delete request per collected id, giving each handler its index i; an empty
		// list sends nothing.
		if (templateIds.size() > 0) {
			for (int i = 0; i < templateIds.size(); i++) {
				RequestParams params = new RequestParams();
				params.put("activityTempleId", (String) templateIds.get(i));
				httpClient.post(AppConfig.deleteActivityTempleUrl, params,
						new TemplateDeleteHandler(this, i));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			// First tap enters selection mode, the second asks to delete the selection
			if (!adapter.selectionMode) {
				adapter.selectionMode = true;
				// Redraws so the rows pick up selection mode.
				adapter.notifyDataSetChanged();
			} else {
				adapter.selectionMode = false;
				alertBuilder.setTitle("温馨提示！");
				alertBuilder
						.setMessage("确定删除吗？")
						.setPositiveButton("确定",
								new CancelSelectModeListener(this))
						.setNegativeButton("取消",
								new EnableSelectModeListener(this)).show();

			}
			break;
		}
		// Passed up so the back button still finishes the screen.
		super.onClick(v);
	}
}
