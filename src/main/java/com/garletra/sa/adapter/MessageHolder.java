/*
 * Caches one message row's views plus the item last bound, which MessageAdapter compares to detect
 * reuse.
 */
package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageHolder {
	LinearLayout layout;
	TextView userName;
	TextView msgContent;
	Button pass;
	Button refused;
	Object item;
}
