/*
 * Adds a new delivery address or edits an existing one. Passing an AddBean through openMain
 * switches the screen into edit mode in onCreate, which prefills the fields and the split region
 * names; otherwise it starts empty in add mode. The city field launches CityListActivity for a
 * result, and onActivityResult stores the chosen province, city and area names. The save click
 * runs saveAddress, which validates the text fields and posts to the update or add endpoint
 * according to option. The progress dialog stays shown until a response arrives.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.AddBean;
import com.example.administrator.yuanmeng.bean.CityBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.util.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEditActivity extends BaseActivity {

    private static String POSITION = "POSITION";
    @Bind(R.id.addEd_shr)
    EditText addEdShr;
    @Bind(R.id.addEd_tel)
    EditText addEdTel;
    @Bind(R.id.addEd_city)
    TextView addEdCity;
    @Bind(R.id.addEd_add)
    EditText addEdAdd;
    @Bind(R.id.addEd_top_tv)
    TextView addEdTopTv;

    private String name, tel, address, shengname, shiname, quname;
    private CityBean province, city, area;
    private XProgressDialog dialog;
    private AddBean addBean;
    private String addressId;
    // 0 添加  1 修改
    private int option = 0;

    /**
     * The AddBean travels as a Serializable extra under POSITION; a null bean or a plain launch
     * leaves the screen in add mode.
     */
    public static void openMain(Context context, AddBean addBean) {
        Intent intent = new Intent(context, AddEditActivity.class);
        intent.putExtra(POSITION, addBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit);
        ButterKnife.bind(this);
        addBean = (AddBean) getIntent().getSerializableExtra(POSITION);
        dialog = new XProgressDialog(this, "正在登录..", 2);

        if (addBean != null) {
            name = addBean.getName();
            tel = addBean.getTel();
            addressId = addBean.getId();
            address = addBean.getAdders();
            addEdCity.setText(addBean.getTxt());
            // The region text is expected as province-city-area joined by '-', the same format
            // onActivityResult writes; for example "P-C-A" gives three parts. With fewer than
            // three parts the three names keep their previous values, which are null on a fresh
            // screen.
            String[] regionParts = addBean.getTxt().split("-");
            if (regionParts.length > 2) {
                shengname = regionParts[0];
                shiname = regionParts[1];
                quname = regionParts[2];
            }
            addEdAdd.setText(addBean.getAdders());
            addEdTel.setText(tel);
            // Marks edit mode, which makes the save click use the update endpoint and adds the id
            // parameter.
            option = 1;
            addEdShr.setText(name);
            addEdTopTv.setText("编辑地址");
        }
    }

    @OnClick({R.id.addEd_btn, R.id.addEd_city, R.id.baocun})
    public void onClick(View view) {
        Log.d("ccc", "onClick: "+view.getId());
        switch (view.getId()) {
            case R.id.addEd_btn:
                finish();
                break;
            case R.id.baocun:
                // Both branches share saveAddress and differ only in endpoint; saveAddress reads
                // option again to decide whether to send the address id.
                if (option == 1) {
                    saveAddress("/app.php?m=home&c=Json&a=updata_ress");
                } else {
                    saveAddress("/app.php?m=home&c=Json&a=address");
                }
                break;
            case R.id.addEd_city:
                selCity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only the reply to selCity's request code 12 carrying result code 20; any other
        // result leaves the region untouched.
        if (requestCode == 12 && resultCode == 20) {
            province = (CityBean) data.getSerializableExtra("province");
            city = (CityBean) data.getSerializableExtra("city");
            area = (CityBean) data.getSerializableExtra("area");

            // The names are kept apart from the label because saveAddress sends them as province,
            // city and town.
            shengname=province.getName();
            shiname=city.getName();
            quname=area.getName();
            addEdCity.setText(province.getName() + "-" + city.getName() + "-" + area.getName());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void selCity() {
        Intent intent = new Intent(this, CityListActivity.class);
        startActivityForResult(intent, 12);

    }

    private void saveAddress(String url) {
        name = addEdShr.getText().toString().trim();
        tel = addEdTel.getText().toString().trim();
        address = addEdAdd.getText().toString().trim();
        // All three trimmed fields must be non-empty, so whitespace-only input counts as empty and
        // only the toast is shown. The region names are sent as they stand, without a check.
        if (!name.isEmpty() && !address.isEmpty() && !tel.isEmpty()) {
            RequestParams params = new RequestParams();
            params.put("user_id", MyApplication.userId);
            params.put("province", shengname);
            params.put("city", shiname);
            params.put("town", quname);
            params.put("name", name);
            params.put("tel", tel);
            if (option == 1) {
                params.put("id", addressId);
            }
            params.put("adders", address);
            // The dialog is shown just before the request, and each callback below dismisses it
            // before anything else.
            dialog.show();
            HttpClient.getIntance().post(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    dialog.dismiss();
                    try {
                        // The code is compared as a string against "200": success closes the
                        // screen, and any other code keeps it open with a failure toast. A reply
                        // without a code leaves the screen open with no toast.
                        if (response.getString("code").equals("200")) {
                            ToastUtils.toast(getApplicationContext(), "保存成功");
                            finish();
                        } else {
                            ToastUtils.toast(getApplicationContext(), "保存失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    dialog.dismiss();
                    ToastUtils.toast(getApplicationContext(), "保存失败");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    dialog.dismiss();
                    ToastUtils.toast(getApplicationContext(), "保存失败");
                }
            });
        } else {
            ToastUtils.toast(this, "请认真填写哟");
        }
    }
}
