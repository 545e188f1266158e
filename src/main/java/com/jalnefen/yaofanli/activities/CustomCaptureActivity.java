package com.jalnefen.yaofanli.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 分类页的扫码页面
 */
public class CustomCaptureActivity extends CaptureActivity {
}
