/*
 * Shows the activity_recy layout with a pull-to-refresh list and a back button that closes the
 * screen; nothing is loaded into the list.
 */
package com.example.administrator.yuanmeng.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 返销货单
 */
public class RecyActivity extends BaseActivity {


    @Bind(R.id.list)
    PullToRefreshListView list;
    @Bind(R.id.dingdan_back)
    ImageButton dingdanBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recy);
        ButterKnife.bind(this);

        
    }


    /**
     * Takes no View, so the binder calls it without arguments; it only finishes the activity.
     */
    @OnClick(R.id.dingdan_back)
    public void onClick() {
        finish();
    }
}
