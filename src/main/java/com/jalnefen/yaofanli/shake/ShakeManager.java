/*
 * Detects shakes from the accelerometer. startShake registers this listener, and each reading is
 * reduced to how far its magnitude departs from gravity. A reading above the threshold starts a
 * shake, calling shakeBegin once, and restarts a timer. When no strong reading arrives for
 * SETTLE_TIME, the Runnable on the main thread ends the shake with shakeEnd. closeShake
 * unregisters and cancels a pending end.
 */
package com.jalnefen.yaofanli.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * 摇一摇检测：加速度超过阈值时开始，平稳500毫秒后结束
 */
public class ShakeManager implements SensorEventListener {
    private static final float SHAKE_THRESHOLD = 15f;
    private static final long SETTLE_TIME = 500;
    private SensorManager mSensorManager;
    private ShakeListener mListener;
    private boolean mShaking = false;
    /**
     * Uses the main looper, so shakeEnd is called on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mShaking = false;
            if (mListener != null) mListener.shakeEnd();
        }
    };

    public ShakeManager(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(ShakeListener listener) {
        mListener = listener;
    }

    public void startShake() {
        // A device without an accelerometer gets null here and registration is skipped, so no
        // readings ever arrive.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void closeShake() {
        mSensorManager.unregisterListener(this);
        mHandler.removeCallbacks(mEnd);
        // Resetting without calling shakeEnd means a shake cut off by closeShake never reports its
        // end.
        mShaking = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // At rest the magnitude is about GRAVITY_EARTH, so force is near 0. A reading of (25, 0,
        // 0) gives 25 - 9.81 = 15.19, above 15; (20, 0, 9.8) gives about 22.27 - 9.81 = 12.46 and
        // is ignored.
        float force = Math.abs((float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        if (force > SHAKE_THRESHOLD) {
            if (!mShaking) {
                mShaking = true;
                if (mListener != null) mListener.shakeBegin();
            }
            // Each strong reading pushes the end back, so strong readings 100 ms apart end the
            // shake 500 ms after the last one.
            mHandler.removeCallbacks(mEnd);
            mHandler.postDelayed(mEnd, SETTLE_TIME);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface ShakeListener {
        void shakeBegin();

        void shakeEnd();
    }
}
