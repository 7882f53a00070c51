/*
 * Lets the user type a review and post it either for a goods item or for a store, choosing by
 * which extras started the screen. onCreate reads the goods id, store id and api string from the
 * launching intent. The submit click in onViewClicked then sends the text through goodComment when
 * a goods id is present and through published otherwise. Each path posts a form with the shared
 * HttpClient and reacts in an anonymous JSON handler: a code of 200 shows success and navigates
 * away, and anything else shows a failure toast.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWritereviews extends BaseActivity {


    @Bind(R.id.write_review_topIv1)
    ImageButton writeReviewTopIv1;
    @Bind(R.id.write_review_tv)
    TextView writeReviewTv;
    private TextView bt_fs;
    private String store_id;
    private String api;
    private String userId;
    private EditText et;
    private String content;
    /**
     * Intent extra key shared by openComment and onCreate; the two must agree or goodId reads back
     * null and the store path is taken.
     */
    private static String GOODID = "goodId";
    private String goodId;
    @Bind(R.id.writer_tv)
    EditText writerTv;

    /**
     * Starts this screen in goods mode; FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity
     * context such as the application context.
     */
    public static void openComment(Context context, String goodId) {
        Intent intent = new Intent(context, ActivityWritereviews.class);
        intent.putExtra(GOODID, goodId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writereviews);
        ButterKnife.bind(this);
        // These extras are null when absent: a launch through openComment sets only goodId, so
        // store_id and api stay null, while a launch without the goodId extra leaves goodId null.
        store_id = getIntent().getStringExtra("sto");
        api = getIntent().getStringExtra("api");
        goodId = getIntent().getStringExtra(GOODID);
        userId = MyApplication.userId;
        // et resolves to the same R.id.writer_tv EditText that writerTv is bound to, so both
        // fields refer to one view.
        et = (EditText) findViewById(R.id.writer_tv);
        bt_fs = (TextView) findViewById(R.id.writere_reg_tabTv1);

    }

    @OnClick({R.id.write_review_topIv1, R.id.write_review_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.write_review_topIv1:
                finish();
                break;
            case R.id.write_review_tv:
                // Presence of goodId alone decides the endpoint; an empty string still counts as
                // present and goes to goodComment.
                if (goodId != null) {
                    Log.d("****", "onViewClicked: goodId");
                    goodComment();
                } else {
                    Log.d("****", "onViewClicked: store");
                    published();
                }
                break;
        }
    }

    /**
     * Posts the text as a goods comment; unlike published, it does not send the user to login when
     * userId is empty.
     */
    private void goodComment() {
        content = et.getText().toString();
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("goods_id", goodId);
        params.put("user_name", MyApplication.getUserName());
        params.put("content", content);
        HttpClient.getIntance().post("/app.php?m=home&c=Member&a=add_goods_post", params, new JsonHttpResponseHandler() {
            // Starts at 0 for each request, since a fresh handler is built per call. If the reply
            // lacks an integer code, the JSONException leaves it at 0 and the failure toast is
            // shown.
            private int code;

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    code = response.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (code == 200) {
                    Toast.makeText(ActivityWritereviews.this, "评论成功", Toast.LENGTH_SHORT).show();
                    // Opens the main screen with argument 4 from the application context; this
                    // activity itself is not finished here.
                    MainActivity.openMain(getApplicationContext(), 4);
                } else {
                    Toast.makeText(ActivityWritereviews.this, "评论失败", Toast.LENGTH_SHORT).show();
                }
            }

            // The two onFailure overloads cover a plain-text error body and a JSON error body;
            // both end in the same toast.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(ActivityWritereviews.this, "获取信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(ActivityWritereviews.this, "获取信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void published() {
        // An empty userId routes to Login2Activity instead of posting; nothing is sent and the
        // typed text stays in the field.
        if (userId.equals("")) {
            startActivity(new Intent(this, Login2Activity.class));
        }else {
            content = et.getText().toString();
            RequestParams params = new RequestParams();
            params.put("user_id", userId);
            params.put("store_id", store_id);
            params.put("user_name", MyApplication.getUserName());
            params.put("content", content);
            System.out.println(params);
            HttpClient.getIntance().post("/app.php?m=home&c=Member&a=add_shop_post", params, new JsonHttpResponseHandler() {
                private int code;

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        code = response.getInt("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (code == 200) {
                        Toast.makeText(ActivityWritereviews.this, "评论成功", Toast.LENGTH_SHORT).show();

                        // On success ReviewActivity is opened with the store id under the
                        // fuJInBean key and the api string passed back. finish then removes this
                        // screen so back does not return to the review form.
                        Intent intent = new Intent(ActivityWritereviews.this, ReviewActivity.class);
                        intent.putExtra("fuJInBean", store_id);
                        intent.putExtra("api", api);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ActivityWritereviews.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Toast.makeText(ActivityWritereviews.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Toast.makeText(ActivityWritereviews.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
