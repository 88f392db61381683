package com.omgodse.soltadex

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Parcelable
import app.soltadex.actions.handleDeleteIntent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Deletes the files of removed attachments. Each start hands it a list of attachments, queued
 * until they are deleted.
 */
class AttachmentDeleteService : Service() {

    val queue = Channel<ArrayList<Parcelable>>(Channel.UNLIMITED)

    val scope = MainScope()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch { handleDeleteIntent(intent, this@AttachmentDeleteService) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
    }
}
