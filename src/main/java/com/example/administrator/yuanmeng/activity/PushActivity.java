/*
 * Builds a referrer string from the current user name, encodes it into a 400 by 400 QR bitmap, and
 * shows the bitmap with the name. The bitmap is filled pixel by pixel from the BitMatrix: black
 * for set modules and white otherwise. If encoding throws, the stack trace is printed and the
 * image view keeps what the layout gave it. The name and back button still work in that case.
 */
package com.example.administrator.yuanmeng.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yuanmeng.MyApplication;
import com.example.administrator.yuanmeng.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * 二维码: the logged-in user's QR code, "yuanmeng:referrer:<user name>". Scanned with MsgActivity it
 * opens registration with this user filled in as the referrer.
 */
public class PushActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        String name = MyApplication.getUserName();
        ((TextView) findViewById(R.id.push_name)).setText(name);
        try {
            int size = 400;
            // The UTF-8 hint makes a name with Chinese characters encode as UTF-8 bytes instead of
            // the writer's default character set.
            BitMatrix matrix = new QRCodeWriter().encode("yuanmeng:referrer:" + name, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            // RGB_565 has no alpha and uses two bytes a pixel, which is enough for two colours. At
            // 400 × 400 that is 320,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // BitMatrix.get takes x then y, matching the bitmap's column and row.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.push_code)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        findViewById(R.id.push_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
