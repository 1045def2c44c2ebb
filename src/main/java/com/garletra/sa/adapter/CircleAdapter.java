/*
 * Backs a list of circle posts: getView inflates or recycles rows through a CircleHolder kept in
 * the view tag, fills in name, time, content, reply and praise counts, an avatar and up to three
 * pictures, and attaches per-row listeners for replies, praise and pictures. A reply click comes
 * back into showCommentDialog, which stores the dialog and its input field in fields so the
 * cancel, submit and keyboard helpers can reach them through this adapter. The HTTP client,
 * progress dialog and context are package-visible so the praise listener and its response handler
 * can use them. Callers change the data only through addItems and clearItems, each of which
 * redraws the list.
 */
package com.garletra.sa.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.AsyncHttpClient;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.model.Dynamic;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CircleAdapter extends BaseAdapter {
	/**
	 * Raw list; getView and the praise classes cast each element to Dynamic, so only Dynamic
	 * objects may be added.
	 */
	List items;
	ProgressDialog progressDialog;
	Context context;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	/**
	 * Starts as a detached field and is replaced by the dialog's own input each time
	 * showCommentDialog runs.
	 */
	EditText commentInput;
	AlertDialog dialog;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * One params instance, 60 by 60 scaled by App.scaleSize, shared by every picture view of every
	 * row.
	 */
	private LinearLayout.LayoutParams picLayoutParams = new LinearLayout.LayoutParams(App.scaleSize(60),
			App.scaleSize(60));
	AsyncHttpClient httpClient;

	public CircleAdapter(Context context, ImageLoader imageLoader,
			DisplayImageOptions options, AsyncHttpClient client,
			ProgressDialog progressDialog, AlertDialog.Builder builder) {
		this.context = context;
		this.displayOptions = options;
		this.progressDialog = progressDialog;
		this.httpClient = client;
		this.imageLoader = imageLoader;
		this.dialogBuilder = builder;
		items = new ArrayList();
		commentInput = new EditText(context);
	}

	/**
	 * Builds a new dialog from the search_dialog layout each time, relabels it for comments, hides
	 * the search name field, and wires cancel and confirm; confirm gets the row position and
	 * holder so it can act on that row.
	 */
	final void showCommentDialog(int position, CircleHolder holder) {
		dialog = new AlertDialog.Builder(context).create();
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.search_dialog, null);
		layout.setMinimumWidth(App.scaleSize(350));
		((TextView) layout.findViewById(R.id.label)).setText("评论");
		((TextView) layout.findViewById(R.id.search_name))
				.setVisibility(View.GONE);
		commentInput = (EditText) layout.findViewById(R.id.a_name);
		((Button) layout.findViewById(R.id.cancel))
				.setOnClickListener(new CancelClickListener(this));
		((Button) layout.findViewById(R.id.confirm))
				.setOnClickListener(new CommentSubmitListener(this,
						position, holder));
		dialog.setView(layout);
		dialog.show();
		// ShowKeyboardTask runs once, 300 ms after show, on the Timer's own background thread.
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask(this), 300);
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends without removing duplicates; the raw List makes the addAll call unchecked.
	 */
	@SuppressWarnings("unchecked")
	public void addItems(List list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleHolder holder;
		// A new row inflates circle_item, looks up each child view once and stores the holder as
		// the tag; a recycled row just reads the holder back.
		if (convertView == null) {
			holder = new CircleHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.circle_item, parent, false);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.avatar);
			holder.title = (TextView) convertView
					.findViewById(R.id.circle_title);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.reply = (TextView) convertView.findViewById(R.id.reply);
			holder.praise = (TextView) convertView.findViewById(R.id.praise);
			holder.delete = (TextView) convertView.findViewById(R.id.delete);
			holder.pics[0] = (ImageView) convertView
					.findViewById(R.id.circle_pic1);
			holder.pics[0].setLayoutParams(this.picLayoutParams);
			this.picLayoutParams.leftMargin = App.scaleSize(10);
			holder.pics[1] = (ImageView) convertView
					.findViewById(R.id.circle_pic2);
			holder.pics[1].setLayoutParams(this.picLayoutParams);
			holder.pics[2] = (ImageView) convertView
					.findViewById(R.id.circle_pic3);
			holder.pics[2].setLayoutParams(this.picLayoutParams);
			convertView.setTag(holder);
		} else {
			holder = (CircleHolder) convertView
					.getTag();
		}
		holder.title.setText(((Dynamic) this.items.get(position))
				.getName());
		holder.time.setText(((Dynamic) this.items.get(position))
				.getTime());
		holder.content.setText(((Dynamic) this.items.get(position))
				.getContent());
		holder.reply.setText("(" + ((Dynamic) this.items.get(position))
				.getReply() + ")");
		holder.praise
				.setText("(" + ((Dynamic) this.items.get(position)).getPraise()
						+ ")");
		// Listeners are recreated on every bind so they capture the current position, because a
		// recycled row can move to a different position.
		holder.reply.setOnClickListener(new CircleReplyClickListener(
				this, position, holder));
		holder.praise.setOnClickListener(new PraiseClickListener(
				this, position, holder));
		// Without an avatar URL a gender icon is used: sex "1" gives boy_icon, any other value
		// girl_icon.
		if (((Dynamic) items.get(position)).getTouxiang() != null) {
			imageLoader.displayImage(((Dynamic) items.get(position))
					.getTouxiang(), holder.avatar, displayOptions);
		} else {
			if (((Dynamic) items.get(position)).getSex()
					.equals("1")) {
				holder.avatar.setImageResource(R.drawable.boy_icon);
			} else {
				holder.avatar.setImageResource(R.drawable.girl_icon);
			}
		}
		// All three pictures are hidden first so a recycled row never keeps a previous post's
		// images.
		holder.pics[0].setVisibility(View.GONE);
		holder.pics[1].setVisibility(View.GONE);
		holder.pics[2].setVisibility(View.GONE);
		String[] paths = ((Dynamic) this.items.get(position))
				.getImgPaths();
		// Pictures show only for 1 to 3 paths, one per slot; 2 paths show pics[0] and pics[1],
		// while 4 or more show none. Each URL is imageBase plus dynamic_img/ plus the path.
		if (paths != null && paths.length > 0 && paths.length < 4) {
			for (int i = 0; i < paths.length; i++) {
				holder.pics[i].setOnClickListener(new PictureClickListener(
						this, paths, i));
				holder.pics[i].setVisibility(View.VISIBLE);
				this.imageLoader.displayImage(
						AppConfig.imageBase + "dynamic_img/" + paths[i],
						holder.pics[i], displayOptions);
			}
		}
		return convertView;
	}
}
