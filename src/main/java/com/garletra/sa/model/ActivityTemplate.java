/*
 * Holds one saved activity template as strings plus a selected flag. It is Serializable, so it can
 * travel wherever Java serialization is used. Setters and getters are uneven: period, stime and
 * etime can only be set, platform and platformId can only be read, and date and repeat have no
 * accessor here. Only toString shows every field.
 */
package com.garletra.sa.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding or
 * removing members changes it, and copies serialized before the change can then no longer be read.
 */
public class ActivityTemplate implements Serializable{
	private String templId;
	private String name;
	private String phone;
	private String date;
	private String stime;
	private String etime;
	private String num;
	private String content;
	private String money;
	private String area;
	private String address;
	private String platform;
	private String platformId;
	private String period;
	private String repeat;
	private String type;
	private String clubId;
	/**
	 * Defaults to false. setSelected takes a parameter named isSelect, and toString prints this
	 * value under the label isSelect.
	 */
	private boolean selected;
	
	public String getTemplId() {
		return templId;
	}
	public void setTemplId(String templId) {
		this.templId = templId;
	}
	public void setSelected(boolean isSelect) {
		this.selected = isSelect;
	}
	public void setClubId(String clubId) {
		this.clubId = clubId;
	}
	public boolean isSelected() {
		return selected;
	}
	public String getClubId() {
		return clubId;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public String getPlatformId() {
		return platformId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getName() {
		return name;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public String getPhone() {
		return phone;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public String getPlatform() {
		return platform;
	}

	
	public void setPeriod(String period) {
		this.period = period;
	}

	@Override
	public String toString() {
		// Prints every field, including those this class never assigns, which show as null.
		return "ActivityTemplate [templId=" + templId + ", name=" + name
				+ ", phone=" + phone + ", date=" + date + ", stime=" + stime
				+ ", etime=" + etime + ", num=" + num + ", content=" + content
				+ ", money=" + money + ", area=" + area + ", address="
				+ address + ", platform=" + platform + ", platformId="
				+ platformId + ", period=" + period + ", repeat=" + repeat
				+ ", type=" + type + ", clubId=" + clubId + ", isSelect="
				+ selected + "]";
	}
	
	
}
