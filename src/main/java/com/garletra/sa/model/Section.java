/*
 * Groups a list of items under a title. items is public and starts as an empty list. count starts
 * at 0 and has no accessor.
 */
package com.garletra.sa.model;

import java.util.ArrayList;
import java.util.List;

public class Section {
	private String title;
	public List items = new ArrayList();
	private int count = 0;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
