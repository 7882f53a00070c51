/*
 * Inflates the row layout only when the list offers no recycled view, caches a CommonViewHolder in
 * the view's tag, and passes the holder with the row's item to convert(). Each mutator changes
 * mData in place and then calls notifyDataSetChanged. Changes made directly to the shared list
 * need that call afterwards before the rows update.
 */
package com.example.administrator.yuanmeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout. Subclasses fill a row in convert(). The list passed to the
 * constructor is kept by reference, so the caller's list and the rows stay the same.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    private int layoutId;

    public CommonBaseAdapter(Context context, int layoutId) {
        // The two-argument form gives the adapter its own mutable ArrayList, which addAll, setData
        // and the other mutators change in place.
        this(context, new ArrayList<T>(), layoutId);
    }

    public CommonBaseAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    protected abstract void convert(CommonViewHolder viewHolder, T item);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder;
        // A null convertView means a new row, inflated with attachToRoot false so the list adds
        // it, and its holder is stored in the tag. Reused rows take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new CommonViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommonViewHolder) convertView.getTag();
        }
        // convert runs on every bind, new or reused, so it must set every view it uses, or values
        // from a previous item remain.
        convert(holder, mData.get(position));
        return convertView;
    }

    public void addAll(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void subData(T item) {
        // remove(Object) drops only the first element equal to item; if none is equal, the list is
        // unchanged but notifyDataSetChanged is still called.
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void setNull() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        // Clears before copying, so passing getmData() itself leaves the list empty.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getmData() {
        return mData;
    }
}
