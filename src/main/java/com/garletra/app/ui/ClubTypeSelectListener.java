/*
 * Applies a chosen club type. It resets the list, clears the keyword, reloads, and stores the type
 * in preferences.
 */
package com.garletra.app.ui;

import android.content.SharedPreferences.Editor;

import com.garletra.sa.adapter.TypeSelectionListener;

class ClubTypeSelectListener implements TypeSelectionListener {
	final ClubActivityList owner;

	ClubTypeSelectListener(ClubActivityList act) {
		this.owner = act;
	}

	@Override
	public void onTypeSelected(int id) {
		owner.resetClubs();
		owner.keyword = "";
		// An id of 0 means no type filter and is stored as an empty string. Any other id is stored
		// as text, so id 3 becomes "3".
		if (id != 0) {
			owner.typeId = String.valueOf(id);
		} else {
			owner.typeId = "";
		}
		owner.loadClubs(owner.typeId, owner.keyword);
		Editor editor = owner.typePrefs.edit();
		editor.putString("typeId", owner.typeId).commit();
	}

}
