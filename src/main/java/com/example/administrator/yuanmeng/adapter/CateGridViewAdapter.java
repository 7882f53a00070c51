package com.example.administrator.yuanmeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.HomeCate;

import java.util.List;

/**
 * Home category grid: one cell per HomeCate, showing its cate_name (the last, local cell is "更多").
 */
public class CateGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<HomeCate> list;

    public CateGridViewAdapter(Context context, List<HomeCate> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.cate_item2, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(list.get(position).getCate_name());
        return convertView;
    }
}
