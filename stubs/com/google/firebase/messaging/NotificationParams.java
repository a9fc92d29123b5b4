// Stand-in for the push service's message helper (not rebuilt).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    /** The data key of a notification's body. */
    public static final String BODY = "notification.body";

    private NotificationParams() {
    }

    /** Whether the data carries a notification part. */
    public static boolean isNotification(Bundle data) {
        return data != null && data.containsKey(BODY);
    }
}
