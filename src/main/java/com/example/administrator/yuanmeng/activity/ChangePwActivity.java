/*
 * One screen serves two password changes, chosen by an int extra that openChange stores under
 * OPTION. Option 1 is the login password and option 2 the secondary password, and each sets its
 * own title and endpoint in initTab. The user types the old password, a new one and a
 * confirmation, and a checkbox shows or masks all three. changePsw checks them locally and posts
 * the old password, new password and user id to the chosen endpoint. The string code in the reply
 * picks a toast, and only code 200 closes the screen.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwActivity extends BaseActivity {

    @Bind(R.id.pw_tabTv)
    TextView pwTabTv;
    @Bind(R.id.pw_odl)
    EditText pwOdl;
    @Bind(R.id.pw_new)
    EditText pwNew;
    @Bind(R.id.pw_ok)
    EditText pwOk;
    @Bind(R.id.disPlay)
    CheckBox disPlay;
    /**
     * This is set only in initTab, and stays null unless option is 1 or 2.
     */
    private String apiBase;
    private int option;       //中间参数
    /**
     * The same constant is the extra key written by openChange and read by initTab, so both sides
     * always agree.
     */
    private static final String OPTION = "ChangePwActivity";

    /**
     * Callers pass 1 or 2; any other value leaves the title unchanged and the endpoint unset.
     */
    public static void openChange(Context context, int postion) {
        Intent intent = new Intent(context, ChangePwActivity.class);
        intent.putExtra(OPTION, postion);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pw);
        ButterKnife.bind(this);
        // initTab writes pwTabTv, so it must run after binding.
        initTab();

        // setInputType replaces the whole type, so TYPE_CLASS_TEXT is combined again each time.
        // Checked shows all three fields as plain text; unchecked masks them.
        disPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { // 显示密码
                    pwNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwOdl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwOk.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else { // 隐藏密码
                    pwNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwOdl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwOk.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

    }

    /**
     * 初始化描述与网址接口
     */
    private void initTab() {
        // A missing extra reads as 0. The switch has no default, so 0 keeps the layout's title and
        // a null endpoint.
        option = getIntent().getIntExtra(OPTION, 0);
        switch (option) {
            case 1:
                pwTabTv.setText("修改登录密码");
                apiBase = "/app.php?m=Home&c=Member&a=doModifyPwd";
                break;
            case 2:
                pwTabTv.setText("修改二级密码");
                apiBase = "/app.php?m=Home&c=Member&a=doModifySecPwd";
                break;
        }
    }

    @OnClick({R.id.pw_btn, R.id.pw_topIv, R.id.disPlay})
    public void onClick(View view) {
        // disPlay is listed in @OnClick but has no case here, so its clicks do nothing in this
        // method.
        switch (view.getId()) {
            case R.id.pw_btn:
                changePsw();
                break;
            case R.id.pw_topIv:
                finish();
                break;
        }
    }

    public void changePsw() {//修改密码具体实现
        // The user id is read when the button is pressed, not when the screen opens.
        String  userId = MyApplication.getUserId_2();
        String pwdodl = pwOdl.getText().toString().trim() + "";
        String pwdnew = pwNew.getText().toString().trim() + "";
        String pwdok = pwOk.getText().toString().trim() + "";

        // The checks run in order. Any empty field shows the first toast, then a new and confirm
        // mismatch, then a new password equal to the old one. Old "abc" with new and confirm "xyz"
        // passes all three and is posted.
        if (pwdnew.equals("") || pwdodl.equals("") || pwdok.equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!pwdnew.equals(pwdok)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else if (pwdodl.equals(pwdnew)) {
            Toast.makeText(this, "新密码与旧密码不能一样", Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            params.put("oldpwd", pwdodl);
            params.put("newpwd", pwdnew);
            params.put("user_id", userId);
            HttpClient.getIntance().post(apiBase, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // getString turns a numeric code into text, so 200 and "200" from the
                        // server compare the same way.
                        String code = response.getString("code");
                        // Code 200 toasts and finishes, and 400 and 406 only toast. Any other code
                        // gives the user no feedback.
                        if (code.equals("200")) {
                            Toast.makeText(ChangePwActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (code.equals("400")) {
                            Toast.makeText(ChangePwActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("406")) {
                            Toast.makeText(ChangePwActivity.this, "原始密码错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This log runs after every branch, including after finish has been called.
                    Log.e("123", response + "123");
                }
            });
        }
    }

}
