/*
 * Pairs an id with an area name. Only the name has a getter, and toString prints both.
 */
package com.garletra.sa.model;

public class Area {
	private String id;
	private String area;

	public String getArea() {
		return area;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setArea(String area) {
		this.area = area;
	}

	@Override
	public String toString() {
		return "Area [id=" + id + ", area=" + area + "]";
	}

}
