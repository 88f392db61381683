package com.omgodse.soltadex

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Parcelable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel

/**
 * Deletes the files of removed attachments. Each start hands it a list of attachments, queued
 * until they are deleted.
 */
class AttachmentDeleteService : Service() {

    val queue = Channel<ArrayList<Parcelable>>(Channel.UNLIMITED)

    val scope = MainScope()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
    }
}
