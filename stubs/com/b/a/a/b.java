// Stand-in for the app store's install-referrer service (not rebuilt): the referrer is what a
// test's or a run's own call of setInstallReferrer hands it; unset, that of an organic install.
package com.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class b extends a_2 {
    public static final String ORGANIC = "utm_source=google-play&utm_medium=organic";
    private static String installReferrer = ORGANIC;

    public b(Context context) {
    }

    /** What the store passes on at install. */
    public static void setInstallReferrer(String referrer) {
        installReferrer = referrer == null ? ORGANIC : referrer;
    }

    @Override
    public void a(final c listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(0);
            }
        });
    }

    @Override
    public d a() {
        return new d(installReferrer);
    }

    @Override
    public void a_6() {
    }
}
