package com.example.administrator.yuanmeng.util;

/**
 * Desc : 静态变量类
 */

public interface Constant {

    /**
     * 普通扫码
     */
    int REQUEST_SCAN_TYPE_COMMON = 0x00;

    /**
     * 扫码注册页面
     */
    int REQUEST_SCAN_TYPE_REGIST = 0x01;

    /**
     * 请求扫码类型
     */
    String REQUEST_SCAN_TYPE = "type";

    /**
     * 请求扫码模式
     */
    String REQUEST_SCAN_MODE = "ScanMode";

    /**
     * 请求所有扫码模式
     */
    int REQUEST_SCAN_MODE_ALL_MODE = 0x0300;


    /**
     * 请求二维码扫码模式
     */
    int REQUEST_SCAN_MODE_QRCODE_MODE = 0x0200;

    /**
     * 请求一维码扫码模式
     */
    int REQUEST_SCAN_MODE_BARCODE_MODE = 0x0100;
}
