/*
 * Shows and edits the signed-in user's profile. Cached values from the yuanmeng preferences fill
 * the labels at once, then a member_info request and an id_card request refresh them from the
 * server. Taps open ChangeActivity or TelEditActivity, and onActivityResult writes what they
 * return into the labels, keeping the SMS code from a phone change. A new avatar comes from the
 * camera or PhotoActivity, passes through the system crop screen and is saved as a JPEG whose path
 * is held in picPath. save posts the labels' current text, plus that file and the SMS code when
 * set, and closes the screen on success.
 */
package com.example.administrator.yuanmeng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.UserInfoBean;
import com.example.administrator.yuanmeng.http.HttpClient;
import com.example.administrator.yuanmeng.pay.Constants;
import com.example.administrator.yuanmeng.util.PhotoUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivity extends BaseActivity {

    @Bind(R.id.user_back)
    ImageButton uerBack;
    @Bind(R.id.user_ic)
    CircleImageView userIc;
    @Bind(R.id.user_icon)
    RelativeLayout userIcon;
    @Bind(R.id.tv_baocun)
    TextView tvBaocun;
    @Bind(R.id.user_zhenshiname)
    RelativeLayout userName;
    @Bind(R.id.user_zhenshinameTv)
    TextView userZSTV;
    @Bind(R.id.user_youxiang)
    RelativeLayout userEmail;
    @Bind(R.id.user_nichengTv)
    TextView userYXTv;
    @Bind(R.id.user_shoujihao)
    RelativeLayout userMPN;
    @Bind(R.id.user_telTv)
    TextView userTeTv;
    @Bind(R.id.user_shiming)
    RelativeLayout userRNA;
    @Bind(R.id.user_xiudenglumima)
    RelativeLayout userCpasswed;
    @Bind(R.id.userCard)
    TextView userCard;


    /**
     * Opened in initData and read only there, for the cached keys nikai, phone and email.
     */
    private SharedPreferences preferences;
    /**
     * Request code for the crop screen started by cropRawPhoto; onActivityResult matches it to
     * read the cropped bitmap.
     */
    private static final int CODE_RESULT_REQUEST = 162;
    /**
     * Path of the last avatar JPEG written to disk, null until a photo is taken or cropped; save
     * uploads that file as face when it is set.
     */
    private String picPath;
    /** The SMS code typed in TelEditActivity for a new phone; the server checks it on save. */
    private String smsCaptcha;


    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the screen; with an empty user id the screen
        // hands over to Login2Activity and closes, though the requests from onCreate have already
        // been sent by then.
        super.onResume();
        if (MyApplication.userId.equals("")){
            startActivity(new Intent(UserActivity.this,Login2Activity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        // getCard and initView post asynchronously and return at once, so their replies land on
        // later callbacks, after initData has filled the labels from preferences.
        getCard();
        initData();
        // The profile is fetched once, when the screen is created, so the edits returned by
        // ChangeActivity or TelEditActivity are not written over when the screen comes back.
        initView();
    }

    private void initData() {
        // A missing key yields an empty label until the member_info reply arrives.
        preferences = getSharedPreferences("yuanmeng", Context.MODE_PRIVATE);
        userZSTV.setText(preferences.getString("nikai",""));
        userTeTv.setText(preferences.getString("phone", ""));
        userYXTv.setText(preferences.getString("email", ""));
    }

    private void initView() {
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.getUserId_2());
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=member_info", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The whole reply is parsed into UserInfoBean and kept as the shared
                // MyApplication.users before its values overwrite the cached label text.
                UserInfoBean bean = new Gson().fromJson(response.toString(),UserInfoBean.class);
                MyApplication.users = bean;
                userZSTV.setText(bean.getNickname());
                userTeTv.setText(bean.getMobile());
                userYXTv.setText(bean.getEmail());
                // A server avatar is loaded only when no local photo has been picked, so a late
                // reply does not replace an unsaved new picture.
                if (bean.getFace()!=null&&picPath==null)
                    ImageLoader.getInstance().displayImage("http://www.app.example//Uploads/" + bean.getFace(),userIc);
            }
        });
    }

    @OnClick({R.id.user_back, R.id.user_shiming, R.id.user_icon, R.id.user_zhenshiname, R.id.tv_baocun, R.id.user_youxiang, R.id.user_shoujihao, R.id.user_xiudenglumima})
    public void onClick(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.user_icon:
                dialogPhoto();
                break;
            case R.id.user_back:
                finish();
                break;
            case R.id.tv_baocun:
                save();
                break;
            case R.id.user_zhenshiname:
                in = new Intent(this, ChangeActivity.class);
                in.putExtra("OPTION", 1);
                startActivityForResult(in, 2);
                break;
            case R.id.user_youxiang:
                in = new Intent(this, ChangeActivity.class);
                in.putExtra("OPTION", 2);
                startActivityForResult(in, 3);
                break;
            case R.id.user_shoujihao:
                in = new Intent(this, TelEditActivity.class);
                startActivityForResult(in, 7);
                break;
            case R.id.user_xiudenglumima:
                in = new Intent(this, ChangeActivity.class);
                in.putExtra("OPTION", 3);
                startActivity(in);
                break;
            case R.id.user_shiming:
                in = new Intent(this, ChangeActivity.class);
                in.putExtra("OPTION", 4);
                startActivity(in);
                break;
        }
    }

    private void setImageToHeadView(Intent data) {
        // Receives the crop screen's result; the cropped bitmap rides in the data extra because
        // cropRawPhoto asks for return-data. It is written as a full-quality JPEG into
        // Constants.IMAGE_DIR, picPath moves to this new file, and the same bitmap is then shown
        // in the round avatar.
        Bitmap bitmap = data.getParcelableExtra("data");
        FileOutputStream fos = null;
        try {
            String storePath = Constants.IMAGE_DIR.getPath();
            File df = new File(storePath);
            if (!df.exists()) {
                // mkdir creates only the last folder, so the parent of IMAGE_DIR has to exist
                // already.
                df.mkdir();
            }
            // The name holds year, month, day, seconds and milliseconds, with no hour or minute
            // field, after the prefix MT.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddssSSS");
            String filename = "MT" + sdf.format(new Date()) + ".jpg";
            File f = new File(storePath, filename);
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // picPath changes only after compress has written the file; an exception leaves the
            // previous path in place.
            picPath = f.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle bundle = data.getExtras();
        if (bitmap != null) {
            Bitmap photo = bundle.getParcelable("data");
            userIc.setImageBitmap(photo);
        }
    }

    private void dialogPhoto() {
        // Makes sure a temp folder exists under external storage before the chooser opens.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("图片");
        String[] arr = {"拍照", "相册"};
        // Item 0 starts the camera through PhotoUtil; item 1 opens PhotoActivity under request
        // code 18, and the picked file's path comes back to onActivityResult.
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        photo();
                        break;
                    case 1:
                        // 相册
                        startActivityForResult(new Intent(getApplicationContext(), PhotoActivity.class), 18);
                        break;
                }
                builder.create().dismiss();
            }
        });
        builder.create().show();
    }

    private void photo() {
        PhotoUtil.photo(this);
    }

    /**
     * Three independent checks run on every result: the ChangeActivity codes (result 10), the
     * TelEditActivity code (request 7, result 15), and the photo chain. In that chain an album
     * pick (request 18, result 20) or a camera shot (request 4, RESULT_OK) starts the crop screen,
     * and the crop's own RESULT_OK under CODE_RESULT_REQUEST ends in setImageToHeadView.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 10) {
            //姓名
        } else if (requestCode == 2 && resultCode == 10) {
            //昵称
            userZSTV.setText(data.getStringExtra("data"));
        } else if (requestCode == 3 && resultCode == 10) {
            //邮箱
            userYXTv.setText(data.getStringExtra("data"));
        }
        if (requestCode == 7 && resultCode == 15) {
            //手机
            userTeTv.setText(data.getStringExtra("data"));
            // Kept until save, where it is sent only when not null.
            smsCaptcha = data.getStringExtra("code");
        }
        if (resultCode == 20 && requestCode == 18) {
            //相册
            String path = data.getStringExtra("data");
            // The extra holds a file path, which is turned into a file Uri for the crop intent.
            File pic = new File(path);
            cropRawPhoto(Uri.fromFile(pic));
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                // 拍照
                Bitmap bitmap = data.getParcelableExtra("data");
                FileOutputStream fos = null;
                try {
                    String storePath = Constants.IMAGE_DIR.getPath();
                    File df = new File(storePath);
                    if (!df.exists()) {
                        df.mkdir();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddssSSS");
                    String filename = "MT" + sdf.format(new Date()) + ".jpg";
                    File f = new File(storePath, filename);
                    fos = new FileOutputStream(f);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    cropRawPhoto(Uri.fromFile(f));
                    // picPath points at this uncropped file until a crop result replaces it in
                    // setImageToHeadView; if the crop is cancelled, save uploads this file.
                    picPath = f.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == CODE_RESULT_REQUEST) {
                // 设置图片显示
                if (data != null)
                    setImageToHeadView(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the form from the labels' current text, not from the server bean, so whatever
     * ChangeActivity or TelEditActivity returned is what gets sent. face is added only when a
     * local photo exists; if that file is gone, the FileNotFoundException is printed and the rest
     * is still sent.
     */
    private void save() {
        RequestParams params = new RequestParams();
        if (picPath != null) {
            try {
                params.put("face", new File(picPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        params.put("nickname", userZSTV.getText().toString());
        params.put("email", userYXTv.getText().toString());
        params.put("mobile", userTeTv.getText().toString());
        params.put("user_id", MyApplication.getUserId_2());
        Log.d("xxxxxxxxx", "onSuccess: " + params.toString());
        if (smsCaptcha != null) params.put("sms_captcha", smsCaptcha); // not logged

        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=member_information", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("xxxxxxxxx", "onSuccess: " + response.toString());
                // 406: the SMS code for a new phone was wrong; the user stays to get a new one.
                if (response.optInt("code") == 406) {
                    Toast.makeText(UserActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any reply code other than 406 is treated as success here and closes the screen.
                Toast.makeText(UserActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }


    /**
     * Asks the system crop screen for a 1:1 square scaled to 320 by 320 pixels, returned inline as
     * a bitmap because return-data is true; the result comes back under CODE_RESULT_REQUEST. A
     * null uri only logs and starts nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void cropRawPhoto(Uri uri) {

        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop screen gets the Uri that PhotoUtil.getUri returns for the file Uri, not the
        // file Uri itself.
        intent.setDataAndType(PhotoUtil.getUri(this, uri), "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);

        intent.putExtra("return-data", true);

        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Posts MyApplication.userId, rather than getUserId_2(), and shows the stored ID card number
     * masked. The first four and last four characters are kept with six asterisks between, so
     * ABCD0000000000WXYZ shows as ABCD******WXYZ whatever the length in between. The text null
     * leaves the label as it was, and a missing id_card key is dropped by the empty catch.
     */
    private void getCard(){
        RequestParams params = new RequestParams();
        params.put("user_id", MyApplication.userId);
        HttpClient.getIntance().post("/app.php?m=Home&c=Member&a=id_card", params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("ccccccccc", "onSuccess: " + response.toString());
                try {
                    String id_card = response.getString("id_card");
                    Log.d("ccccccccc", "id_card: " +id_card.equals("null"));
                    if (!id_card.equals("null")){
                        userCard.setText(id_card.substring(0,4)+"******"+id_card.substring(id_card.length()-4,id_card.length()));
                    }
                } catch (JSONException e) {
                }
            }
        });
    }
}
