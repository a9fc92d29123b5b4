package money11.news.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import webservice.StandInServer;

/**
 * Starts the web-service stand-in on a loopback port with the tests' data and points the app at it.
 * Members of that data: 1 BI123456 (first123) sponsors 2 BI200001 (second123), who sponsors
 * 3 BI200002 (third123).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    StandInServer service;
    Application app;

    @Before
    public void startService() throws Exception {
        service = new StandInServer(new File("src/test/resources/service/data.json"), 0);
        service.start();
        ApiUrls.siteUrl = service.siteUrl();
        ApiUrls.serviceUrl = ApiUrls.siteUrl + "webservices/default.aspx";
        app = RuntimeEnvironment.getApplication();
        // a device always has its id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        storeReportsReferrer("utm_source=google-play&utm_medium=organic");
    }

    /**
     * Puts the app store on the device, as the install-referrer library finds it, reporting the
     * given referrer; unless a test sets another, that of an organic install.
     */
    void storeReportsReferrer(final String referrer) {
        ComponentName store = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo storePackage = new PackageInfo();
        storePackage.packageName = store.getPackageName();
        // the oldest store version with the referrer service
        storePackage.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(storePackage);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(store, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }

    @After
    public void stopService() {
        service.stop();
    }

    /**
     * Runs the main looper until the condition holds, as replies arrive from other threads, and a
     * little longer, so that replies to requests sent together have all landed.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        long settled = Long.MAX_VALUE;
        while (System.currentTimeMillis() < settled) {
            // the clock moves too, for the libraries' delayed messages on their own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (settled == Long.MAX_VALUE && condition.getAsBoolean()) {
                settled = System.currentTimeMillis() + 150;
            }
            if (settled == Long.MAX_VALUE && System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    void logIn(int memberId, String code) {
        PrefsHelper.saveInt(app, "memberID", memberId);
        PrefsHelper.saveString(app, "memberCode", code);
        PrefsHelper.saveInt(app, "userLoginMoney11", 1);
    }

    /** Sends one call through the app's own ApiClient and waits for the reply. */
    String call(String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        final String[] reply = new String[1];
        new ApiClient().sendRequest(app, params, response -> reply[0] = response);
        await(() -> reply[0] != null);
        return reply[0];
    }

    /** The next screen the app started; fails if it is not the given one. */
    Intent nextStarted(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of every TextView with the given id in each row the list shows, row by row. */
    static List<String> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
