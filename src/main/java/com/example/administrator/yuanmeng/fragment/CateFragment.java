/*
 * Shows a two-level category browser. getData posts to the category endpoint and parses the reply
 * into ls, fills the left list with the top-level categories and the grid with the first
 * category's subcategories, then builds a banner pager from the same list. Choosing a category in
 * the list or the banner clears every category's flag, flags the chosen one, moves the banner and
 * rebuilds the grid. Two toggle labels pick which goods-list path is handed on when a subcategory
 * is opened. ls, lt, adapter1 and bnnerView are assigned only in the response handler, and the
 * click listeners rely on them.
 */
package com.example.administrator.yuanmeng.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.adapter.ListAdapter2;
import com.example.administrator.yuanmeng.adapter.ListViewFenLeiAdapter;
import com.example.administrator.yuanmeng.bean.BannerModel;
import com.example.administrator.yuanmeng.bean.FenleiBean;
import com.example.administrator.yuanmeng.bean.HomeCate;
import com.example.administrator.yuanmeng.https.HttpClient;
import com.example.administrator.yuanmeng.view.Automatic3;
import com.example.administrator.yuanmeng.view.MyGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CateFragment extends Fragment {
    private View view;
    private List<FenleiBean> ls;
    private List<FenleiBean.SonBean> lt;
    private MyGridView lv2;
    private ListView lv1;
    private List<BannerModel> list2;
    private Automatic3 bnnerView;
    private LinearLayout banner;
    private RelativeLayout R_layout;
    private ViewGroup.LayoutParams layoutParams;
    private ListViewFenLeiAdapter adapter1;
    /**
     * True while the "all" label is active; the click handlers check it so that tapping the label
     * that is already active changes nothing.
     */
    private boolean isAll = true;
    /**
     * Current goods-list path. It starts as goods_lists, is switched by the two labels and is
     * copied into each HomeCate when a subcategory is opened.
     */
    String api;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cate, container, false);
        list2 = new ArrayList<>();
        banner = (LinearLayout) view.findViewById(R.id.banner);
        R_layout = (RelativeLayout) view.findViewById(R.id.R_layout);
        layoutParams = R_layout.getLayoutParams();
        // Sizes the banner box from the screen width. For example, a width of 1080 gives 810 wide
        // and 283 high, since 810 * 0.35 = 283.5 is truncated by the int cast.
        layoutParams.width = (int) (MyApplication.width * 0.75);
        layoutParams.height = (int) (layoutParams.width * 0.35);
        R_layout.setLayoutParams(layoutParams);
        api = "/app.php?m=home&c=Goods&a=goods_lists";
        // Runs after view and api are set, because initView reads the view field for the list
        // lookups and starts the fetch.
        initView(view);
        return view;
    }

    // One banner page per top-level category; selecting a page selects that category.
    private void getBanner() {
        for (int i = 0; i < ls.size(); i++) {
            BannerModel b = new BannerModel();
            // Each image URL is the fixed prefix followed by the category's pic value.
            b.setTu("http://www.shop.example//Uploads/" + ls.get(i).getPic());
            list2.add(b);
        }
        // Passes the same 0.75 and 0.35 factors that sized R_layout in onCreateView.
        this.bnnerView = new Automatic3(getContext(), list2, false, getActivity(), 0.75, 0.35);
        View vv = bnnerView.getView();
        // The listener is set and the pager is attached only when getView returns a view.
        if (vv != null) {
            bnnerView.setListener(new Automatic3.AutomaticVPListener() {
                @Override
                public void option(int position) {
                    // Clearing every flag first leaves exactly one category flagged, and
                    // notifyDataSetChanged redraws the left list with the new highlight.
                    for (int i = 0; i < ls.size(); i++) {
                        ls.get(i).setCat(false);
                    }
                    bnnerView.setCurrenItem(position);
                    ls.get(position).setCat(true);
                    inlist2(position);
                    adapter1.notifyDataSetChanged();
                }

            });
            banner.addView(vv);
        }
    }

    public void initView(View view) {
        final TextView opAll = (TextView) view.findViewById(R.id.opAll);
        final TextView opInteger = (TextView) view.findViewById(R.id.opInteger);
        opAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAll) {
                    api = "/app.php?m=home&c=Goods&a=goods_lists";
                    isAll = true;
                    // Each label's handler swaps the backgrounds and text colours of both labels,
                    // so the active label always shows the opposite style.
                    opInteger.setBackgroundResource(R.drawable.verify_main_r);
                    opAll.setBackgroundResource(R.drawable.verify_white_l);
                    opInteger.setTextColor(Color.WHITE);
                    opAll.setTextColor(getResources().getColor(R.color.main));
                }
            }
        });
        opInteger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAll) {
                    isAll = false;
                    api = "/app.php?m=home&c=Goods&a=exchange_goods_list";
                    opAll.setBackgroundResource(R.drawable.verify_main_l);
                    opAll.setTextColor(Color.WHITE);
                    opInteger.setTextColor(getResources().getColor(R.color.main));
                    opInteger.setBackgroundResource(R.drawable.verify_white_r);
                }
            }
        });
        // this.view is the field set in onCreateView. It is the same view as the parameter here.
        lv1 = (ListView) this.view.findViewById(R.id.listview1);
        lv2 = (MyGridView) this.view.findViewById(R.id.listview2);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < ls.size(); i++) {
                    ls.get(i).setCat(false);
                }
                // The list position is used as the banner page index, which matches because both
                // are built from ls in the same order.
                bnnerView.setCurrenItem(position);
                ls.get(position).setCat(true);
                inlist2(position);
                adapter1.notifyDataSetChanged();
            }
        });
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeCate homeCate = new HomeCate();
                // lt holds the subcategories currently shown in the grid, set by getData or
                // inlist2, so a grid position indexes into it.
                homeCate.setCate_id(lt.get(position).getCate_id());
                homeCate.setCate_name(lt.get(position).getCate_name());
                // The api value at the moment of the tap decides which goods list the next screen
                // uses.
                homeCate.setApi(api);
                com.example.administrator.yuanmeng.activity.ShowGoodActivity.openShowGood(getContext(), homeCate);
            }
        });
        getData();
    }

    public void inlist2(int position) {
        lt = ls.get(position).getSon();
        // Replaces the grid adapter with a new one for the chosen category instead of updating the
        // old one.
        ListAdapter2 la = new ListAdapter2(getActivity(), lt);
        lv2.setAdapter(la);
    }

    public void getData() {
        // Posts with no body; the reply is handled only in onResponse.
        HttpClient.getInstance(getContext()).jsonAPost("/app.php?m=Home&c=Goods&a=fen", null, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.d("vvvvvvvvvvv", "onSuccess: " + response.toString());
                Gson gson = new Gson();
                // Parses a JSON array of categories; the code below reads index 0, so an empty
                // array leaves the screen empty.
                ls = gson.fromJson(response.toString(), new com.google.gson.reflect.TypeToken<List<FenleiBean>>() {
                }.getType());
                // getContext() is null once the fragment has been detached.
                if (ls.size() == 0 || getContext() == null) {
                    return;
                }
                // The first category is selected by default, and its subcategories fill the grid.
                lt = ls.get(0).getSon();
                ls.get(0).setCat(true);
                ListAdapter2 la = new ListAdapter2(getActivity(), lt);
                adapter1 = new ListViewFenLeiAdapter(getActivity(), ls);
                lv1.setAdapter(adapter1);
                lv2.setAdapter(la);
                // getBanner runs last because it loops over ls and its listener uses adapter1, and
                // both are set by then.
                getBanner();
            }
        });
    }
}
