/*
 * Holds one circle post: author and text fields as strings, plus arrays of praise users and
 * pictures. It implements Serializable, so every field, both arrays included, must stay
 * serializable. userId, reply, zids and znum can be set but not read back except through toString.
 */
package com.garletra.sa.model;

import java.io.Serializable;
import java.util.Arrays;

public class Circle implements Serializable{
	private String userId;
	private  String name;
	private  String time;
	private  String sex;
	private  String userFace;
	private  String content;
	private  String reply;
	private  String zids;
	private  String znum;
	/**
	 * Both arrays are kept by reference: each getter returns the same array that was set, so a
	 * caller's changes to it show up in this object.
	 */
	private  String[] praiseUsers;
	private  String[] pictures;
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPictures(String[] pictures) {
		this.pictures = pictures;
	}
	public String[] getPictures() {
		return pictures;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPraiseUsers(String[] praiseUsers) {
		this.praiseUsers = praiseUsers;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUserFace() {
		return userFace;
	}

	public void setUserFace(String userFace) {
		this.userFace = userFace;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String[] getPraiseUsers() {
		return praiseUsers;
	}

	public void setZids(String zids) {
		this.zids = zids;
	}

	public void setZnum(String znum) {
		this.znum = znum;
	}

	@Override
	public String toString() {
		// pictures is not printed. praiseUsers is printed with Arrays.toString so its elements
		// appear instead of the array reference.
		return "Circle [userId=" + userId + ", name=" + name + ", time=" + time
				+ ", sex=" + sex + ", userFace=" + userFace + ", content="
				+ content + ", reply=" + reply + ", zids=" + zids + ", znum="
				+ znum + ", praiseUsers=" + Arrays.toString(praiseUsers) + "]";
	}

}
