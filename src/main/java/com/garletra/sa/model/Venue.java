/*
 * Plain holder for venue fields, all kept as Strings and stored exactly as set. Of its sixteen
 * fields, only id, name, tximg, type, area and address have getters; the others can be set but not
 * read through this class. Nothing is validated, so any value, including null, is accepted.
 */
package com.garletra.sa.model;

/**
 * Has no constructor of its own, so a new instance starts with every field null.
 */
public class Venue {
	private String id;
	private String name;
	private String phone;
	private String description;
	private String accountId;
	private String imgPath;
	private String runtime;
	private String tximg;
	private String type;
	private String warp;
	private String mobilephone;
	private String area;
	private String email;
	private String address;
	private String account;
	private String latitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public String getTximg() {
		return tximg;
	}

	public void setTximg(String tximg) {
		this.tximg = tximg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWarp(String warp) {
		this.warp = warp;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
