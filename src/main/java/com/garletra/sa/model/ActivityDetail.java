/*
 * Holds the details of one activity: mostly strings, plus a raw list, a string array and one int.
 * Values go in through setters and come back through getters, and toString is the only method that
 * combines them. Several fields have a setter but no getter. attNum, isHot, islock, endtime and qq
 * have neither, so this class never changes them from null.
 */
package com.garletra.sa.model;

import java.util.Arrays;
import java.util.List;

public class ActivityDetail {
	private String starttime;
	private String activitypeople;

	private String phone;

	private String des;

	private String title;

	private String activitycharge;

	private String nickname;

	private String userCount;

	private String attNum;

	private String endtime;

	private String area;

	private String activityplace;

	private String islock;

	private String isAttention;

	/**
	 * Raw List with no element type, so callers must cast what they take out of it. toString
	 * prints it using the list's own toString.
	 */
	private List users;

	/**
	 * Stored by reference as given. toString prints the elements with Arrays.toString, and a null
	 * array prints as "null".
	 */
	private String[] imgs;

	private String isHot;

	private String partNum;

	private String isParticipate;
	
	/**
	 * The only primitive field: it is 0 until setOverTime is called, and toString leaves it out.
	 */
	private int  overTime;

	private String userId;

	private String tdate;

	private String qq;

	private String id;

	public String getActivitypeople() {
		return activitypeople;
	}

	public void setOverTime(int overTime) {
		this.overTime = overTime;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public void setUsers(List users) {
		this.users = users;
	}

	public void setImgs(String[] imgs) {
		this.imgs = imgs;
	}

	public String getPhone() {
		return phone;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDes() {
		return des;
	}

	/**
	 * Writes isAttention even though the method is named setAttention, so code that looks for
	 * setIsAttention will not find it.
	 */
	public void setAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setActivitypeople(String activitypeople) {
		this.activitypeople = activitypeople;
	}

	public String getNickname() {
		return nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getId() {
		return id;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getActivityplace() {
		return activityplace;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getTitle() {
		return title;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTdate() {
		return tdate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPartNum() {
		return partNum;
	}

	public void setActivityplace(String activityplace) {
		this.activityplace = activityplace;
	}

	public String getActivitycharge() {
		return activitycharge;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setTdate(String tdate) {
		this.tdate = tdate;
	}

	public void setPartNum(String partNum) {
		this.partNum = partNum;
	}

	public void setActivitycharge(String activitycharge) {
		this.activitycharge = activitycharge;
	}

	public void setIsParticipate(String isParticipate) {
		this.isParticipate = isParticipate;
	}


	@Override
	public String toString() {
		// The labels differ from the code: the prefix reads ActivityDetails, and userId is printed
		// as user_id. userCount and overTime are left out, while fields with no setter are printed
		// even if they are null.
		return "ActivityDetails [endtime=" + endtime + ", isAttention="
				+ isAttention + ", activitypeople=" + activitypeople
				+ ", phone=" + phone + ", des=" + des + ", starttime="
				+ starttime + ", nickname=" + nickname + ", isHot=" + isHot
				+ ", attNum=" + attNum + ", islock=" + islock + ", id=" + id
				+ ", user_id=" + userId + ", activityplace=" + activityplace
				+ ", title=" + title + ", area=" + area + ", tdate=" + tdate
				+ ", partNum=" + partNum + ", activitycharge=" + activitycharge
				+ ", isParticipate=" + isParticipate +", qq="+ qq
				+ ", imgs=" + Arrays.toString(imgs)
				+ ", users=" + users + "]";
	}

}
