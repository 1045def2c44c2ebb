/*
 * Lists activity templates by name, with a check box per row that is shown only while the public
 * selectionMode flag is on. Each row's check state mirrors the template's own selected flag, so
 * changing a selection means changing the ActivityTemplate and redrawing. removeItem and addItems
 * change the list and notify the view.
 */
package com.garletra.sa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garletra.app.ui.R;
import com.garletra.sa.model.ActivityTemplate;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends BaseAdapter {
    private Context context;
    private List items;
    /**
     * The flag is read on each getView, so after changing it the caller must refresh the list for
     * the check boxes to appear or hide.
     */
    public boolean selectionMode = false;

    public TemplateAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void addItems(List list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateItemHolder holder;
        if (convertView == null) {
            holder = new TemplateItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.template_item, parent, false);
            // The row background colour is set once, when the view is created.
            convertView.setBackgroundColor(context.getResources().getColor(R.color.all_bg_color));
            holder.nameView = (TextView) convertView.findViewById(R.id.templateName);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.box);
            convertView.setTag(holder);
        } else {
            holder = (TemplateItemHolder) convertView.getTag();
        }
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        holder.nameView.setText(((ActivityTemplate) items.get(position)).getName());
        // The checked state comes from the model each time, so a recycled check box never keeps
        // the previous row's tick.
        holder.checkBox.setChecked(((ActivityTemplate) items.get(position)).isSelected());
        return convertView;
    }
}
