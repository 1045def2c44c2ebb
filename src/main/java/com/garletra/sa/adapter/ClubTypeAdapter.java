/*
 * Shows the club sport types from the type_array resource as buttons and tracks which one is
 * selected. The first getView call also triggers the initial club load on ClubActivityList. After
 * that, TypeClickListener moves the highlight and reports the choice through
 * TypeSelectionListener.
 */
package com.garletra.sa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.garletra.app.ui.ClubActivityList;
import com.garletra.app.ui.R;

public class ClubTypeAdapter extends BaseAdapter {

    /**
     * Set on the first getView, so the initial loadClubs runs once per adapter.
     */
    private boolean initialized = false;
    private String[] types;
    int selectedType;
    private ClubActivityList activity;

    Button selectedButton;

    TypeSelectionListener listener;

    public ClubTypeAdapter(int selectedType, ClubActivityList activity) {
        this.selectedType = selectedType;
        this.activity = activity;
        types = activity.getResources().getStringArray(R.array.type_array);
    }

    public void setListener(TypeSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeItemHolder holder;
        if (convertView == null) {
            holder = new TypeItemHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.type_item, parent, false);
            holder.button = (Button) convertView.findViewById(R.id.item_type);
            convertView.setTag(holder);
        } else {
            holder = (TypeItemHolder) convertView.getTag();
        }

        if (!initialized) {
            initialized = true;
            // Type 0 loads with an empty type filter; for example, selectedType 3 passes "3".
            if (selectedType == 0) activity.loadClubs("", "");
            else activity.loadClubs(String.valueOf(selectedType), "");
        }
        // Only the selected position gets the highlighted background here and is remembered as
        // selectedButton, so a later click can reset it; other positions keep whatever background
        // the view already has.
        if (selectedType == position) {
            holder.button.setBackgroundResource(R.drawable.type_true);
            selectedButton = holder.button;
        }

        holder.button.setText(types[position]);
        holder.button.setOnClickListener(new TypeClickListener(this, position));

        return convertView;
    }

}
