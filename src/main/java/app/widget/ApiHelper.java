/*
 * Static wrappers that keep calls introduced in API 31 in one class: building a MediaRecorder from
 * the recording service context, requesting immediate foreground service notification behaviour,
 * marking a job expedited, and setting the CheckBox view's checked state and checked-change
 * response in RemoteViews.
 */
package app.widget;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.MediaRecorder;
import android.widget.RemoteViews;

import com.omgodse.soltadex.R;
import com.omgodse.soltadex.audio.AudioRecordService;

public abstract class ApiHelper {

    public static MediaRecorder createMediaRecorder(AudioRecordService service) {
        return new MediaRecorder(service);
    }

    public static void setForegroundServiceBehavior(Notification.Builder builder) {
        //noinspection InlinedApi
        builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setCheckedChangeResponse(RemoteViews views, RemoteViews.RemoteResponse response) {
        views.setOnCheckedChangeResponse(R.id.CheckBox, response);
    }

    /**
     * NoteWidgetFactory calls both RemoteViews helpers only after checking SDK_INT >= S.
     */
    public static void setCompoundButtonChecked(RemoteViews views, boolean checked) {
        views.setCompoundButtonChecked(R.id.CheckBox, checked);
    }

}
