/*
 * Runs a keyword search screen that keeps a history of past keywords in shared preferences as a
 * JSON list of strings. onStart reloads that history each time the screen becomes visible, shows
 * it in the list and reveals the clear button. souData stores a new keyword at the front before
 * opening the result screen, so the entry is there when the user comes back. A popup on the
 * category label sets the label's text, and both typed searches and taps on history rows read that
 * text to choose one of two server search paths. The clear button erases the stored history and
 * hides itself.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.CommonBaseAdapter;
import com.example.administrator.yuanmeng.adapter.CommonViewHolder;
import com.example.administrator.yuanmeng.adapter.GroupAdapter;
import com.example.administrator.yuanmeng.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SouActivity extends BaseActivity {

    @Bind(R.id.sou_topIv)
    ImageButton souTopIv;
    @Bind(R.id.sou_ev)
    EditText souEv;
    @Bind(R.id.sou_sou)
    TextView souSou;
    @Bind(R.id.sou_list)
    MyListView souList;
    private ListView lv_group;
    /**
     * Holds the two popup entries. The label text is compared with the first entry to pick the
     * search path.
     */
    private List<String> groups;

    private PopupWindow popupWindow;
    private View view;
    @Bind(R.id.op_trade)
    TextView op_trade;
    @Bind(R.id.sou_topBar)
    RelativeLayout souTopBar;
    private XProgressDialog dialog;
    List<String> list;
    @Bind(R.id.sou_btn)
    Button souBtn;
    /**
     * Preference key of the JSON-encoded keyword history in the "yuanmeng" preferences file.
     */
    private static final String SOULIST = "SOULIST";
    CommonBaseAdapter<String> adapter;
    /**
     * Both are set in onStart, which runs before the screen takes touches, so the click handlers
     * use them without a null check.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    @Bind(R.id.activity_sou)
    RelativeLayout activitySou;
    private TextView tvtitle;
    private View top_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sou);
        ButterKnife.bind(this);
        // Starts empty so souData can check and add to it when no history was saved; onStart
        // replaces it when a saved list exists.
        list = new ArrayList<>();

    }

    /**
     * 点击后弹出菜单
     *
     * @param parent
     */
    private void showWindow(View parent) {
        // The popup and its list are built on the first call only and reused after that, so the
        // entries and adapter are made once per activity.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.group_list, null);
            lv_group = (ListView) view.findViewById(R.id.lvGroup);
            // 加载数据
            groups = new ArrayList<>();
            groups.add("普通");
            groups.add("积分");
            GroupAdapter groupAdapter = new GroupAdapter(SouActivity.this, groups);
            lv_group.setAdapter(groupAdapter);
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A focusable popup that has outside touch enabled and a background drawable closes when
        // the user touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // 算出x轴
        int xPos = (windowManager.getDefaultDisplay().getWidth() / 2) - (popupWindow.getWidth() / 2);
        // Shown just under the label, left edges aligned, with no offset.
        popupWindow.showAsDropDown(parent, 0, 0);
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writing the chosen entry into the label is what later selects the search path in
                // souData and in history taps.
                op_trade.setText(groups.get(position));
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
    }

    @OnClick({R.id.sou_topIv, R.id.sou_sou, R.id.op_trade, R.id.sou_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.op_trade:
                showWindow(op_trade);
                break;
            case R.id.sou_topIv:
                finish();
                break;
            case R.id.sou_sou:
                souData();
                break;
            case R.id.sou_btn:
                // Putting null removes the key, so the next onStart takes the no-history branch
                // and keeps this button hidden.
                editor.putString(SOULIST, null);
                editor.commit();
                list.clear();
                adapter.setNull();
                souBtn.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reading here rather than in onCreate reloads the history each time the screen comes back
        // into view. That picks up the keyword souData saved before it opened the result screen.
        preferences = getSharedPreferences("yuanmeng", MODE_PRIVATE);
        editor = preferences.edit();
        String strJson = preferences.getString(SOULIST, null);
        Log.d("cccccccc", "onCreate: " + strJson);
        if (strJson != null) {
            list = new ArrayList<>();
            Gson gson = new Gson();
            list = gson.fromJson(strJson, new TypeToken<List<String>>() {
            }.getType());
            setData();
            souBtn.setVisibility(View.VISIBLE);
        } else {
            Log.d("cccccccc", "onCreate: " + list.size());
            souBtn.setVisibility(View.GONE);
        }
    }

    private void souData() {
        boolean inHistory = false;
        // Surrounding spaces are trimmed before comparing, so " shoe " matches a saved "shoe".
        String souStr = souEv.getText().toString().trim();
        if (list.size() == 0)
            inHistory = false;
        // The duplicate check is an exact, case-sensitive match. A keyword that is already saved
        // keeps its place rather than moving to the front.
        for (int i = 0; i < list.size(); i++) {
            if (souStr.equals(list.get(i))) {
                inHistory = true;
            }
        }
        if (list.size() > 0) {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            editor.putString(SOULIST, json);
            editor.commit();
        }
        // A new, non-empty keyword goes to index 0, so the history stays newest first. With
        // ["a","b"] saved, searching "c" stores ["c","a","b"], while searching "a" leaves the list
        // unchanged.
        if (!inHistory && !souStr.isEmpty()) {
            list.add(0, souStr);
            Gson gson = new Gson();
            String json = gson.toJson(list);
            editor.putString(SOULIST, json);
            editor.commit();
        }

        // The search still opens when the text is empty. If the label equals the first popup
        // entry, the first path is used; any other label text uses the second path.
        if (op_trade.getText().toString().equals("普通"))
            ShowGoodActivity.openShowSou(getApplicationContext(), "/app.php?m=home&c=Goods&a=search&page=", souStr);
        else
            ShowGoodActivity.openShowSou(getApplicationContext(), "/app.php?m=Home&c=goods&a=exchange_search&page=", souStr);

    }

    private void setData() {
        // The adapter shows the list object the field holds at this moment, with one keyword in
        // each row's title view.
        adapter = new CommonBaseAdapter<String>(SouActivity.this, list, R.layout.cate_item2) {
            @Override
            protected void convert(CommonViewHolder viewHolder, String keyword) {
                viewHolder.setTextView(R.id.title, keyword);
            }
        };
        souList.setAdapter(adapter);
        souList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a history row searches that keyword with the path the label selects,
                // without changing the saved history.
                if (op_trade.getText().toString().equals("普通"))
                    ShowGoodActivity.openShowSou(getApplicationContext(), "/app.php?m=home&c=Goods&a=search&page=", list.get(position));
                else
                    ShowGoodActivity.openShowSou(getApplicationContext(), "/app.php?m=Home&c=goods&a=exchange_search&page=", list.get(position));
            }
        });

    }

}
