/*
 * Settings screen with two entries: back closes it, and the about entry starts GyygActivity on
 * top, leaving this screen on the back stack.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.yuanmeng.R;

/**
 * 设置: opened from the my page's message and settings icons; its entry leads to GyygActivity (关于我们).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.set_back).setOnClickListener(this);
        findViewById(R.id.set_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both views share this listener, so a new entry needs its id handled here as well as its
        // listener set in onCreate.
        switch (v.getId()) {
            case R.id.set_back:
                finish();
                break;
            case R.id.set_about:
                startActivity(new Intent(this, GyygActivity.class));
                break;
        }
    }
}
