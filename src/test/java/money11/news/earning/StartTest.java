/*
 * Checks the first screen and the routes out of it: the launcher activity's buttons and policy
 * link, routing by the login values kept in preferences, and phone sign-in handing the number and
 * referrer to registration. Robolectric records started intents without launching them, so each
 * step takes the intent from nextStarted, starts that screen, and for sign-in passes the result
 * back to MainActivity by hand.
 */
package money11.news.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.accountkit.ui.AccountKitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheThreeChoicesAndThePolicy() throws Exception {
        // The launcher activity is resolved from the manifest instead of being named, so the test
        // also checks which screen the app declares as its entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher.setClassName(app, info.activityInfo.name)).setup().get();

        for (int id : new int[] {R.id.btnRegister, R.id.btnLogin, R.id.txtPrivacyPolicy}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // With no stored login, the launcher screen starts nothing on its own.
        assertNull(shadowOf(app).getNextStartedActivity());
        main.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://app.example/privacy_policy.html", policy.getDataString());
        main.findViewById(R.id.btnLogin).performClick();
        nextStarted(LoginActivity.class);
    }

    @Test
    public void storedMemberGoesHomeAndEarlierLoginGoesToLogin() {
        // Only the earlier-login flag is set, so the app routes to login.
        PrefsHelper.saveInt(app, "userLoginMoney11", 1);
        start(MainActivity.class);
        nextStarted(LoginActivity.class);

        // The flag set above is still stored, so memberID wins and the app routes to home.
        PrefsHelper.saveInt(app, "memberID", 2);
        start(MainActivity.class);
        nextStarted(HomeActivity.class);
    }

    @Test
    public void phoneSignInOpensRegistrationWithTheNumberAndReferrer() {
        storeReportsReferrer("BI200001");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnRegister).performClick();
        Intent signIn = nextStarted(AccountKitActivity.class);

        // The recorded sign-in intent is replayed, which carries the app's configuration into the
        // stub screen.
        AccountKitActivity kit = start(AccountKitActivity.class, signIn);
        // The stub's content is a vertical layout: the phone field is child 0 and the confirm
        // button is child 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) kit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("+919876543210");
        ((Button) form.getChildAt(1)).performClick();
        // Robolectric does not deliver results between activities, so the sign-in result is handed
        // to MainActivity here.
        shadowOf(main).receiveResult(signIn, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());

        // The number arrives without its country code: "+919876543210" is shown as "9876543210".
        // The sponsor's name is looked up asynchronously from the referrer code, which is why the
        // test waits for it.
        Registration_Activity registration = start(Registration_Activity.class, nextStarted(Registration_Activity.class));
        await(() -> text(registration, R.id.txtSponsorName).equals("Second Member"));
        assertEquals("9876543210", text(registration, R.id.txtMemberMobileNo));
        assertEquals("BI200001", text(registration, R.id.txtSponsorCode));
    }
}
