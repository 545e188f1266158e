/*
 * Started service that watches for shakes through ShakeManager and vibrates at the start of each
 * one. onCreate wires the listener, starts detection and loads two sounds into a SoundPool, and
 * onDestroy stops detection and releases the pool. onStartCommand returns START_STICKY so the
 * system recreates the service after killing it. Binding throws.
 */
package com.jalnefen.yaofanli.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;
import android.os.Vibrator;

import com.jalnefen.yaofanli.R;
import com.jalnefen.yaofanli.shake.ShakeManager;

/**
 * 常驻的服务。检测到摇一摇后，进行振动提示
 */
public class ProcessService extends Service {
    private ShakeManager mShakeManager;

    private SoundPool soundPool;
    private AudioManager audioManager;
    private int music2;
    private int music;
    private Vibrator mVibrator;

    public ProcessService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may restart the service with a null intent, which is harmless because the
        // intent is not read.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        mShakeManager = new ShakeManager(this);
        // Only shakeBegin acts, so each detected shake gives one vibration, and shakeEnd does
        // nothing.
        mShakeManager.setListener(new ShakeManager.ShakeListener() {
            @Override
            public void shakeBegin() {
                startVibrato();
            }

            @Override
            public void shakeEnd() {

            }
        });
        mShakeManager.startShake();
        loadSounds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShakeManager.closeShake();
        soundPool.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 加载音频
     */
    private void loadSounds() {
        // Up to 10 simultaneous streams on the system stream type. load returns the sound IDs that
        // play needs, and loading finishes asynchronously.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        music = soundPool.load(this, R.raw.shake_sound_male, 1);
        music2 = soundPool.load(this, R.raw.shake_sound, 1);
    }

    /**
     * 开始震动
     */
    public void startVibrato() {
        // Pattern: wait 500 ms, vibrate 200 ms, pause 500 ms, vibrate 200 ms. A repeat index of -1
        // plays it once.
        mVibrator.vibrate(new long[]{500, 200, 500, 200}, -1);    //第二个参数代表从数组的第几位开始           -1  不循环          0  循环
    }

    /**
     * 外放音频
     */
    public void playVoide() {
        //播放男生摇一摇音频
        float v = getVolume();
        // The ring volume is divided by 7 as a float, e.g. 7 gives 1.0, 3 gives about 0.43 and 0
        // gives silence.
        float volumeNum = v / 7;
        // Plays at full left and right volume, priority 0, no loop, rate 1.4 (faster and higher).
        // The returned stream ID then gets the scaled volume.
        int i = soundPool.play(music, 1, 1, 0, 0, 1.4f);
        soundPool.setVolume(i, volumeNum, volumeNum);
    }

    /**
     * 获取铃声音量   返回0 的时候是静音
     */
    private int getVolume() {
        // Reads the ring stream volume, not the system stream the pool plays on.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_RING);
    }
}
