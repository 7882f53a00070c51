package com.example.administrator.yuanmeng.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yuanmeng.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Holds one row of a CommonBaseAdapter and finds its views once by id.
 */
public class CommonViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    CommonViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * Caches each looked-up view by id, so findViewById runs once per id for this row.
     * SparseArray.get cannot tell a stored null from a missing key, so an id that is not in the
     * row is searched again on every call.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public CommonViewHolder setTextView(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * Loads baseUrl + path into the ImageView through the app's image loader.
     */
    public CommonViewHolder setImageURI(int viewId, String baseUrl, String path) {
        ImageLoader.getInstance().displayImage(baseUrl + path, (ImageView) getView(viewId));
        return this;
    }

    /**
     * Same, and sizes the image as a square of screen width / k (2.2 gives two cells a row).
     */
    public CommonViewHolder setImageURI(int viewId, String baseUrl, String path, double k) {
        View view = getView(viewId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A width of 1080 with k = 2.2 gives (int) 490.9 = 490 px, used for both sides.
        params.width = (int) (MyApplication.width / k);
        params.height = params.width;
        view.setLayoutParams(params);
        return setImageURI(viewId, baseUrl, path);
    }
}
