/*
 * Holds one reply as strings: several id and nickname fields, plus content and time. Only
 * redusernickname and content can be read through getters. The other fields are written by setters
 * and show up only in toString.
 */
package com.garletra.sa.model;

public class Reply {
	private String rereviewId;

	private String reduserId;

	private String reuserId;

	private String circlereviewId;

	private String redusernickname;

	private String reusernickname;

	private String content;

	private String time;

	public String getRedusernickname() {
		return redusernickname;
	}

	public void setRereviewId(String rereviewId) {
		this.rereviewId = rereviewId;
	}

	public String getContent() {
		return content;
	}

	public void setReduserId(String reduserId) {
		this.reduserId = reduserId;
	}

	public void setReuserId(String reuserId) {
		this.reuserId = reuserId;
	}

	public void setCirclereviewId(String circlereviewId) {
		this.circlereviewId = circlereviewId;
	}

	public void setRedusernickname(String redusernickname) {
		this.redusernickname = redusernickname;
	}

	public void setReusernickname(String reusernickname) {
		this.reusernickname = reusernickname;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order. A field whose setter was never called prints as
		// null.
		return "Reply [rereviewId=" + rereviewId + ", reduserId=" + reduserId
				+ ", reuserId=" + reuserId + ", circlereviewId="
				+ circlereviewId + ", redusernickname=" + redusernickname
				+ ", reusernickname=" + reusernickname + ", content=" + content
				+ ", time=" + time + "]";
	}

}
