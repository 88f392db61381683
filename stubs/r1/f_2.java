// Stands in for WorkManager's ForegroundInfo: the notification (and its id) of a foreground worker.
package r1;

import android.app.Notification;

public final class f_2 {
    public final int a;
    public final Notification b;

    public f_2(int notificationId, Notification notification) {
        this.a = notificationId;
        this.b = notification;
    }
}
