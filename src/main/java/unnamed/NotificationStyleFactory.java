/*
 * Returns a new DecoratedCustomViewStyle on each call, typed as Notification.Style.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyleFactory {
    public static Notification.Style disableAppTheme() {
        return (Notification.Style) new Notification.DecoratedCustomViewStyle();
    }
}
