/*
 * Checks two paths that run outside the screens' own data: push messages turned into system
 * notifications, and native ads placed into four screens. The push test drives the messaging
 * service directly and reads what it posted through Robolectric's shadow NotificationManager. The
 * ad test builds each screen with an ActivityController, so it can pause and resume the screen and
 * count the views in its ad container.
 */
package money11.news.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdOptionsView;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PushAndAdsTest extends AppTest {

    @Test
    public void pushMessageBecomesANotificationThatOpensHome() {
        // The token-refresh callback is run before any message arrives.
        Robolectric.setupService(MyFirebaseInstanceId.class).onTokenRefresh();
        Bundle data = new Bundle();
        // A RemoteMessage built from a bundle reads its notification body from this key.
        data.putString(NotificationParams.BODY, "New videos to watch");
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        messaging.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under id 0, so the second message below replaces this notification and
        // is read back from the same id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New videos to watch", notification.extras.getString(Notification.EXTRA_TEXT));
        // The title is fixed and does not come from the message.
        assertEquals("FCM NOTIFICATION", notification.extras.getString(Notification.EXTRA_TITLE));
        PendingIntent open = notification.contentIntent;
        // Tapping the notification opens HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());

        // a message of data alone, with no notification part, still notifies
        Bundle dataOnly = new Bundle();
        dataOnly.putString("screen", "news");
        messaging.onMessageReceived(new RemoteMessage(dataOnly));
        notification = shadowOf(manager).getNotification(0);
        assertEquals("FCM NOTIFICATION", notification.extras.getString(Notification.EXTRA_TITLE));
        // With no body in the message, the notification carries no text.
        assertNull(notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void nativeAdFillsItsLayout() {
        // The screens are opened as member 2.
        logIn(2, "BI200001");
        for (Class<? extends android.app.Activity> screen : new Class[] {CommissionActivity.class,
                WithdrawActivity.class, VideoListActivity.class, DailyTaskActivity.class}) {
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen).setup();
            android.app.Activity activity = controller.get();
            ViewGroup container = activity.findViewById(R.id.native_ad_container);
            // The ad loads after setup, so the test waits for its single view.
            await(() -> container.getChildCount() == 1);
            // coming back to the screen leaves one ad, not two
            controller.pause().resume();
            // A reload after resume may briefly leave the container empty, so the test waits for a
            // child before asserting that exactly one remains.
            await(() -> container.getChildCount() > 0);
            assertEquals(1, container.getChildCount());
            assertEquals("Test advertiser", text(activity, R.id.native_ad_title));
            // The ad body names each screen's placement string, and the commission and withdraw
            // screens share nativeWithdraw.
            assertEquals("Test native ad (" + activity.getString(screen == DailyTaskActivity.class ? R.string.nativeTask
                    : screen == VideoListActivity.class ? R.string.nativeVideos : R.string.nativeWithdraw) + ")",
                    text(activity, R.id.native_ad_body));
            assertEquals("Sponsored", text(activity, R.id.native_ad_sponsored_label));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_call_to_action).getVisibility());
            // The ad-choices mark is the first child added to its container.
            assertEquals(AdOptionsView.class, ((ViewGroup) activity.findViewById(R.id.ad_choices_container)).getChildAt(0).getClass());
        }
    }
}
