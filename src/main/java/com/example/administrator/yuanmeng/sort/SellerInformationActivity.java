/*
 * Shows one merchant's profile. The activity is opened with either a store id or a store bean,
 * resolves an id from it, posts that id to the merchant endpoint and fills in the company,
 * contact, phone, address, banner image and follow state from the reply. The same id then drives
 * each tap: following the store, opening its goods, introduction or review screens, and a confirm
 * dialog that dials the shown phone number. onCreate binds the views, resolves the id and starts
 * the request in that order, and setView and the click handler both depend on the fields these
 * steps fill.
 */
package com.example.administrator.yuanmeng.sort;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.activity.BaseActivity;
import com.example.administrator.yuanmeng.activity.Graphicctivity;
import com.example.administrator.yuanmeng.activity.ReviewActivity;
import com.example.administrator.yuanmeng.activity.ShowGoodActivity;
import com.example.administrator.yuanmeng.bean.FuJInBean;
import com.example.administrator.yuanmeng.bean.MerchantInfoBean;
import com.example.administrator.yuanmeng.bean.MerchatBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.example.administrator.yuanmeng.view.SelfDialog;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerInformationActivity extends BaseActivity {

    /**
     * Base key for the intent extras. The id overload stores a String under it, and the bean
     * overload stores a serializable bean under this key with 1 appended.
     */
    private static final String DATA = "SellerInformationActivity";

    @Bind(R.id.seller_topIv1)
    ImageButton sellerTop;
    @Bind(R.id.seller_collection)
    ImageView sellerCollection;
    @Bind(R.id.seller_store)
    TextView sellerStore;
    @Bind(R.id.seller_name)
    TextView sellerName;
    @Bind(R.id.seller_title)
    TextView sellerTitle;
    @Bind(R.id.businesses_locate_tv)
    TextView busLocate;
    @Bind(R.id.seller_duanxin_tv1)
    TextView sellerDuanxin;
    @Bind(R.id.seller_service_tv)
    TextView sellerService;
    @Bind(R.id.seller_scope_tv1)
    TextView sellerScope;
    @Bind(R.id.businesses_locate_iv1)
    ImageView businLocate1;
    @Bind(R.id.seller_duanxin_iv)
    ImageView sellerDuanxin1;
    @Bind(R.id.seller_service_iv)
    ImageView sellerService1;
    @Bind(R.id.seller_Introduction_iv)
    ImageView sellerIntr;
    @Bind(R.id.seller_home_page)
    TextView sellerHome;
    @Bind(R.id.seller_goods)
    TextView sellerGoods;
    @Bind(R.id.seller_shop_iv)
    ImageView sellerShop;
    /**
     * Merchant id. It is sent as id in the info request and as store_id when following, and it is
     * passed to the goods, introduction and review screens.
     */
    private String store_id;
    /**
     * The banner's own LayoutParams object, kept so that setView can resize the same instance
     * after the reply arrives.
     */
    private ViewGroup.LayoutParams layoutParams;
    private FuJInBean fuJInBean;
    private TextView shoptv_pl1;
    MerchatBean.StoreBean merchant;
    /**
     * Company name from the last reply, handed to the goods screen. It is null until getInfo
     * succeeds.
     */
    private String name;
    private MerchantInfoBean.DataBean merchantInfo;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller pass a non-activity context, such as the application
     * context, without startActivity failing.
     */
    public static void openShowShop(Context context, String storeId) {
        Intent intent = new Intent(context, SellerInformationActivity.class);
        intent.putExtra(DATA, storeId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openShowShop(Context context, MerchatBean.StoreBean store) {
        Intent intent = new Intent(context, SellerInformationActivity.class);
        // The key becomes "SellerInformationActivity1"; onCreate reads it into merchant.
        intent.putExtra(DATA + 1, store);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_information);
        ButterKnife.bind(this);
        // Null when the activity was opened with the store bean instead; merchant then sets it.
        store_id = getIntent().getStringExtra(DATA);
        merchant = (MerchatBean.StoreBean) getIntent().getSerializableExtra(DATA + 1);
        // The banner fills the screen width at a 0.39 ratio until the reply arrives. With a width
        // of 1080, the height is (int) 421.2, which is 421.
        layoutParams = sellerShop.getLayoutParams();
        layoutParams.width = MyApplication.width;
        layoutParams.height = (int) (MyApplication.width * 0.39);
        sellerShop.setLayoutParams(layoutParams);
        if (fuJInBean != null) {
            initData();
        }
        // This runs after the string extra was read, so a bean's user id replaces any id that came
        // from that extra.
        if (merchant != null) {
            initMerchant();
        }
        // The request is sent with whatever store_id holds at this point, and the reply arrives
        // asynchronously in setView.
        getInfo();
    }

    private void initMerchant() {
        store_id = merchant.getUser_id();
    }
    private void initData() {
        store_id = fuJInBean.getUser_id();

    }

    @OnClick({R.id.seller_topIv1, R.id.seller_collection, R.id.seller_goods, R.id.seller_comments, R.id.seller_Introduction_rl, R.id.seller_duanxin_iv, R.id.seller_service_iv, R.id.seller_home_page, R.id.businesses_locate_iv1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seller_topIv1:
                finish();
                break;
            case R.id.seller_collection:
                collectMerchant();
                break;
            case R.id.seller_goods:
                ShowGoodActivity.openShowShop(SellerInformationActivity.this, store_id, name);
                break;
            case R.id.seller_duanxin_iv:
                // Reads back the number that setView displayed and strips the same label prefix
                // that setView prepends, so a title of that prefix plus 12345 dials 12345. Before
                // the reply arrives, the text from the layout is used instead.
                dialogTel(sellerTitle.getText().toString().replace("电话：", "").trim());
                break;
            case R.id.seller_Introduction_rl:
                Intent intent1 = new Intent();
                intent1.setClass(SellerInformationActivity.this, Graphicctivity.class);
                intent1.putExtra("good_id", store_id);
                intent1.putExtra("titel", "商家详情");
                // The path ends with an empty user_id parameter, and store_id travels beside it
                // under the key good_id.
                intent1.putExtra("api", "/app.php?m=home&c=Member&a=merchant_intro&user_id=");
                startActivity(intent1);
                break;
            case R.id.seller_comments:
                Intent intent = new Intent(SellerInformationActivity.this, ReviewActivity.class);
                // The store id is passed under the key fuJInBean, alongside the shop review
                // endpoint.
                intent.putExtra("fuJInBean", store_id);
                intent.putExtra("api", "/app.php?m=home&c=Goods&a=shop_post");
                startActivity(intent);
                break;
        }
    }
    /**
     * 关注商家
     */
    private void collectMerchant() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("store_id", store_id);
        Log.d("ccccccccccccc", "onSuccess: " + params.toString());
        // Posts the logged-in user id together with store_id. The reply's code string picks the
        // outcome: 200 switches the follow icon to the filled image, 407 asks the user to log in,
        // and any other code reports failure.
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=add_collect_store", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("ccccccccccccc", "onSuccess: " + response.toString());
                // getString throws JSONException when the reply has no code field. In that case
                // the exception is only printed and no toast appears.
                try {
                    if (response.getString("code").equals("200")) {
                        ToastUtils.toast(getApplicationContext(), "关注成功");
                        sellerCollection.setImageResource(R.mipmap.c);
                    } else if (response.getString("code").equals("407")) {
                        ToastUtils.toast(getApplicationContext(), "请先登录");
                    } else {
                        ToastUtils.toast(getApplicationContext(), "关注失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void dialogTel(final String tel) {
        final SelfDialog selfDialog = new SelfDialog(this);
        // Cancel only dismisses the dialog, while confirm dismisses it and then dials tel.
        selfDialog.setNoOnclickListener(new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setYesOnclickListener(new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                callPhone(tel);
            }
        });
        selfDialog.setTitle("是否拨打电话");
        selfDialog.show();
    }
    private void callPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL with a tel: URI places the call directly rather than opening the dialer,
        // which is why the CALL_PHONE grant is checked below.
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        // Without the CALL_PHONE grant, the grant is asked for and the call does not start.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this request when the grant result is delivered back to
            // the activity.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        startActivity(intent);
    }
    public void getInfo() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        params.put("id", store_id);
        HttpClient.getIntance().post("/app.php?m=home&c=Member&a=merchant", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("ffffffffff", "onSuccess: " + response.toString());
                Gson gson = new Gson();
                // Gson maps the whole reply onto MerchantInfoBean. A reply without a data object
                // leaves the screen as onCreate laid it out.
                MerchantInfoBean merchantInfoBean = gson.fromJson(response.toString(), MerchantInfoBean.class);
                MerchantInfoBean.DataBean dataBean = merchantInfoBean.getData();
                if (dataBean != null) {
                    setView(dataBean);
                }
            }
        });
    }
    public void setView(MerchantInfoBean.DataBean dataBean) {
        // Concatenating with an empty string turns a null face into the text null. This branch
        // therefore runs only when a face value is present, and it switches the banner from the
        // 0.39 strip to a square, for example 1080 by 1080.
        if (!("" + dataBean.getFace()).equals("null")) {
            layoutParams.width = MyApplication.width;
            layoutParams.height = MyApplication.width;
            // Returns before any text view is touched, so a null banner field leaves the whole
            // screen unfilled.
            if (sellerShop == null) {
                return;
            }
            sellerShop.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage("http://www.shop.example//Uploads/" + dataBean.getFace(), sellerShop);
        }
        // Appending an empty string turns a missing company name into the text null rather than a
        // null reference.
        name = dataBean.getCompany_name() + "";
        sellerStore.setText("公司名称：" + dataBean.getCompany_name());
        sellerName.setText("联系人：" + dataBean.getNickname());
        // This title is what onViewClicked reads back to get the number it dials.
        sellerTitle.setText("电话：" + dataBean.getMobile());
        sellerDuanxin.setText("联系电话：" + dataBean.getMobile());
        busLocate.setText(dataBean.getAdd());
        sellerService.setText("");
        // Only a collect value of 1 switches to the followed icon; any other value keeps the
        // layout's default image.
        if (dataBean.getCollect() == 1) {
            sellerCollection.setImageResource(R.mipmap.c);
        }
    }
}
