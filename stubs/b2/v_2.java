// Stands in for WorkManager's foreground update task: shows the work's notification, then
// completes the future (or fails it with the error).
package b2;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ForegroundInfo;

import java.util.UUID;

import c2.k_2;

/**
 * Unlike WorkManager's, this stub skips the work spec check and the foreground service start, and
 * only posts the notification.
 */
public final class v_2 implements Runnable {
    private final w_2 updater;
    private final k_2 future;
    private final UUID id;
    private final ForegroundInfo foregroundInfo;
    private final Context context;

    public v_2(w_2 updater, k_2 future, UUID id, ForegroundInfo foregroundInfo, Context context) {
        this.updater = updater;
        this.future = future;
        this.id = id;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!(future.e instanceof c2.a_2)) {
                context.getSystemService(NotificationManager.class).notify(id.toString(), foregroundInfo.notificationId, foregroundInfo.notification);
                future.set(null);
            }
        } catch (Throwable error) {
            future.j(error);
        }
    }
}
