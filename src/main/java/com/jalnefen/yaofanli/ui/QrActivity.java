/*
 * Scans a single code with a DecoratedBarcodeView built in code and returns as soon as a result is
 * decoded or the camera reports an error. Both paths go through finishWith, which sets RESULT_OK
 * either way, so callers must tell success from failure by result_type and not by the result code.
 * onResume and onPause start and stop the camera preview along with the activity.
 */
package com.jalnefen.yaofanli.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

/**
 * 扫描二维码，结果放在 result_type（1 成功，2 失败）和 result_string 中返回
 */
public class QrActivity extends Activity {
    private DecoratedBarcodeView mBarcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBarcodeView = new DecoratedBarcodeView(this);
        setContentView(mBarcodeView);
        // decodeSingle delivers at most one result, so a successful scan finishes the activity
        // once.
        mBarcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                finishWith(result.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
        mBarcodeView.getBarcodeView().addStateListener(new CameraPreview.StateListener() {
            @Override
            public void previewSized() {
            }

            @Override
            public void previewStarted() {
            }

            @Override
            public void previewStopped() {
            }

            @Override
            public void cameraError(Exception error) {
                finishWith(null);
            }

            @Override
            public void cameraClosed() {
            }
        });
    }

    /**
     * text 为空时表示扫描失败
     */
    private void finishWith(String text) {
        Intent data = new Intent();
        // Decoded text "abc" gives result_type 1 and result_string "abc", and null gives 2; an
        // empty decoded string still counts as success because only null is checked.
        data.putExtra("result_type", text == null ? 2 : 1);
        data.putExtra("result_string", text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview runs only between resume and pause; without these calls no frames are
        // decoded.
        mBarcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBarcodeView.pause();
    }
}
