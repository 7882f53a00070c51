/*
 * Stand-in for the city picker library's screen (not served by any registry here): a plain list
 * of cities; tapping one returns it as the extra "picked_city" with RESULT_OK.
 */
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CityPickerActivity extends Activity {

    /**
     * A fixed list of twenty names, where the library's screen loads its cities from a bundled
     * database and offers search.
     */
    private static final String[] CITIES = {"北京", "上海", "广州", "深圳", "天津", "重庆", "济南", "青岛",
            "烟台", "潍坊", "临沂", "淄博", "南京", "杭州", "武汉", "成都", "西安", "郑州", "长沙", "沈阳"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("picked_city", CITIES[position]));
                finish();
            }
        });
        setContentView(list);
    }
}
