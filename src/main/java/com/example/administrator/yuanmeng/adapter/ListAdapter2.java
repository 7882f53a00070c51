package com.example.administrator.yuanmeng.adapter;

import android.content.Context;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.FenleiBean;

import java.util.List;

/**
 * Sub-category grid of the category tab: one cell per SonBean, showing its cate_name.
 */
public class ListAdapter2 extends CommonBaseAdapter<FenleiBean.SonBean> {

    public ListAdapter2(Context context, List<FenleiBean.SonBean> list) {
        super(context, list, R.layout.cate_item2);
    }

    @Override
    protected void convert(CommonViewHolder viewHolder, FenleiBean.SonBean item) {
        // Shares cate_item2 with the other category lists. A SonBean with no cate_name leaves the
        // title empty.
        viewHolder.setTextView(R.id.title, item.getCate_name());
    }
}
