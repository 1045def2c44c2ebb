/*
 * Holds one dynamic entry: id, userid, name, touxiang, sex, time, content, praise and reply as
 * strings, plus an array of image paths. It implements Serializable, so it can be passed wherever
 * Java serialization is used. userid can be set but has no getter, so it only shows up in
 * toString.
 */
package com.garletra.sa.model;

import java.io.Serializable;
import java.util.Arrays;

public class Dynamic implements Serializable{
	private String id;
	private String userid;
	private String name;
	private String touxiang;
	private String sex;
	private String time;
	private String content;
	private String praise;
	private String reply;
	/**
	 * Kept by reference: getImgPaths returns the same array that setImgPaths stored, so a caller's
	 * changes to it show up here. toString prints the elements with Arrays.toString, and a null
	 * array prints as "null".
	 */
	private String[] imgPaths;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgPaths(String[] imgPaths) {
		this.imgPaths = imgPaths;
	}
	public String getName() {
		return name;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getTouxiang() {
		return touxiang;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSex() {
		return sex;
	}
	public void setTouxiang(String touxiang) {
		this.touxiang = touxiang;
	}
	public String getTime() {
		return time;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getContent() {
		return content;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPraise() {
		return praise;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getReply() {
		return reply;
	}
	public void setPraise(String praise) {
		this.praise = praise;
	}
	public void setReply(String reply) {
		this.reply = reply;
	}
	public String[] getImgPaths() {
		return imgPaths;
	}
	@Override
	public String toString() {
		return "Dynamic [id=" + id + ", userid=" + userid + ", name=" + name
				+ ", touxiang=" + touxiang + ", sex=" + sex + ", time=" + time
				+ ", content=" + content + ", praise=" + praise + ", reply="
				+ reply + ", imgPaths=" + Arrays.toString(imgPaths) + "]";
	}
	
	
}
