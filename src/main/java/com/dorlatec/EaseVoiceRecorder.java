package com.dorlatec;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice note from the microphone as AMR into a new file of the app's own storage.
 */
public class EaseVoiceRecorder {
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public EaseVoiceRecorder(Handler handler) {
    }

    /**
     * Throws a RuntimeException when the recording cannot start.
     */
    public void startRecording(Context context) {
        file = new File(context.getFilesDir(), "voice" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        recorder.start();
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Stops the recording and returns its length in seconds.
     */
    public int stopRecording() {
        recorder.stop();
        recorder.release();
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public String getVoiceFilePath() {
        return file.getAbsolutePath();
    }
}
