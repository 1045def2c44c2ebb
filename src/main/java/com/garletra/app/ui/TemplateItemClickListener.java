/*
 * Outside selection mode, a tapped template opens CreateActivity with its id and with save set to
 * "no". In selection mode, the tap toggles the template's selected flag, adds or removes its id in
 * templateIds, and refreshes the adapter.
 */
package com.garletra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TemplateItemClickListener implements AdapterView.OnItemClickListener {

	final TemplateList list;

	TemplateItemClickListener(TemplateList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		if (!list.adapter.selectionMode) {
			Intent intent = new Intent(list.context, CreateActivity.class);
			intent.putExtra("templateID", list.templates.get(position).getTemplId());
			intent.putExtra("save", "no");
			list.startActivity(intent);
		} else {
			if (!list.templates.get(position).isSelected()) {
				list.templates.get(position).setSelected(true);
				// Adding an id only when its template is not yet selected keeps each id in
				// templateIds at most once, as long as the flag and the list stay in step.
				list.templateIds.add(list.templates.get(position).getTemplId());
				if (list.adapter != null) {
					list.adapter.notifyDataSetChanged();
				}
			} else {
				list.templates.get(position).setSelected(false);
				// remove the template's id, not the entry at the list position
				list.templateIds.remove((Object) list.templates.get(position).getTemplId());
				if (list.adapter != null) {
					list.adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
