/*
 * Shows a club's albums in a grid; each cell has an image loaded from the server's club_img folder
 * under its picname, plus the album name. The data list holds three leading entries that are not
 * albums, so every lookup offsets the position by three. Images go through the shared ImageLoader
 * with memory and disk caching and RGB_565 bitmaps. setData swaps the list and redraws.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.app.ui.App;
import com.garletra.app.ui.R;
import com.garletra.sa.config.AppConfig;

import java.util.List;
import java.util.Map;

public class ClubAlbumAdapter extends BaseAdapter {

    private Context context;
    private ImageLoader imageLoader;
    private List data;
    private DisplayImageOptions displayOptions;

    public ClubAlbumAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // The stub, empty and error drawables cover loading, a missing URI and a failed load;
        // RGB_565 uses two bytes per pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    // the first three entries of the data are not albums
    @Override
    public int getCount() {
        // For example, ten entries give seven album cells, and a null list gives none.
        return data == null ? 0 : data.size() - 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubAlbumHolder holder;
        if (convertView == null) {
            holder = new ClubAlbumHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.album_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.album_img);
            holder.name = (TextView) convertView.findViewById(R.id.album_name);
            // Each cell's image is fixed at 120 units scaled by App.scaleSize when the view is
            // first created, so recycled views keep that size.
            holder.image.setLayoutParams(new LinearLayout.LayoutParams(App.scaleSize(120), App.scaleSize(120)));
            convertView.setTag(holder);
        } else {
            holder = (ClubAlbumHolder) convertView.getTag();
        }
        //相册
        if (((Map) data.get(position + 3)).get("picname") == null) {
            holder.image.setImageResource(R.drawable.default_img);
        } else {
            imageLoader.displayImage(AppConfig.imageBase + "club_img/" + ((Map) data.get(position + 3)).get("picname"), holder.image, displayOptions);
        }
        holder.name.setText((CharSequence) ((Map) data.get(position + 3)).get("name"));
        return convertView;
    }
}
