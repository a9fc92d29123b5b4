package com.pelrotor.android.useragent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

import org.jetbrains.annotations.NotNull;

public final class UserAgentProvider {
    public static final Companion INSTANCE = new Companion((byte) 0);
    private static final String TAG = INSTANCE.getClass().getSimpleName();
    private static String userAgent;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        @NotNull
        public static String fetchUserAgent(@NotNull final Context context) {
            if (UserAgentProvider.userAgent != null) {
                String cachedUserAgent = UserAgentProvider.userAgent;
                return cachedUserAgent;
            }
            final SynchronousQueue synchronousQueue = new SynchronousQueue();
            // The WebView is created on the main thread; this thread waits for its user agent.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public final void run() {
                    try {
                        WebSettings settings = new WebView(context).getSettings();
                        synchronousQueue.offer(settings.getUserAgentString());
                    } catch (Exception e) {
                        UserAgentProvider.access$getTAG$p();
                        e.getMessage();
                        synchronousQueue.offer("undefined");
                    }
                }
            });
            try {
                UserAgentProvider.userAgent = (String) synchronousQueue.take();
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
            String fetchedUserAgent = UserAgentProvider.userAgent;
            return fetchedUserAgent;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final String access$getUserAgent$p() {
        return userAgent;
    }

    public static final void access$setUserAgent$p(String str) {
        userAgent = str;
    }

    public static final String access$getTAG$p() {
        return TAG;
    }
}
