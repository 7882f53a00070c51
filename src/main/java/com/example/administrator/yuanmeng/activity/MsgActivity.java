/*
 * Picks an image through PhotoActivity, reads the returned file path and decodes the picture with
 * ZXing. The result is tagged by its prefix as a registration code or plain text. scanResult then
 * either opens RegisterActivity with the part after the prefix or prints the text. Any exception
 * on the way ends in scanError's toast.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.util.Constant;
import com.example.administrator.yuanmeng.zxing.ScanListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫一扫 (home "扫" icon): decodes a QR code in a picture picked with PhotoActivity. A referrer code
 * made by PushActivity ("yuanmeng:referrer:<user name>") opens registration with that referrer;
 * any other text is shown on the screen.
 */
public class MsgActivity extends BaseActivity implements ScanListener {
    /**
     * Decides the tag in decode; only the text after this prefix reaches registration.
     */
    private static final String REFERRER = "yuanmeng:referrer:";
    /**
     * Request code for the picker. The reply is read only when PhotoActivity answers with result
     * code 20, taking the path from its "data" extra.
     */
    private static final int PHOTO = 21;
    private TextView msgTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        msgTv = (TextView) findViewById(R.id.msg_tv);
        findViewById(R.id.msg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.msg_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MsgActivity.this, PhotoActivity.class), PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO && resultCode == 20) {
            decode(data.getStringExtra("data"));
        }
    }

    private void decode(String path) {
        try {
            // decodeFile returns null for a file it cannot read. The NullPointerException from
            // getWidth then lands in the same catch as a missing code, so both give the same
            // toast.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            // The pixels are copied row by row with stride equal to the width, the layout
            // RGBLuminanceSource expects.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // MultiFormatReader tries each format it supports and throws when it finds none, which
            // also reaches scanError.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.REQUEST_SCAN_TYPE, result.getText().startsWith(REFERRER)
                    ? Constant.REQUEST_SCAN_TYPE_REGIST : Constant.REQUEST_SCAN_TYPE_COMMON);
            scanResult(result, bundle);
        } catch (Exception e) {
            scanError(e);
        }
    }

    @Override
    public void scanResult(Result result, Bundle bundle) {
        if (bundle.getInt(Constant.REQUEST_SCAN_TYPE) == Constant.REQUEST_SCAN_TYPE_REGIST) {
            // For "yuanmeng:referrer:abc" the substring starts at the prefix length, 18, giving
            // "abc".
            RegisterActivity.openRegister(this, 1, result.getText().substring(REFERRER.length()));
            // Finishing here means back from registration does not return to this screen.
            finish();
        } else {
            msgTv.setText(result.getText());
        }
    }

    @Override
    public void scanError(Exception e) {
        toast("未识别到二维码");
    }
}
