/*
 * Receives the nickname of a reply line clicked in the comment list.
 */
package com.garletra.sa.adapter;

public interface ReplyTextListener {
	
	public void onReply(String name);
}
