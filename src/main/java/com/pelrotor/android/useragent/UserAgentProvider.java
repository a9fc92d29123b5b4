/*
 * Supplies the device's default WebView user agent string, computed once and then kept in a static
 * field for every later call. The companion's fetchUserAgent posts WebView creation to the main
 * looper and blocks the calling thread on a queue until that runnable hands back the string, or
 * "undefined" if building the WebView throws.
 */
package com.pelrotor.android.useragent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.NotNull;

public final class UserAgentProvider {
    /**
     * INSTANCE is built through the byte constructor, and TAG is read from its class, so TAG holds
     * the simple name "Companion".
     */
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
            // A cached value is returned without touching the main thread again, and that includes
            // "undefined" left by a failed attempt.
            if (UserAgentProvider.userAgent != null) {
                return UserAgentProvider.userAgent;
            }
            // The posted runnable offers exactly one value on either path, so take() below
            // receives that call's result.
            final LinkedBlockingQueue<String> userAgentQueue = new LinkedBlockingQueue<>();
            // The WebView is created on the main thread; the queue holds its user agent until taken here.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public final void run() {
                    try {
                        WebSettings settings = new WebView(context).getSettings();
                        userAgentQueue.offer(settings.getUserAgentString());
                    } catch (Exception e) {
                        UserAgentProvider.access$getTAG$p();
                        e.getMessage();
                        userAgentQueue.offer("undefined");
                    }
                }
            });
            try {
                // Must be called off the main thread: take() waits for the runnable posted above,
                // and the main looper runs it only after the current message returns.
                UserAgentProvider.userAgent = userAgentQueue.take();
            } catch (InterruptedException e) {
                // After an interrupt userAgent stays null, so a later call tries again; the
                // InterruptedException itself propagates, and the throw keyword only satisfies the
                // compiler, since sneakyThrow never returns.
                throw sneakyThrow(e);
            }
            return UserAgentProvider.userAgent;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Static accessors for the private fields.
     */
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
