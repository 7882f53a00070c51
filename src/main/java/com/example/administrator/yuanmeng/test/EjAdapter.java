/*
 * Shows a list of strings on a wheel, row i being list.get(i).
 */
package com.example.administrator.yuanmeng.test;

import android.content.Context;

import com.lljjcoder.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class EjAdapter extends AbstractWheelTextAdapter {

    Context context;
    List<String> list;

    public EjAdapter(Context context, List<String> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    /**
     * Appends to the held list, which is also the caller's list; old rows stay first, e.g. 3 rows
     * plus 2 gives 5.
     */
    public void setData(List<String> list) {
        this.list.addAll(list);
        notifyDataChangedEvent();
    }


    @Override
    protected CharSequence getItemText(int index) {
        return list.get(index);
    }

}
