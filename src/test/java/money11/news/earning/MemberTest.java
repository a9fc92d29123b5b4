/*
 * Drives the member screens against the test web service from AppTest: registration, verification,
 * login, exit, profile and password change. Tests fill fields with type or fill, and press buttons
 * by performClick or by calling the handler with null. They read outcomes from the latest toast,
 * the next started screen, the stored preferences and, through service.lastRequest, the parameters
 * the app actually sent. Some checks run right after a click with no wait, which shows that those
 * refusals happen on the device before any request goes out.
 */
package money11.news.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

public class MemberTest extends AppTest {

    /**
     * The email is fixed, so each case varies only the name, the mobile and the two passwords.
     */
    private static void fill(Registration_Activity screen, String name, String mobile, String password, String confirm) {
        type(screen, R.id.txtMemberName, name);
        type(screen, R.id.txtMemberMobileNo, mobile);
        type(screen, R.id.txtMemberEmail, "new@example.com");
        type(screen, R.id.txtMemberPassword, password);
        type(screen, R.id.txtConfirmPassword, confirm);
    }

    @Test
    public void registerLooksUpTheSponsorChecksTheFieldsAndStoresTheMember() {
        Registration_Activity screen = start(Registration_Activity.class);
        // an organic install falls back to the first member's code
        await(() -> text(screen, R.id.txtSponsorName).equals("First Member"));
        assertEquals("BI123456", text(screen, R.id.txtSponsorCode));

        // An unknown code is looked up as typed and named as invalid; submitting then fails at
        // once, with no wait, on the sponsor check.
        type(screen, R.id.txtSponsorCode, "BI999999");
        await(() -> text(screen, R.id.txtSponsorName).equals("Invalide Referal ID"));
        fill(screen, "New Member", "9111111111", "pw1", "pw1");
        screen.btnRegistraion(null);
        assertEquals("Please enter Correct Referal ID", toast());

        // Setting text on the sponsorCode field directly also leads to a lookup, which stores the
        // sponsor's id 1 in sponsorId.
        screen.sponsorCode.setText("BI123456");
        await(() -> screen.sponsorId == 1);
        // Each row holds a name, mobile, password, confirm value and the toast it must raise.
        // 9000000002 is the second member's mobile, so the last row depends on the service's
        // reply.
        String[][] mistakes = {{"", "9111111111", "pw1", "pw1", "Please enter your Name"},
                {"New Member", "", "pw1", "pw1", "Please enter Mobile No"},
                {"New Member", "9111111111", "", "", "Please enter Password"},
                {"New Member", "9111111111", "pw1", "pw2", "Please enter Correct Password"},
                {"New Member", "9000000002", "pw1", "pw1", "Mobile number is already registered"}};
        for (String[] mistake : mistakes) {
            fill(screen, mistake[0], mistake[1], mistake[2], mistake[3]);
            screen.btnRegistraion(null);
            await(() -> mistake[4].equals(toast()));
        }
        // None of the failed attempts may have started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        fill(screen, "New Member", "9111111111", "pw1", "pw1");
        screen.findViewById(R.id.btnRegistraion).performClick();
        // The new member gets id 4 and code BI100004, after the three members the data holds.
        await(() -> PrefsHelper.getInt(app, "memberID", 0) == 4);
        nextStarted(OTPActivity.class);
        assertEquals("BI100004", app.getSharedPreferences("PREF", 0).getString("memberCode", ""));
        // The app sends the Firebase token under the confirmPassword key, and the service keeps
        // the request for lastRequest.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), service.lastRequest("MemberRegistration").get("confirmPassword"));

        // a second account on this device is refused
        Registration_Activity again = start(Registration_Activity.class);
        await(() -> again.sponsorId == 1);
        // Clearing sponsorId and pressing btnCheckReferal shows that the button looks the sponsor
        // up again.
        again.sponsorId = 0;
        again.findViewById(R.id.btnCheckReferal).performClick();
        await(() -> again.sponsorId == 1);
        fill(again, "Other", "9222222222", "pw", "pw");
        // This device already registered a member above, so the same form is refused at once.
        again.btnRegistraion(null);
        assertEquals("You can't create more than 1 account in one mobile", toast());
        again.findViewById(R.id.txtLogin).performClick();
        nextStarted(LoginActivity.class);
    }

    @Test
    public void verifyActivatesTheMemberAndOpensHome() {
        // Registers member 4 straight through the service; the new member starts as Inactive among
        // sponsor 1's direct members.
        call("webMethod", "MemberRegistration", "sponsor", "1", "name", "New Member", "mobile", "9111111111",
                "email", "", "password", "pw", "confirmPassword", "token", "androidDeviceId", "device");
        assertTrue(call("webMethod", "getDirectMember", "memberCode", "1").contains("Inactive"));
        logIn(4, "BI100004");
        // a screen left during the delays sends nothing and opens nothing
        Robolectric.buildActivity(OTPActivity.class).setup().pause().stop().destroy();
        // 6.5 seconds covers the 3.5 and 3 second delays that the live screen below takes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertNull(shadowOf(app).getNextStartedActivity());

        OTPActivity screen = start(OTPActivity.class);
        View success = screen.findViewById(R.id.successLayout);
        assertEquals(View.GONE, success.getVisibility());
        // The success layout shows after 3.5 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.VISIBLE, success.getVisibility());
        assertEquals("VERIFICATION IS DONE", text(screen, R.id.progressText));
        await(() -> service.lastRequest("updateMemberStatus") != null);
        // The status update must have turned the new member Active.
        assertTrue(call("webMethod", "getDirectMember", "memberCode", "1").contains("9111111111\",\"IS_ACTIVE\":\"Active"));
        // Home opens 3 seconds after the success layout shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        nextStarted(HomeActivity.class);
    }

    @Test
    public void loginChecksTheFieldsAndStoresTheMember() {
        LoginActivity screen = start(LoginActivity.class);
        // Empty fields are refused at once, before any checkCustomerLogin request, as the null
        // lastRequest below confirms.
        screen.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter correct user name", toast());
        type(screen, R.id.txtMemberCode, "BI200001");
        screen.btnLoginClick(null);
        assertEquals("Please enter password", toast());
        assertNull(service.lastRequest("checkCustomerLogin"));

        type(screen, R.id.txtPassword, "wrong");
        screen.btnLoginClick(null);
        await(() -> "Wrong username and password".equals(toast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        type(screen, R.id.txtPassword, "second123");
        screen.btnLoginClick(null);
        await(() -> PrefsHelper.getInt(app, "memberID", 0) == 2);
        assertEquals("BI200001", app.getSharedPreferences("PREF", 0).getString("memberCode", ""));
        nextStarted(HomeActivity.class);

        screen.findViewById(R.id.txtCreateAccount).performClick();
        nextStarted(Registration_Activity.class);
    }

    @Test
    public void loginBackTwiceLeaves() {
        LoginActivity screen = start(LoginActivity.class);
        screen.onBackPressed();
        assertEquals("press back Button again to exit", toast());
        // System.exit would end the test JVM, so a SecurityManager catches the exit, records its
        // status and throws. checkPermission is left empty so that installing and later restoring
        // the manager are allowed.
        SecurityManager before = System.getSecurityManager();
        final int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            screen.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // The second back press must both exit with status 1 and kill the process.
        assertEquals(1, exitStatus[0]);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void profileShowsTheMemberOrSendsToLogin() {
        // With no stored member, the profile sends the user to login.
        start(UserProfile_Activity.class);
        nextStarted(LoginActivity.class);

        logIn(2, "BI200001");
        UserProfile_Activity screen = start(UserProfile_Activity.class);
        await(() -> text(screen, R.id.userName).equals("Second Member"));
        assertEquals("second@example.com", text(screen, R.id.userEmail));
        assertEquals("9000000002", text(screen, R.id.userMobile));
        assertEquals("BI200001", text(screen, R.id.txtReferalCode));
        assertEquals("BI123456", text(screen, R.id.referalUserCode));
        assertEquals("First Member", text(screen, R.id.referalUserName));
        // Home is started and the profile finishes itself.
        screen.findViewById(R.id.btnHome).performClick();
        nextStarted(HomeActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPassword() {
        logIn(2, "BI200001");
        ForgotPassword screen = start(ForgotPassword.class);
        // Each case holds the old, new and confirm passwords and the message txtError must show.
        // The field checks come first; only the wrong old password needs the service to answer.
        String[][] cases = {{"", "n", "n", "Please enter Old Password"}, {"o", "", "", "Please enter New Password"},
                {"o", "n1", "n2", "Please enter Correct Confirm Password"}, {"wrong", "new1", "new1", "Old password is wrong"},
                {"second123", "new1", "new1", "Password Has Change Successfully"}};
        for (String[] c : cases) {
            type(screen, R.id.txtOldPassword, c[0]);
            type(screen, R.id.txtPassword, c[1]);
            type(screen, R.id.txtConfirmPassword, c[2]);
            screen.findViewById(R.id.btnChangePassword).performClick();
            await(() -> text(screen, R.id.txtError).equals(c[3]));
        }
        // Logging in with the new password returns member 2, which shows the change reached the
        // service.
        assertTrue(call("webMethod", "checkCustomerLogin", "userName", "BI200001", "password", "new1", "token", "").contains("\"MEMBER_ID\":2"));
    }
}
