/*
 * Lazily created singleton that owns at most one AudioRecord capturing 44100 Hz mono 16-bit PCM
 * from the voice-communication source, with its state tracked in a Status value. startRecord does
 * nothing while recording. Otherwise it rebuilds the recorder through initRecorder and starts it.
 * If starting throws, it shows a toast and falls back to STATUS_NO_READY. stopRecord ends in
 * release, so after a stop the status reads STATUS_NO_READY rather than STATUS_STOP. Only
 * STATUS_START counts as recording.
 */
package com.dallevex.soundzone.module.floatwindow.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.toast.ToastHelper;

//录音管理单例
public class AudioRecordManager {
    private static AudioRecordManager instance;
    //创建录音对象,采用流式传输模式录音
    private AudioRecord audioRecord;
    //录音的采样频率(44100是目前的标准,但是某些设备仍然支持22050,16000,11025)
    private static final int SAMPLE_RATE = 44100;
    //录音的声道，单声道
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    //量化的精度
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    //音频获取源
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    /**
     * Holds the minimum buffer size from the last initRecorder call, and stays 0 before the first
     * one.
     */
    private int bufferSize = 0;
    private static String TAG = "AudioRecordManager";

    /**
     * Only startRecord sets STATUS_START. release always resets the status to STATUS_NO_READY.
     */
    private Status status = Status.STATUS_NO_READY;


    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    /**
     * Builds a new AudioRecord on every call, after releasing the previous one, sized to the
     * platform minimum buffer for 44100 Hz mono 16-bit PCM.
     */
    public void initRecorder() {
        // Releasing first frees any earlier recorder before the field is replaced with a new one.
        release();
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE,
                CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);

        status = Status.STATUS_READY;
    }

    public void startRecord() {
        if (isRecording()) {
            return;
        }
        // A fresh recorder is built on every start, so state from an earlier session is never
        // reused.
        initRecorder();
        try {
            //开始录音
            audioRecord.startRecording();
            status = Status.STATUS_START;
            Logger.log(TAG, "===startRecord===" + audioRecord.getState());
        } catch (Exception e) {
            ToastHelper.showMessage("游戏模式开启失败，请稍后重试");
            status = Status.STATUS_NO_READY;
            Logger.log(TAG, "===startRecord error===");
        }
    }

    /**
     * This is callable with no recorder: stop is skipped, and release still resets the status.
     */
    public void stopRecord() {
        try {
            if (audioRecord != null) {
                audioRecord.stop();
                status = Status.STATUS_STOP;
                Logger.log(TAG, "===stopRecord===");
            }
            // This overwrites the STATUS_STOP set just above with STATUS_NO_READY.
            release();
        } catch (Exception e) {
            // On failure the recorder is still released, which clears the reference and resets
            // the status.
            release();
            Logger.log(TAG, "===stopRecord==error");
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        Log.d("AudioRecorder", "===release===");
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    /**
     * 录音中。。。
     */
    public boolean isRecording() {
        // A status of READY or STOP both report false.
        return status == Status.STATUS_START;
    }

}
