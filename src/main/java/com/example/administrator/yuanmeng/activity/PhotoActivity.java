/*
 * Queries MediaStore for the DATA path of every external image, newest first by DATE_ADDED, and
 * builds the whole list before the grid is shown. The grid's adapter and the click listener read
 * the same final list, so a tapped position maps straight to its path. Back closes without setting
 * a result, so the caller gets the default cancelled result.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: shows the device's pictures in a grid; a tap returns the picture's absolute path
 * (result 20, extra "data") to RegisterActivity (request 13) or UserActivity (request 18).
 */
public class PhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        final List<ImageBean> list = new ArrayList<>();
        // Only the DATA column is projected, so getString(0) below reads the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        // A null cursor leaves the list empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new ImageBean(cursor.getString(0)));
            }
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.photo_grid);
        grid.setAdapter(new CommonBaseAdapter<ImageBean>(this, list, R.layout.item_photo) {
            @Override
            protected void convert(CommonViewHolder viewHolder, ImageBean item) {
                viewHolder.setImageURI(R.id.photo_iv, "file://", item.getPicUri());
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result is code 20 with extra "data", and the value is the absolute path read
                // from the cursor.
                setResult(20, new Intent().putExtra("data", list.get(position).getPicUri()));
                finish();
            }
        });
        findViewById(R.id.photo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
