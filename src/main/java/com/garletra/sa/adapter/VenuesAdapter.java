/*
 * Lists sport venues, with a picture, sport type name, area, name and address in each row.
 * addVenues appends Venue objects and clear empties the list, each notifying the view only when
 * something changes. Pictures come from the server's venues_tximg folder through the shared
 * ImageLoader, with a local icon when a venue has none.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletra.app.ui.R;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.image.ImageUtils;
import com.garletra.sa.model.Venue;

import java.util.ArrayList;
import java.util.List;

public class VenuesAdapter extends BaseAdapter {

    public VenuesAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }
    private List venues = new ArrayList();

    private Context context;

    private ImageLoader imageLoader;

    public void clear() {
        // Clearing an already empty list makes no redraw request.
        if (!venues.isEmpty()) {
            venues.clear();
            notifyDataSetChanged();
        }
    }

    public void addVenues(List addVenues) {
        // A null list is ignored rather than added.
        if (addVenues != null) {
            venues.addAll(addVenues);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Evaluates to the list size, which is 0 for an empty list.
        return (venues != null && venues.size() > 0) ? venues.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position boxed as an Integer rather than the Venue at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VenuesItemHolder holder;
        if (convertView == null) {
            holder = new VenuesItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.venues_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.venuesImg);
            holder.name = (TextView) convertView.findViewById(R.id.venuesnaName);
            holder.time = (TextView) convertView.findViewById(R.id.runTime);
            holder.address = (TextView) convertView.findViewById(R.id.venuesAddress);
            holder.area = (TextView) convertView.findViewById(R.id.venuesArea);

            holder.type = (TextView) convertView.findViewById(R.id.venuesType);
            convertView.setTag(holder);
        } else {
            holder = (VenuesItemHolder) convertView.getTag();
        }

        if (((Venue) (venues.get(position))).getTximg() != null) {
            // A null image name shows the venues_icon drawable, so a recycled row does not keep
            // another venue's picture.
            imageLoader.displayImage(AppConfig.imageBase + "venues_tximg/" + ((Venue) (venues.get(position))).getTximg(), holder.image);
        } else {
            holder.image.setImageResource(R.drawable.venues_icon);
        }

        // The venue's type is passed through ImageUtils.getSportName to get the label shown.
        holder.type.setText(ImageUtils.getSportName(((Venue) (venues.get(position))).getType()));
        holder.area.setText(((Venue) (venues.get(position))).getArea());
        holder.name.setText(((Venue) (venues.get(position))).getName());
        // The address is shown with the location label in front of it.
        holder.address.setText("地点：" + ((Venue) (venues.get(position))).getAddress());


        return convertView;
    }
}
