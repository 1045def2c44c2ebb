/*
 * Dialog button that switches the template adapter into selection mode, so that item taps toggle
 * selection instead of opening a template.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class EnableSelectModeListener implements
		android.content.DialogInterface.OnClickListener {
	final TemplateList list;

	EnableSelectModeListener(TemplateList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.adapter.selectionMode = true;
	}

}
