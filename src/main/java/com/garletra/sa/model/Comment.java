/*
 * Holds one comment: author id, nickname, face and sex, plus the text, the time and a list of
 * replies. Every field has both a getter and a setter, and none of them runs any logic.
 */
package com.garletra.sa.model;

import java.util.List;

public class Comment {
	private String userId;

	private String commentId;

	private String nickname;

	private String content;

	private String time;

	private String userFace;

	private String sex;

	/**
	 * Raw List with no element type, so callers must cast each element. It is null until setReply
	 * is called. getReply returns the same list object, so changes made through it are seen here.
	 */
	private List reply;

	
	public String getUserId() {
		return userId;
	}

	public void setReply(List reply) {
		this.reply = reply;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUserFace() {
		return userFace;
	}

	public void setUserFace(String userFace) {
		this.userFace = userFace;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public List getReply() {
		return reply;
	}

	@Override
	public String toString() {
		// Prints the reply list through the list's own toString, which in turn calls toString on
		// each element.
		return "Comment [userId=" + userId + ", commentId=" + commentId
				+ ", nickname=" + nickname + ", content=" + content + ", time="
				+ time + ", userFace=" + userFace + ", sex=" + sex + ", reply="
				+ reply + "]";
	}

}
