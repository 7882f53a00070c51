/*
 * Loads the current user's addresses from MEMBERFLEA into a CommonBaseAdapter. Each row gets four
 * actions: pick (only when INDENT was set), set default, edit and delete. Set default and delete
 * each post the address id with the user id. On a reply code of 200 they call getData again, so
 * the list shows the server's new order. Adding and editing happen in AddEditActivity, and getData
 * runs in onStart, so coming back from that screen refreshes the list without any result handling
 * here.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.AddBean;
import com.example.administrator.yuanmeng.http.HttpAPI;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's shipping addresses, the default first. Add and edit go through AddEditActivity; the
 * list reloads on every start. Opened from IndentActivity with INDENT=true, a tap on an address
 * returns it as "ADDRESS" with result 0x0F.
 */
public class AddressActivity extends BaseActivity {

    /**
     * Read once in onCreate from the "INDENT" extra, defaulting to false; while false, a tap on a
     * row's body does nothing.
     */
    private boolean indent;
    /**
     * Created in onCreate, before onStart first runs, so the first getData reply always has an
     * adapter to fill. Its mData list is what the row binder searches to find a row's position.
     */
    private CommonBaseAdapter<AddBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        indent = getIntent().getBooleanExtra("INDENT", false);
        findViewById(R.id.address_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null here, against the row's bean in the edit button, is the only difference
                // between adding and editing from this screen.
                AddEditActivity.openMain(AddressActivity.this, null);
            }
        });
        // convert runs for each row as the list binds it, and every listener is set again on each
        // bind. Each listener therefore captures the bean of that row at that moment.
        adapter = new CommonBaseAdapter<AddBean>(this, R.layout.address_item) {
            @Override
            protected void convert(CommonViewHolder viewHolder, final AddBean bean) {
                // The default label depends only on position. The first entry, in the order the
                // server returned, reads 默认地址 and every other reads 设为默认, so the label is right
                // only if the server puts the default first. indexOf walks the list for each bound
                // row.
                viewHolder.setTextView(R.id.address_name, bean.getName())
                        .setTextView(R.id.address_tel, bean.getTel())
                        .setTextView(R.id.address_txt, bean.getTxt() + bean.getAdders())
                        .setTextView(R.id.address_default, mData.indexOf(bean) == 0 ? "默认地址" : "设为默认");
                viewHolder.getView(R.id.address_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When selecting for an order, the tapped bean goes back under "ADDRESS"
                        // and the screen closes. The caller must match result code 0x0F, which is
                        // 15.
                        if (indent) {
                            Intent data = new Intent();
                            data.putExtra("ADDRESS", bean);
                            setResult(0x0F, data);
                            finish();
                        }
                    }
                });
                viewHolder.getView(R.id.address_default).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is wired on the first row too, whose label already says it is
                        // the default, so a tap there still sends the request.
                        setDefault(bean);
                    }
                });
                viewHolder.getView(R.id.address_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddEditActivity.openMain(AddressActivity.this, bean);
                    }
                });
                viewHolder.getView(R.id.address_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes without any confirmation step; the row disappears only after the
                        // server replies and the list reloads.
                        delAddress(bean);
                    }
                });
            }
        };
        ((ListView) findViewById(R.id.address_list)).setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        // The request is asynchronous, so starting it before super.onStart does not hold up the
        // start; the reply lands on the adapter built in onCreate.
        getData();
        super.onStart();
    }

    /**
     * Posts the user id and expects a JSON array, which Gson turns into AddBean objects that
     * replace the adapter's data. A JSON object reply reaches none of the overrides here, so the
     * old list stays.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // userId is read at call time, so the list belongs to whoever is logged in when the screen
        // starts.
        params.put("user_id", MyApplication.userId);
        HttpClient.getIntance().post(HttpAPI.MEMBERFLEA, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                List<AddBean> list = new Gson().fromJson(response.toString(), new TypeToken<List<AddBean>>() {
                }.getType());
                adapter.setData(list);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Both failure overloads show the same toast: one fires with a body that is not
                // JSON, the other with a parsed JSON error body.
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }

    private void delAddress(final AddBean bean) {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("id", bean.getId());
        HttpClient.getIntance().post(HttpAPI.DELETE_ADDRESS, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // getInt throws if "code" is missing or not a number; that path only prints
                    // the stack trace and shows no toast. setDefault handles its reply the same
                    // way.
                    if (response.getInt("code") == 200) {
                        ToastUtils.toast(getApplicationContext(), "删除成功");
                        // Reloading instead of removing the bean locally keeps the list, and the
                        // first-row default label, matched to the server.
                        getData();
                    } else {
                        ToastUtils.toast(getApplicationContext(), "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "删除失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "删除失败");
            }
        });
    }

    /**
     * Same request shape as delAddress, sent to DEFAULTRESS. After a 200 the reload changes the
     * labels only if the server now returns the chosen address first.
     */
    private void setDefault(AddBean bean) {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("id", bean.getId());
        HttpClient.getIntance().post(HttpAPI.DEFAULTRESS, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.getInt("code") == 200) {
                        ToastUtils.toast(getApplicationContext(), "设置成功");
                        getData();
                    } else {
                        ToastUtils.toast(getApplicationContext(), "设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "设置失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "设置失败");
            }
        });
    }
}
