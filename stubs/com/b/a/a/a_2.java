// Stand-in for the app store's install-referrer client (not rebuilt): connects, reports to its
// listener and gives the referrer the store passed on at install.
package com.b.a.a;

import android.content.Context;
import android.os.RemoteException;

public abstract class a_2 {
    /** Connects and reports the result code (0, OK) to the listener on the main thread. */
    public abstract void a(c listener);

    /** The install referrer's details. */
    public abstract d a() throws RemoteException;

    /** Disconnects. */
    public abstract void a_6();

    /** The client's builder. */
    public static final class a_3 {
        public final Context a;

        public a_3(Context context, byte marker) {
            this.a = context;
        }
    }
}
