/*
 * Dialog button that turns off the template adapter's selection mode and reloads the template
 * details through TemplateList.
 */
package com.garletra.app.ui;

import android.content.DialogInterface;

class CancelSelectModeListener implements
		android.content.DialogInterface.OnClickListener {
	final TemplateList list;

	CancelSelectModeListener(TemplateList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.adapter.selectionMode = false;
		list.loadTemplateDetails();
	}

}
