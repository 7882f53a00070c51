/*
 * Reports a scan's outcome: a decoded ZXing Result with a Bundle, or an Exception.
 */
package com.example.administrator.yuanmeng.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {
	public void scanResult(Result result, Bundle bundle);

	public void scanError(Exception e);
}
