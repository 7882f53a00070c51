/*
 * Shows a fixed link as text and as a 400 by 400 QR bitmap drawn with ZXing. The share button
 * sends the same link as plain text through a chooser.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yuanmeng.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 分享: the app's download link as a QR code, and a share button that hands the link to the
 * system share sheet.
 */
public class CreateCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same string feeds the text view, the QR code and the share intent.
     */
    private static final String URL = "http://www.app-host.example/Public/App/app.apk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_code);
        ((TextView) findViewById(R.id.code_url)).setText(URL);
        // If encoding fails, the image view keeps whatever the layout gave it, and the rest of the
        // screen still works.
        try {
            ((ImageView) findViewById(R.id.code_iv)).setImageBitmap(createCode(URL, 400));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        findViewById(R.id.code_back).setOnClickListener(this);
        findViewById(R.id.code_share).setOnClickListener(this);
    }

    /**
     * Turns ZXing's BitMatrix into a row-major pixel array, black for a set module and white
     * otherwise. For size 400 the array holds 160000 colours, and point x=3, y=2 goes to index
     * 2*400+3 = 803.
     */
    private Bitmap createCode(String text, int size) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The stride equals the width, matching how the array was filled row by row.
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_back:
                finish();
                break;
            case R.id.code_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, URL);
                // createChooser makes the system show its picker every time, titled 分享.
                startActivity(Intent.createChooser(intent, "分享"));
                break;
        }
    }
}
