// Stand-in for the push service's message (not rebuilt): its data Bundle and, built from it, its
// notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    /** The notification part, built from the data on first access. */
    public Notification notification;
    /** The message's data. */
    public final Bundle bundle;

    public RemoteMessage(Bundle data) {
        this.bundle = data;
    }

    /** A message's notification part. */
    public static final class Notification {
        /** The body. */
        public final String body;

        public Notification(Bundle data, byte marker) {
            this.body = data.getString(NotificationParams.BODY);
        }
    }
}
