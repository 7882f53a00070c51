package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.administrator.yuanmeng.MyApplication;

/**
 * Base screen: registers itself with MyApplication so removeAll() can close every screen, and
 * gives a short toast(). Its constructor touches no Context, as the banner views create
 * subclasses with new.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * super.onCreate runs first, then registration, so removeAll() can close this screen as well.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getApplication()).addActivity(this);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes every screen registered through onCreate, via MyApplication.
     */
    public void removeAll() {
        ((MyApplication) getApplication()).removeAllActivity();
    }
}
