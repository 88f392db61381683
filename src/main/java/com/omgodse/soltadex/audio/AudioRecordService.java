/*
 * Creates the MediaRecorder when the service is created. On Android 12 (API 31) and up it uses
 * ApiHelper's factory, and below that the no-argument constructor. onBind returns null, so the
 * service cannot be bound.
 */
package com.omgodse.soltadex.audio;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.IBinder;

import app.widget.ApiHelper;

/**
 * Records audio for a note; holds the MediaRecorder it records with.
 */
public class AudioRecordService extends Service {

    public MediaRecorder recorder;

    @Override
    public void onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            recorder = ApiHelper.createMediaRecorder(this);
        } else {
            recorder = new MediaRecorder();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
