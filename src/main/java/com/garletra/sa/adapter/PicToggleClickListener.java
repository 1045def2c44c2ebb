/*
 * Toggles the selection of one picture while keeping at most three selected; selectedItems maps
 * the position as text, for example "4", to the image path.
 */
package com.garletra.sa.adapter;

import android.view.View;
import android.widget.ToggleButton;

import com.garletra.sa.model.OptionItem;
import com.garletra.app.ui.R;

class PicToggleClickListener implements View.OnClickListener {
	
	final PicAdapter adapter;
	
	private final int position;
	private final OptionItem item;
	
	PicToggleClickListener(PicAdapter adapter, int position, OptionItem item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ToggleButton button = (ToggleButton) v;
		// Reads the path from the adapter's list at the captured position; the checked flag comes
		// from item.
		String imagePath = ((OptionItem) adapter.items.get(position)).getImagePath();

		// Below three selected, a click checks or unchecks and the count listener is told. At
		// three or more, a click can only uncheck, without telling the listener, and a click on an
		// unchecked item sends message 2 instead.
		if (adapter.selectedCount < 3) {
			if (!item.isChecked()) {
				adapter.selectedCount ++;
				item.setChecked(true);
				adapter.selectedItems.put(String.valueOf(position), imagePath);
				button.setBackgroundResource(R.drawable.pic_select_true);
			} else {
				adapter.selectedCount --;
				item.setChecked(false);
				adapter.selectedItems.remove(String.valueOf(position));
				button.setBackgroundResource(R.drawable.pic_select_false);
			}
			
			if (adapter.listener != null) {
				adapter.listener.onSelectedCountChanged(adapter.selectedCount);
			}
		} else if (adapter.selectedCount >= 3) {
			if (item.isChecked()) {
				adapter.selectedCount --;
				item.setChecked(false);
				button.setBackgroundResource(R.drawable.pic_select_false);
				adapter.selectedItems.remove(String.valueOf(position));
			} else {
				adapter.handler.sendEmptyMessage(2);
			}
		}
	}

}
