/*
 * Shows a page chosen by Intent extras: openDeal packs a title and an id string into an Intent.
 * onCreate shortens the title, then either shows a fixed image sized from the screen width or
 * loads a news detail page into the WebView using that id, and sets the WebView to fit its content
 * to the screen width. compressImage lowers a bitmap's JPEG quality in steps while the output
 * stays above 100 KB and decodes the result.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class DealActivity extends AppCompatActivity {

    private static final String OPTION = "position";
    private static final String URL="url";
    @Bind(R.id.deal_topIv)
    ImageButton dealTopIv;
    @Bind(R.id.deal_web)
    WebView dealWeb;
    @Bind(R.id.deal_tv)
    TextView dealTv;
    @Bind(R.id.showIv)
    ImageView showIv;
    private ViewGroup.LayoutParams layoutParams;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this activity be started from a context that is not an Activity,
     * such as the application context.
     */
    public static void openDeal(Context context,String position,String url){
        Intent intent = new Intent(context, DealActivity.class);
        intent.putExtra(OPTION,position);
        intent.putExtra(URL,url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(OPTION);
        String url = getIntent().getStringExtra(URL);
        // Titles longer than 8 characters are cut to 6 plus "...": a 10-character title becomes 9
        // characters, while one of exactly 8 stays whole.
        if(title.length()>8){
            title=title.substring(0,6)+"...";
        }
        dealTv.setText(title);
        // For that one fixed title neither view is switched and nothing is loaded here.
        if(!title.equals("服务协议")){
            Log.d("hhhhhh", "onCreate: "+url);
            // For "16" the web view is hidden and the image is sized to the screen width with a
            // height of 8.7 times that width; a width of 1080 gives 9396 px.
            if(url.equals("16")){
                dealWeb.setVisibility(View.GONE);
                layoutParams = showIv.getLayoutParams();
                layoutParams.width= MyApplication.width;
                layoutParams.height= (int) (MyApplication.width*8.7);
                showIv.setLayoutParams(layoutParams);
                showIv.setVisibility(View.VISIBLE);
            }else{
                showIv.setVisibility(View.GONE);
                dealWeb.setVisibility(View.VISIBLE);
                // Otherwise the url extra is appended as the id of a news detail request.
                dealWeb.loadUrl("http://www.shop.example/app.php?m=Home&c=News&a=news_deta&id="+url);
            }
        }
        WebSettings webSettings = dealWeb.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }


    private Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Because of integer division, the loop runs until the size drops below 101 KB (103424
        // bytes). A 250 KB result at quality 100 is redone at 90, then 80 and so on, each pass
        // recompressing the original bitmap.
        while ( baos.toByteArray().length / 1024>100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes gives a new Bitmap that carries the compression loss; the input
        // bitmap is not changed.
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }
    @OnClick(R.id.deal_topIv)
    public void onClick() {
        finish();
    }
}
