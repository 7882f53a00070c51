/*
 * Shows the cate_name of each SonBean on a wheel, reading a list it shares with its caller;
 * setData empties and refills that same list, then tells the wheel to redraw.
 */
package com.example.administrator.yuanmeng.test;

import android.content.Context;

import com.example.administrator.yuanmeng.bean.FenleiBean;
import com.lljjcoder.citypickerview.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class Ej2Adapter extends AbstractWheelTextAdapter {
    Context context;
    List<FenleiBean.SonBean> list;

    public Ej2Adapter(Context context, List<FenleiBean.SonBean> list) {
        super(context);
        this.context =  context;
        this.list = list;
    }
    /**
     * The caller's list changes with it; in EJListView that list is son, so son stays in step with
     * list2.
     */
    public void setData(List<FenleiBean.SonBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataChangedEvent();
    }
    public List<FenleiBean.SonBean> getList(){
        return list;
    }
    @Override
    public int getItemsCount() {
        return list.size();
    }
    @Override
    protected CharSequence getItemText(int index) {
        return list.get(index).getCate_name();
    }

}
