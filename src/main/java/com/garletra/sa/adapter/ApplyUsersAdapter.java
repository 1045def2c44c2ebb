/*
 * Lists club applicants, each a map with id, userid and nickname, and gives each row approve and
 * refuse buttons. The adapter owns the HTTP client, the progress dialog and the success-dialog
 * builder. Its click listeners and response handlers reach these through package access, so one
 * progress dialog and one dialog builder serve all rows. Rows are recycled through
 * ApplyUserHolder, and each bind installs fresh listeners carrying the current position and
 * holder.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.garletra.app.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyUsersAdapter extends BaseAdapter {
    public ApplyUsersAdapter(Context context) {
        this.context = context;
        client = new AsyncHttpClient();
        progressDialog = new ProgressDialog(context);
        dialogBuilder = new AlertDialog.Builder(context);
        users = new ArrayList();
        progressDialog.setMessage("请稍候...");
        dialogBuilder.setTitle("温馨提示！");
        dialogBuilder.setMessage("处理成功");
    }

    /**
     * New applicants are appended without notifyDataSetChanged, so the list shows them only after
     * the caller notifies it.
     */
    public void addUsers(List newUsers) {
        users.addAll(newUsers);
    }

    private Context context;
    AsyncHttpClient client;
    ProgressDialog progressDialog;
    AlertDialog.Builder dialogBuilder;
    List users;

    private final String applyUsersPath = "appclub/excuteApplyUsers.action";

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ApplyUserHolder holder;
        if (convertView == null) {
            holder = new ApplyUserHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.member_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.member_item_img);
            holder.title = (TextView) convertView.findViewById(R.id.member_item_name);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.member_layout);
            holder.handleButton = (Button) convertView.findViewById(R.id.pass);
            holder.refuseButton = (Button) convertView.findViewById(R.id.refused);
            convertView.setTag(holder);
        } else {
            holder = (ApplyUserHolder) convertView.getTag();
        }
        if (holder.item != users.get(position)) { // a row of another applicant: undo its handled state
            // The identity check lets notifyDataSetChanged redraw the same applicant without
            // losing the handled look set by the dialog listeners.
            holder.item = users.get(position);
            holder.handleButton.setText("通过");
            holder.handleButton.setEnabled(true);
            holder.refuseButton.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on every bind, so a recycled button posts for the position it now
        // shows rather than the one it was created for.
        holder.handleButton.setOnClickListener(new ApplyApproveClickListener(this, position, holder));

        holder.refuseButton.setOnClickListener(new ApplyRejectClickListener(this, position, holder));
        // The nickname is cast to CharSequence, so the map must hold it as a string-like value.
        holder.title.setText((CharSequence) (((Map) users.get(position)).get("nickname")));

        return convertView;
    }

}
