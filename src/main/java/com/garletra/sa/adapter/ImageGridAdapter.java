/*
 * Shows a grid of picked local images followed by one extra cell that acts as the add-picture
 * button. Paths are plain file paths, turned into file URIs for the shared ImageLoader. Each shown
 * image has a delete button whose ImageRemoveListener removes its path and redraws. The path list
 * is public and is the same list the caller passed in, and the caller adds to it through addPath.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;

import java.io.File;
import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    public ArrayList paths;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public ImageGridAdapter(Context context, ArrayList paths) {
        this.context = context;
        this.paths = paths;
    }

    public void addPath(String path) {
        // Null or empty paths are ignored; no notifyDataSetChanged is made, so the grid updates on
        // the caller's next refresh.
        if (!TextUtils.isEmpty(path))
            paths.add(path);
    }

    @Override
    public int getCount() {
        // The count is one more than the number of paths: for example, three paths give four
        // cells, the last being the add cell, and with no paths only the add cell remains.
        return paths.size() > 0 ? paths.size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageGridHolder holder;
        if (convertView == null) {
            holder = new ImageGridHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, null);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.grid_item_layout);
            // Each cell is fixed at 90 units scaled by App.scaleSize.
            layout.setLayoutParams(new AbsListView.LayoutParams(App.scaleSize(90), App.scaleSize(90)));
            holder.image = (ImageView) convertView.findViewById(R.id.imag_item);
            holder.deleteButton = (Button) convertView.findViewById(R.id.del_img);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridHolder) convertView.getTag();
        }
        // The remove listener is rebound on each call, so it carries this cell's current position.
        holder.deleteButton.setOnClickListener(new ImageRemoveListener(this, position));

        // the extra last cell is the "add picture" button
        if (paths.size() == position) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.add_pic);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            imageLoader.displayImage(Uri.fromFile(new File((String) (paths.get(position)))).toString(), holder.image);
        }
        return convertView;
    }

}
