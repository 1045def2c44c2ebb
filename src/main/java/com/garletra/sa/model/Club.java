/*
 * Holds one club's fields as plain strings, with accessors that hold no logic. area, nickname,
 * createTime and clubType can be set but have no getter, so they can only be seen through
 * toString. id and clubId are separate fields, and nothing here keeps them in step.
 */
package com.garletra.sa.model;

public class Club {
	private String id;
	private String des;
	private String sex;
	private String area;
	private String pnum;
	private String nickname;
	private String name;
	/**
	 * Stored exactly as given: no format is checked or parsed anywhere in this class.
	 */
	private String createTime;
	private String ownUserid;
	private String tximg;
	private String type;
	private String clubId;
	private String clubType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPnum() {
		return pnum;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getName() {
		return name;
	}

	public void setPnum(String pnum) {
		this.pnum = pnum;
	}

	public String getOwnUserid() {
		return ownUserid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTximg() {
		return tximg;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getClubId() {
		return clubId;
	}

	public void setOwnUserid(String ownUserid) {
		this.ownUserid = ownUserid;
	}

	public void setTximg(String tximg) {
		this.tximg = tximg;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setClubId(String clubId) {
		this.clubId = clubId;
	}

	public void setClubType(String clubType) {
		this.clubType = clubType;
	}

	@Override
	public String toString() {
		// Prints createTime under the label create_time and ownUserid under own_userid, so log
		// output uses names that differ from the fields.
		return "Club [id=" + id + ", des=" + des + ", sex=" + sex + ", area="
				+ area + ", pnum=" + pnum + ", nickname=" + nickname
				+ ", name=" + name + ", create_time=" + createTime
				+ ", own_userid=" + ownUserid + ", tximg=" + tximg + ", type="
				+ type + ", clubId=" + clubId + ", clubType=" + clubType + "]";
	}

}
