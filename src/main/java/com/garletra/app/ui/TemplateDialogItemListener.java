/*
 * Handles a tap in the template picker dialog: the dialog closes, saveFlag becomes "no", and the
 * tapped template's id is passed to loadTemplate.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.garletra.sa.adapter.TemplateAdapter;
import com.garletra.sa.model.ActivityTemplate;

class TemplateDialogItemListener implements AdapterView.OnItemClickListener {
	final CreateActivity activity;
	private final AlertDialog dialog;
	private final TemplateAdapter adapter;
	TemplateDialogItemListener(CreateActivity activity ,AlertDialog dialog,TemplateAdapter adapter){
		this.activity=activity;
		this.dialog=dialog;
		this.adapter=adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dialog.dismiss();
		activity.saveFlag = "no";
		// The template is read from the adapter at the tapped position, so the adapter must be the
		// one backing this dialog's list.
		activity.loadTemplate(((ActivityTemplate) adapter.getItem(position)).getTemplId());

	}

}
