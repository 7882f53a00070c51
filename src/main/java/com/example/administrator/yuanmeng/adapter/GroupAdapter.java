package com.example.administrator.yuanmeng.adapter;

import android.content.Context;

import com.example.administrator.yuanmeng.R;

import java.util.List;

/**
 * Plain text rows of the search screen's popup ("普通", "积分").
 */
public class GroupAdapter extends CommonBaseAdapter<String> {

    /**
     * Reuses the cate_item2 row of the category lists; only its title text is set.
     */
    public GroupAdapter(Context context, List<String> list) {
        super(context, list, R.layout.cate_item2);
    }

    @Override
    protected void convert(CommonViewHolder viewHolder, String item) {
        viewHolder.setTextView(R.id.title, item);
    }
}
