package com.melvinia.settings;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

/**
 * Records from the microphone and sends the given message to the handler whenever the sound level
 * of a read goes over the blow threshold. It is stopped until started, and stops for good when
 * stopRecording is called.
 */
public class BlowRecordThread extends Thread {
    static final int SAMPLE_RATE = 8000;
    /** Level of a blow into the microphone, in decibels of the mean square of 16-bit samples. */
    static final double BLOW_LEVEL = 70;

    private final Handler handler;
    private final int what;
    private volatile boolean stopped = true;

    public BlowRecordThread(Handler handler, int what) {
        super("BlowRecordThread");
        this.handler = handler;
        this.what = what;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stopRecording() {
        stopped = true;
    }

    @Override
    public synchronized void start() {
        stopped = false;
        super.start();
    }

    @Override
    public void run() {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        short[] buffer = new short[size];
        try {
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                Logger2.e(AppInfo.TAG, "BlowRecordThread: no microphone");
                return;
            }
            record.startRecording();
            while (!stopped) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0 && level(buffer, read) > BLOW_LEVEL) {
                    handler.sendEmptyMessage(what);
                }
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Logger2.logDebug(AppInfo.TAG, "BlowRecordThread interrupted");
        } finally {
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.stop();
            }
            record.release();
        }
    }

    static double level(short[] samples, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += samples[i] * samples[i];
        }
        return 10 * Math.log10(sum / count);
    }
}
