// Stand-in for the push service's message (not rebuilt): its data Bundle and, built from it, its
// notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    /** The notification part, built from the data on first access. */
    public a_2 a;
    /** The message's data. */
    public final Bundle a_6;

    public RemoteMessage(Bundle data) {
        this.a_6 = data;
    }

    /** A message's notification part. */
    public static final class a_2 {
        /** The body. */
        public final String a_6;

        public a_2(Bundle data, byte marker) {
            this.a_6 = data.getString(e.BODY);
        }
    }
}
