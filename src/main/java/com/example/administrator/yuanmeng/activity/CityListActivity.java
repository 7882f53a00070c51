/*
 * Uses one list for three levels. It loads provinces at start, then the children of each tapped
 * item. The fields province and city act as a step counter: whichever is still null decides
 * whether a tap loads cities, loads districts or returns the result. Title and list change
 * together when each reply arrives.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.bean.CityBean;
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
import org.json.JSONObject;

/**
 * Region picker for AddEditActivity: province, then city, then district. The three picks go back
 * as CityBean extras "province", "city" and "area" with result 20.
 */
public class CityListActivity extends BaseActivity {

    /**
     * One adapter serves every level; setData replaces its contents on each reply.
     */
    private CommonBaseAdapter<CityBean> adapter;
    private TextView title;
    /**
     * Both are null at start and set in order as the user picks. Neither is ever cleared, so the
     * picker only moves forward.
     */
    private CityBean province, city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        title = (TextView) findViewById(R.id.city_title);
        // Back closes the picker with no result even mid-way; it does not step back one level.
        findViewById(R.id.city_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CommonBaseAdapter<CityBean>(this, R.layout.city_item) {
            @Override
            protected void convert(CommonViewHolder viewHolder, CityBean bean) {
                viewHolder.setTextView(R.id.city_name, bean.getName());
            }
        };
        ListView list = (ListView) findViewById(R.id.city_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean bean = adapter.getItem(position);
                // Example: a first tap stores the province and loads SHI with its id. A tap on the
                // next list stores the city and loads QV. A third tap returns all three.
                if (province == null) {
                    province = bean;
                    // The level advances as soon as the pick is stored, before the reply for the
                    // next level arrives.
                    getData(HttpAPI.SHI, bean.getId(), "选择城市");
                } else if (city == null) {
                    city = bean;
                    getData(HttpAPI.QV, bean.getId(), "选择区县");
                } else {
                    Intent data = new Intent();
                    data.putExtra("province", province);
                    data.putExtra("city", city);
                    data.putExtra("area", bean);
                    // The caller must match result code 20; the extras are the three CityBean
                    // objects themselves.
                    setResult(20, data);
                    finish();
                }
            }
        });
        // The top level sends a null id; only SHI and QV requests carry a parent id.
        getData(HttpAPI.SHENG, null, "选择省份");
    }

    /**
     * api picks the level and id is the parent's id. text becomes the title only after a
     * successful reply, so on failure the old title and list stay in place.
     */
    private void getData(String api, String id, final String text) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpClient.getIntance().post(api, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                // The reply must be a JSON array whose objects map onto CityBean's fields.
                List<CityBean> list = new Gson().fromJson(response.toString(), new TypeToken<List<CityBean>>() {
                }.getType());
                title.setText(text);
                adapter.setData(list);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtils.toast(getApplicationContext(), "获取数据失败");
            }
        });
    }
}
