/*
 * Backs a list of side-menu rows held in memory: addItem appends a MenuItem and asks the attached
 * list to redraw, and getView renders each entry into one TextView whose left compound drawable is
 * the item's icon. Rows are recycled by reusing the passed convertView, so the root of item_menu
 * must be a TextView or the casts fail.
 */
package com.selletor.dataanalyse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selletor.dataanalyse.R;
import com.selletor.dataanalyse.entity.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑栏菜单的适配器:每行一个图标和标题
 */
public class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MenuItem> items = new ArrayList<MenuItem>();

    public MenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addItem(MenuItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id; since items are only ever appended, an index keeps
        // naming the same item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = (TextView) inflater.inflate(R.layout.item_menu, parent, false);
        }
        MenuItem item = items.get(position);
        tv.setText(item.getTitle());
        tv.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
        return tv;
    }
}
