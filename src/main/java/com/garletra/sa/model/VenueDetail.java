/*
 * Plain holder for one venue's details, with a getter and a setter for every field. Coordinates
 * and phone are Strings, not parsed numbers, and images is an array of strings.
 */
package com.garletra.sa.model;

/**
 * Every field starts null, including images, so getImages returns null until setImages runs.
 */
public class VenueDetail {
	private String id;
	private String title;
	private String description;
	private String type;
	private String contacter;
	private String address;
	private String longitude;
	private String latitude;
	private String phone;
	private String[] images;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContacter() {
		return contacter;
	}

	public void setContacter(String contacter) {
		this.contacter = contacter;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String[] getImages() {
		return images;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later changes to that array show through
	 * getImages.
	 */
	public void setImages(String[] images) {
		this.images = images;
	}
}
