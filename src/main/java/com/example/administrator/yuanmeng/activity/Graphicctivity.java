/*
 * Shows a web page for one item: onCreate reads the title, api path and good_id from the launching
 * Intent, puts the title in the header and loads the host address followed by api and good_id into
 * the WebView, then sets narrow columns, a wide viewport and overview mode on it. The back button
 * only finishes the activity.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.R;

/**
 * 按 api 与 good_id 加载网页详情
 */
public class Graphicctivity extends BaseActivity {

    private WebView webView;
    private String good_id;
    private String api;
    private static final String GPT="Graphicctivity";
    @Bind(R.id.back_gp)
    ImageButton bgp;
    @Bind(R.id.textView4)
    TextView textView4;
    private String titel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphicctivity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        good_id = intent.getStringExtra("good_id");
        api = intent.getStringExtra("api");
        titel = intent.getStringExtra("titel");
        textView4.setText(titel);
        webView = (WebView) findViewById(R.id.wb1);
        Log.d("vvvvvvvvvv", "onCreate: http://www.app-host.example"+api+good_id);
        // The URL is plain concatenation, so an api of "/x/" and a good_id of "7" give the host
        // followed by "/x/7"; a missing extra appears as the text "null".
        webView.loadUrl("http://www.app-host.example"+api+good_id);
        WebSettings settings=webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
    @OnClick(R.id.back_gp)
    public void onViewClicked() {
        finish();
    }
}
