package com.example.administrator.yuanmeng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.FenleiBean;

import java.util.List;

/**
 * Left list of the category tab: one row per FenleiBean; the row whose cat flag is set is
 * highlighted.
 */
public class ListViewFenLeiAdapter extends BaseAdapter {
    private Context context;
    private List<FenleiBean> list;

    public ListViewFenLeiAdapter(Context context, List<FenleiBean> list) {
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
        TextView title = (TextView) convertView.findViewById(R.id.title);
        FenleiBean bean = list.get(position);
        title.setText(bean.getCate_name());
        if (bean.isCat()) {
            convertView.setBackgroundColor(Color.WHITE);
            title.setTextColor(context.getResources().getColor(R.color.main));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
            title.setTextColor(context.getResources().getColor(R.color.dark_grey));
        }
        return convertView;
    }
}
