/*
 * Supplies a list view with one text row per service entry, showing the entry's name, with the row
 * position as item id. A row is inflated from item_service only when the list passes no view to
 * reuse.
 */
package com.solsavex.mobliegps1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.bean.ServiceBean;

import java.util.List;

/**
 * 常用位置查询服务列表
 */

public class ServiceAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so changes made by the owner show once the adapter is told
     * its data changed.
     */
    private final List<ServiceBean.Content> list;
    private final Context context;

    public ServiceAdapter(List<ServiceBean.Content> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
