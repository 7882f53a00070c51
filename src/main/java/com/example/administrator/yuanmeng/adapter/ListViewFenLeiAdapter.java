package com.example.administrator.yuanmeng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.FenleiBean;

import java.util.List;

/**
 * Left list of the category tab: one row per FenleiBean; the row whose cat flag is set is
 * highlighted.
 */
public class ListViewFenLeiAdapter extends CommonBaseAdapter<FenleiBean> {

    public ListViewFenLeiAdapter(Context context, List<FenleiBean> list) {
        super(context, list, R.layout.cate_item2);
    }

    @Override
    protected void convert(CommonViewHolder viewHolder, FenleiBean item) {
        TextView title = (TextView) viewHolder.getView(R.id.title);
        title.setText(item.getCate_name());
        // Background and text colour are both set on every bind, so a recycled row never keeps the
        // highlight of the row it showed before.
        title.setBackgroundColor(item.isCat() ? Color.WHITE : Color.TRANSPARENT);
        title.setTextColor(mContext.getResources().getColor(item.isCat() ? R.color.main : R.color.dark_grey));
    }
}
