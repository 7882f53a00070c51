package com.example.administrator.yuanmeng.adapter;

import android.content.Context;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.HomeCate;

import java.util.List;

/**
 * Home category grid: one cell per HomeCate, showing its cate_name (the last, local cell is "更多").
 */
public class CateGridViewAdapter extends CommonBaseAdapter<HomeCate> {

    public CateGridViewAdapter(Context context, List<HomeCate> list) {
        super(context, list, R.layout.cate_item2);
    }

    @Override
    protected void convert(CommonViewHolder viewHolder, HomeCate item) {
        // Only cate_name is shown. The list is held by reference, so cells added to it appear
        // after notifyDataSetChanged.
        viewHolder.setTextView(R.id.title, item.getCate_name());
    }
}
