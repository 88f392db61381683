/*
 * Deletes attachment files in the background as a service while showing a progress notification.
 * onCreate builds the notification, in a low-importance channel on API 26 and up. It then starts
 * one coroutine that drains the unbounded queue. Each onStartCommand hands its intent to
 * handleDeleteIntent on the same scope. For each list taken from the queue, the coroutine deletes
 * the matching file from the Images or Audios folder, clears the notification, and stops the
 * service when nothing else is waiting. onDestroy cancels the scope, which ends that loop.
 */
package com.omgodse.soltadex

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import app.dispatch.HandlerDispatcher
import app.widget.ApiHelper
import app.model.Audio
import app.model.Image
import app.storage.getDirectory
import backup.deleteAttachments
import java.io.File
import app.soltadex.actions.handleDeleteIntent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Deletes the files of removed attachments. Each start hands it a list of attachments, queued
 * until they are deleted; it stops once the queue is empty.
 */
class AttachmentDeleteService : Service() {

    /**
     * Unlimited capacity means a send never suspends, so lists arriving during a deletion just
     * wait their turn.
     */
    val queue = Channel<ArrayList<Parcelable>>(Channel.UNLIMITED)

    val scope = HandlerDispatcher.mainScope()

    override fun onCreate() {
        val manager = getSystemService(NotificationManager::class.java)!!
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel("Delete", "Deleting files", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(this, "Delete")
        } else {
            Notification.Builder(this)
        }
        builder.setSmallIcon(android.R.drawable.ic_menu_delete).setContentTitle("Deleting files")
        if (Build.VERSION.SDK_INT >= 31) ApiHelper.setForegroundServiceBehavior(builder)
        scope.launch(block = deleteAttachments(this, builder, manager))
    }

    suspend fun deleteAttachments(builder: Notification.Builder, manager: NotificationManager) {
        for (attachments in queue) {
            // Progress counts finished items: with three attachments the bar shows 0, 1 and then 2
            // of 3, each before a deletion. Notification id 1 is reused, so each update replaces
            // the last.
            attachments.forEachIndexed { index, attachment ->
                manager.notify(1, builder.setProgress(attachments.size, index, false).build())
                // Parcelables that are neither Image nor Audio are passed over. A missing file
                // makes delete return false without stopping the loop.
                when (attachment) {
                    is Image -> File(getDirectory(application, "Images"), attachment.name).delete()
                    is Audio -> File(getDirectory(application, "Audios"), attachment.name).delete()
                }
            }
            // The same id 1 removes the progress notification once the whole list is done.
            manager.cancel(1)
            // This is checked after each list, so a list queued meanwhile is handled before the
            // service stops.
            if (queue.isEmpty) stopSelf()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch { handleDeleteIntent(intent, this@AttachmentDeleteService) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
    }
}
