/*
 * Runs one screen in three modes chosen by the OPTION extra: personal sign-up (1, the default),
 * company sign-up (2) and password reset (3). A phone number drives a texted-code request whose
 * success starts a one-second countdown on the getCode label. reg() checks the form in a fixed
 * order, posts it, and dialog(int) turns the server's reply code into a message. Picker dialogs
 * fill recoCode, offline and money, which reg() reads. In company mode the photo flow ends in
 * setImageToHeadView, whose saved path picPath reg() uploads as the proof image.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.example.administrator.yuanmeng.MainActivity;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.pay.Constants;
import com.example.administrator.yuanmeng.util.PhotoUtil;
import com.example.administrator.yuanmeng.view.SelfDialog;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {
    /**
     * 顶部标题
     */
    @Bind(R.id.reg_tabTv)
    TextView regTabTv;
    /**
     * 顶部topiv
     */
    @Bind(R.id.reg_topIv)
    ImageButton regTopIv;
    /**
     * evname
     */
    @Bind(R.id.ev_name)
    EditText evName;
    /**
     * evpw
     */
    @Bind(R.id.ev_pw)
    EditText evPw;
    /**
     * ev_pw2
     */
    @Bind(R.id.ev_pw2)
    EditText evPw2;
    /**
     * ev_upwd
     */
    @Bind(R.id.ev_upwd)
    EditText evUpwd;
    /**
     * 推荐人
     */
    @Bind(R.id.ev_referrer)
    EditText evReferrer;
    /**
     * 手机号
     */
    @Bind(R.id.ev_tel)
    EditText evTel;
    /**
     * 验证码
     */
    @Bind(R.id.ev_code)
    EditText evCode;
    /**
     * 服务条款
     */
    @Bind(R.id.reg_sevTv)
    TextView regSevTv;
    /**
     * 推荐人
     */
    @Bind(R.id.referrer)
    LinearLayout referrer;
    /**
     * 最外层的布局
     */
    @Bind(R.id.activity_register)
    RelativeLayout activityRegister;
    /**
     * 获取验证码
     */
    @Bind(R.id.getCode)
    TextView getCode;
    @Bind(R.id.lin_fuwu)
    LinearLayout linFuwu;
    @Bind(R.id.reg_btn)
    Button regBtn;
    @Bind(R.id.lin_er)
    LinearLayout linEr;
    @Bind(R.id.disPlay)
    CheckBox disPlay;
    @Bind(R.id.rCateTv)
    TextView rCateTv;
    @Bind(R.id.sCateTv)
    TextView sCateTv;
    @Bind(R.id.ev_money)
    TextView evMoney;
    private String pw;
    private String pw2;
    private String upWd;
    private String refer;
    private String tel;
    private String code;
    private boolean isAgree;
    /**
     * Seconds left on the code countdown. It starts at 60, drops by one per tick on the UI thread,
     * and returns to 60 when the count reaches 0 or a code request fails.
     */
    private volatile int tiem = 60;
    private String name;
    /**
     * Mode read from the OPTION extra in initTab; getVerifyCode, reg and dialog(int) all branch on
     * it.
     */
    private int extra;
    private static final String OPTION = "OPTION";
    /**
     * True while a countdown runs. onClick skips new code requests while it is set, and clearing
     * it ends the MThread loop at its next wake.
     */
    private volatile boolean isGetCode;
    // The countdown that runs now: an older one that is still asleep ends when it wakes.
    private volatile MThread counter;
    /**
     * Referrer type from dialogR: 0 until chosen, then 1 or 2. reg refuses to submit while it is
     * 0.
     */
    private int recoCode;
    /**
     * Merchant type from dialogS: 0 until chosen, then 1 or 2. Only company sign-up requires it.
     */
    private int offline;
    /**
     * Registration amount, "0" or "3000", from dialogM, sent as reg_money in company mode; null
     * until a choice is made.
     */
    String money;
    @Bind(R.id.rCate)
    RelativeLayout rCate;
    @Bind(R.id.sCate)
    RelativeLayout sCate;
    @Bind(R.id.proof)
    RelativeLayout proof;
    @Bind(R.id.proofIv)
    ImageView proofIv;
    @Bind(R.id.zcjj)
    LinearLayout zcjj;
    /**
     * Progress dialog built in initTab for the chosen mode and shown while a register or reset
     * request is in flight.
     */
    private XProgressDialog dialog;
    /**
     * 3为修改密码 1为注册个人会员 2为注册企业会员
     */
    public static void openRegister(Context context, int postion) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(OPTION, postion);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, but also passes a name under OPTION1, which onCreate puts
     * into the referrer field.
     */
    public static void openRegister(Context context, int postion, String name) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(OPTION, postion);
        intent.putExtra("OPTION1", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // A name from the three-argument openRegister prefills the referrer; without it the field
        // starts empty and reg() will ask for it.
        String name = getIntent().getStringExtra("OPTION1");
        if (name != null){
            evReferrer.setText(name);
        }

        initTab();
        isAgree = true;
        // Checking disPlay shows all three password fields in plain text, and unchecking masks
        // them again. Both states keep the text class, so only the variation changes.
        disPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    evPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    evPw2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    evUpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    evPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    evPw2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    evUpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    private void initTab() {
        // With no OPTION extra the mode defaults to 1. Only modes 1 to 3 get a progress dialog and
        // their own layout changes.
        extra = getIntent().getIntExtra(OPTION, 1);
        rCate.setVisibility(View.VISIBLE);//推荐人类型 is checked for every option
        switch (extra) {
            case 1:
                regTabTv.setText("注册个人会员");
                 dialog = new XProgressDialog(this,"正在注册..",2);
                break;
            case 2:
                regTabTv.setText("注册企业会员");
                // Company sign-up also shows the proof photo row, the merchant type picker and the
                // amount picker, whose values reg() sends only in this mode.
                proof.setVisibility(View.VISIBLE);
                sCate.setVisibility(View.VISIBLE);
                zcjj.setVisibility(View.VISIBLE);
                dialog = new XProgressDialog(this,"正在注册..",2);
                break;
            case 3:
                regTabTv.setText("忘记密码");
                dialog = new XProgressDialog(this,"",2);
                // Reset mode hides the terms row and the lin_er row and relabels the submit
                // button; its progress dialog has an empty message.
                linFuwu.setVisibility(View.GONE);
                linEr.setVisibility(View.GONE);
                regBtn.setText("确定");
                break;
        }
    }

    @OnClick({R.id.reg_topIv, R.id.reg_sevTv, R.id.getCode, R.id.reg_btn, R.id.rCate, R.id.zcjj, R.id.sCate, R.id.proof})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_topIv:
                finish();
                break;
            case R.id.getCode:
                // Taps during a countdown are ignored. The flag is set only once the server
                // answers successfully.
                if (!isGetCode)
                    getVerifyCode();
                break;
            case R.id.reg_btn:
                reg();
                break;
            case R.id.rCate:
                dialogR();
                break;
            case R.id.sCate:
                dialogS();
                break;
            case R.id.proof:
                dialog();
                break;
            case R.id.zcjj:
                dialogM();
            break;
        }
    }

    /**
     * Sends the trimmed phone number to the SMS endpoint only when it is exactly 11 characters
     * long, and starts the countdown on success. Only the length is checked, so any 11 characters
     * pass; a shorter or longer entry gets the 请输入手机号 toast and no request.
     */
    public void getVerifyCode() {

        tel = evTel.getText().toString().trim();
        // The server makes the code and texts it to the phone.
        RequestParams params = new RequestParams();
        params.put("phone", tel);

        if (tel.length() == 11) {


            // Both branches call the same endpoint with the same parameters and differ only in
            // their callbacks.
            if (extra != 3) {
                HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=get_sms", params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        toast("获取数据失败");
                        isGetCode = false;
                        tiem = 60;
                        getCode.setText("获取验证码");
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        // The flag must be set before the thread starts, because the loop exits at
                        // once when it reads false. The instance stored in counter is what the
                        // loop compares itself against.
                        isGetCode = true;
                        new Thread(counter = new MThread()).start();

                    }
                });
            } else if (extra == 3) {
                HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=get_sms", params, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {


                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, String s) {
                        // On success, reset mode also swaps the button background. A failed
                        // request in this mode leaves the label and the flag as they were.
                        getCode.setBackgroundResource(R.drawable.verify_code2);
                        isGetCode = true;
                        new Thread(counter = new MThread()).start();
                    }
                });
            }
        } else {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Runs as the Runnable of a plain Thread. The background thread only paces the ticks: each
     * loop posts one UI update and then sleeps for a second. Example: from tiem 60 the label shows
     * 等待：60, 59 … 0 over about 61 ticks. The tick that shows 0 clears isGetCode, restores 60 and
     * the original text, which ends the loop.
     */
    class MThread extends Thread {
        @Override
        public void run() {
            // Both conditions are read at each wake, so the thread stops once the countdown ends
            // or fails, or once a newer counter replaces it.
            while (isGetCode && counter == this) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count changes on the screen's thread only, where the failure and the end reset it.
                        if (counter != MThread.this || !isGetCode) return;
                        if (isGetCode && getCode != null)
                            getCode.setText("等待：" + tiem);
                        if (tiem == 0) {
                            isGetCode = false;
                            tiem = 60;
                            getCode.setText("获取验证码");
                        } else {
                            tiem--;
                        }
                    }
                });
                try {
                    // The sleep sets the tick interval. An interrupt is only logged, and the loop
                    // carries on.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Reads every field, then checks them in a fixed order and toasts the first that fails: user
     * name, phone, referrer, second password, password, referrer type, code, then that both
     * passwords match. The same checks apply in reset mode, so a reset also needs a name,
     * referrer, second password and referrer type. A request is posted only when all pass.
     */
    private void reg() {
        name = evName.getText().toString().trim();
        pw = evPw.getText().toString().trim();
        pw2 = evPw2.getText().toString().trim();
        upWd = evUpwd.getText().toString().trim();
        refer = evReferrer.getText().toString().trim();
        tel = evTel.getText().toString().trim();
        code = evCode.getText().toString().trim();
        if (code == null) {
            code = "0";
        }
        if (name.equals("")) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (tel.equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (refer.equals("")) {
            Toast.makeText(this, "推荐人不能为空", Toast.LENGTH_SHORT).show();
        } else if (upWd.equals("")) {
            Toast.makeText(this, "二级密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (pw.equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (recoCode == 0) {
            Toast.makeText(this, "请选择推荐人类型", Toast.LENGTH_SHORT).show();
        } else if (code.equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!pw.equals(pw2)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else if (isAgree) {
            // The server checks the typed code against the one it texted.
                RequestParams params = new RequestParams();
                // These parameters are shared by all three modes; company mode adds its own below.
                params.put("users_name", name);
                params.put("password", pw);
                params.put("mobile", tel);
                params.put("reco_name", refer);
                params.put("sms_captcha", code);
                params.put("upwd", upWd);
                params.put("reco_code", recoCode);
                // The progress dialog is shown before the mode branch, so every path after this
                // point, including the company-mode type check, must dismiss it.
                dialog.show();
                if (extra == 1) {//个人注册
                    // iscompany 0 marks a personal account; the company branch sends 1.
                    params.put("iscompany", 0);
                    HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=register", params, new JsonHttpResponseHandler() {
                        // Both onFailure overloads dismiss the progress dialog, so it closes
                        // whether or not the error body parses as JSON. On success the reply's
                        // code field picks the message, and a reply without that field is only
                        // logged.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            dialog.dismiss();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            dialog.dismiss();
                            try {
                                dialog(response.getInt("code"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (extra == 2) {
                    // Company sign-up is refused until a merchant type is picked; the progress
                    // dialog already shown is dismissed first.
                    if (offline == 0){
                        dialog.dismiss();
                        Toast.makeText(this, "请选择商家类型", Toast.LENGTH_SHORT).show();
                    }else {
                        //企业注册
                        params.put("iscompany", 1);
                        params.put("offline", offline);
                        params.put("reg_money", money);
                        try {
                            // The proof file is attached only after the crop flow has saved one.
                            // Otherwise picPath is null and the request goes without it.
                            if (picPath != null) {
                                params.put("proof", new File(picPath));//注册凭证图片
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        HttpClient.getIntance().post("/app.php?m=Home&c=Login&a=register", params, new JsonHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                                Log.d("reg", statusCode + "onFailure: " + throwable);
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                dialog.dismiss();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                dialog.dismiss();
                                try {
                                    dialog(response.getInt("code"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } else if (extra == 3) {
                    //修改密码
                    HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=updepassword", params, new JsonHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            dialog.dismiss();
                        }

                        // Reset mode posts the shared parameters to the member password endpoint
                        // and hands the reply code to dialog(int), just as the sign-up branches
                        // do.
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            dialog.dismiss();
                            try {

                                dialog(response.getInt("code"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
        }
    }

    /**
     * Maps the server's code to a dialog title. A code of 200 gives the mode's success text. For
     * other codes, reset mode always shows 密码修改失败, while the sign-up modes show a specific reason
     * and fall back to 注册失败 for unlisted codes. Example: 406 in mode 1 shows 验证码错误, and the same
     * code in mode 3 shows 密码修改失败.
     */
    private void dialog(final int serverCode) {
        String msg = null;
        Log.d("code1", extra + "onSuccess: " + serverCode);

        if (serverCode == 200) {
            if (extra == 3)
                msg = "密码修改成功";
            else if (extra == 1)
                msg = "注册成功";
            else if (extra == 2)
                msg = "需要管理员审核成功后，方可登录";
        } else if (serverCode == 400) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "注册失败";
        } else if (serverCode == 406) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "验证码错误";
        } else if (serverCode == 400) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "注册失败";
        } else if (serverCode == 404) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "验证码未填写 ";
        } else if (serverCode == 410) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "未选中推荐人类型 ";
        } else if (serverCode == 403) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "文件上传错误  ";
        } else if (serverCode == 409) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "未上传文件";
        } else if (serverCode == 408) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "推荐人不存在";
        } else if (serverCode == 405) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "会员名或者手机号已存在";
        } else if (serverCode == 407) {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "未填写推荐人";
        } else {
            if (extra == 3)
                msg = "密码修改失败";
            else
                msg = "注册失败";
        }


        // Both buttons close the dialog. Only after a 200 does the confirm button also open
        // MainActivity with argument 3 and finish this screen, so after an error the form stays
        // filled for another try.
        final SelfDialog selfDialog = new SelfDialog(this);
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
                if (serverCode == 200) {
                    MainActivity.openMain(getApplicationContext(), 3);
                    finish();
                }
                if (serverCode == 400) {
                }
            }
        });
        selfDialog.setTitle(msg);
        selfDialog.show();

    }

    /**
     * Picking the first item sets recoCode to 1 and the second sets it to 2; the label shows the
     * chosen text.
     */
    private void dialogR() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择推荐人类型");


        final String[] arr = {"代理商", "商家"};


        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                rCateTv.setText(arr[i]);
                switch (i) {
                    case 0:
                        recoCode = 1;

                        break;
                    case 1:
                        recoCode = 2;
                        break;
                }
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * The label shows the amount with its unit, while money holds only the digits, "0" or "3000",
     * which is what company sign-up sends.
     */
    private void dialogM() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择注册金额");


        final String[] arr = {"0元", "3000元"};


        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                evMoney.setText(arr[i]);
                switch (i) {
                    case 0:
                        money = "0";

                        break;
                    case 1:
                        money = "3000";
                        break;
                }
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * The first item sets offline to 1 and the second sets it to 2; while offline stays 0, company
     * sign-up is blocked.
     */
    private void dialogS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择商家类型");

        final String[] arr = {"线上商家", "线下商家"};
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sCateTv.setText(arr[i]);
                switch (i) {
                    case 0:
                        offline = 1;
                        break;
                    case 1:
                        offline = 2;
                        break;
                }
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Offers the camera or the album as the proof image source. Both paths come back through
     * onActivityResult, which crops the image, and setImageToHeadView then stores it.
     */
    void dialog() {
        String storage = "/temp/";
        File vFile = new File(Environment.getExternalStorageDirectory(),
                storage+System.currentTimeMillis()+".jpg");
        if (!vFile.getParentFile().exists()) {
            vFile.getParentFile().mkdirs();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("图片");

        final String[] arr = {"拍照", "相册"};
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {

                    case 0:
                        photo();
                        break;
                    case 1:
                        // Request code 13 pairs with result code 20 in onActivityResult, which
                        // reads the picked file's path from the data extra.
                        startActivityForResult(new Intent(getApplicationContext(), PhotoActivity.class), 13);
                        break;
                }
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }


    //拍照
    private void photo() {
        PhotoUtil.photo(this);
    }



    // 裁剪的标记
    private static final int CODE_RESULT_REQUEST = 0xa2;
    // 图片绝对地址
    private String picPath;


    // 相册选择、拍照和裁剪完成后的返回
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album case is matched on both codes and checked before RESULT_OK, since it expects
        // result code 20, which is not RESULT_OK.
        if (resultCode == 20 && requestCode == 13) {//相册
            String path = data.getStringExtra("data");
            File pic = new File(path);
            cropRawPhoto(Uri.fromFile(pic));
        } else if (resultCode == RESULT_OK) {
            // 这是拍照的返回
            if (requestCode == 4) {
                // A request code of 4 is handled as a camera return. The bitmap in the data extra
                // is written as a full-quality JPEG into Constants.IMAGE_DIR, and that file is
                // sent to the crop step.
                Bitmap bmap = data.getParcelableExtra("data");
                FileOutputStream fos = null;
                try {
                    String storage = Constants.IMAGE_DIR.getPath();
                    File dirPath = new File(storage);
                    if (!dirPath.exists()) {
                        dirPath.mkdir();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddssSSS");
                    String filename = "MT" + sdf.format(new Date()) + ".jpg";
                    File file = new File(storage, filename);
                    fos = new FileOutputStream(file);
                    bmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // 调用系统的裁剪功能
                    cropRawPhoto(Uri.fromFile(file));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The crop result is checked separately from the camera case. It needs non-null data
            // because the cropped bitmap comes back in the result's extras.
            if (requestCode == RegisterActivity.CODE_RESULT_REQUEST
                    && null != data) {
                setImageToHeadView(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 裁剪图片的方法
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void cropRawPhoto(Uri uri) {
        // A null uri is logged and no crop starts.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri fileUri = PhotoUtil.getUri(this,uri);
        intent.setDataAndType(fileUri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // Asks for a square 320 by 320 crop returned inline. The cropped bitmap comes back in the
        // result's data extra under CODE_RESULT_REQUEST, which is where setImageToHeadView reads
        // it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RegisterActivity.CODE_RESULT_REQUEST);
    }

    //当内部裁剪程序返回结果后 根据下面方法入库还有实际的显示
    private void setImageToHeadView(Intent intent) {
        // Saves the cropped bitmap as a JPEG in Constants.IMAGE_DIR, records its path in picPath
        // for the company upload, then shows a preview in proofIv.
        Bitmap bmap = intent.getParcelableExtra("data");
        FileOutputStream fos = null;
        try {
            String storage = Constants.IMAGE_DIR.getPath();
            File dirPath = new File(storage);
            if (!dirPath.exists()) {
                dirPath.mkdir();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddssSSS");
            String filename = "MT" + sdf.format(new Date()) + ".jpg";
            File file = new File(storage, filename);
            fos = new FileOutputStream(file);
            bmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // picPath is set only after compress returns, so a failed write leaves the earlier
            // path, or null, in place.
            picPath = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle bundle = intent.getExtras();
        if (bmap != null) {
            // The preview reads the same data extra again through the bundle, so it shows the
            // bitmap that was just saved.
            Bitmap photo = bundle.getParcelable("data");
            proofIv.setImageBitmap(photo);
        }
    }

}
