/*
 * Exercises the commission, daily-wallet, withdrawal and notification screens against the backend
 * behind AppTest. Each test first seeds that backend through call("webMethod", ...), then logs a
 * member in, starts a screen and reads the text of its RecyclerView rows. The order matters:
 * earnings and registrations must exist before the screen loads, because each screen fetches its
 * data once when it starts.
 */
package money11.news.earning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class NetworkTest extends AppTest {

    /**
     * Credits ads income to one member as commission type "2"; the amount goes over as text, just
     * as the app's own requests send it.
     */
    private void earn(int memberId, String amount) {
        call("webMethod", "distributeAdsIncome", "memberID", String.valueOf(memberId), "amount", amount, "commissionType", "2");
    }

    /**
     * Waits until an adapter is attached, because the screens fill their lists asynchronously and
     * rows read earlier would come back empty.
     */
    private static RecyclerView list(android.app.Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void commissionListsTheLevelsAndTheFirstRowOpensTheDirectMembers() {
        // Adds a second direct member under member 1, who has made no earning yet; this is the "+
        // 1" on the first level row and the "Inactive" direct member asserted below.
        call("webMethod", "MemberRegistration", "sponsor", "1", "name", "New Member", "mobile", "9111111111",
                "email", "", "password", "pw", "confirmPassword", "token", "androidDeviceId", "device");
        // The earnings of members 3 and 2 give member 1 the level amounts asserted below, ₹ 0.5
        // and ₹ 2.
        earn(3, "10");
        earn(2, "20");
        logIn(1, "BI123456");
        CommissionActivity screen = start(CommissionActivity.class);
        RecyclerView levels = list(screen, R.id.recyclerCommissionList);
        assertEquals(Arrays.asList("Level 1", "Level 2"), rows(levels, R.id.comLevel));
        assertEquals(Arrays.asList("₹ 2", "₹ 0.5"), rows(levels, R.id.comAmount));
        assertEquals(Arrays.asList("1 + 1", "1 + 0"), rows(levels, R.id.memberCount));
        // Only the first level row offers a details link in this case; the second row hides it.
        assertEquals(View.GONE, levels.getChildAt(1).findViewById(R.id.txtViewDetails).getVisibility());
        levels.getChildAt(0).findViewById(R.id.txtViewDetails).performClick();

        // Robolectric only records startActivity, so the recorded intent is replayed here to carry
        // its extras into the member list.
        MemberList_Activity members = start(MemberList_Activity.class, nextStarted(MemberList_Activity.class));
        RecyclerView direct = list(members, R.id.recyclerMemberList);
        assertEquals(Arrays.asList("Name : Second Member", "Name : New Member"), rows(direct, R.id.memberName));
        assertEquals(Arrays.asList("Mobile : 9000000002", "Mobile : 9111111111"), rows(direct, R.id.memberContactNo));
        assertEquals(Arrays.asList("Active", "Inactive"), rows(direct, R.id.status));
    }

    @Test
    public void dailyWalletListsWhatEachDayCreditedAndOpensTheSpin() {
        earn(2, "2");
        earn(3, "30");
        logIn(2, "BI200001");
        DailyWalletActivity screen = start(DailyWalletActivity.class);
        RecyclerView days = list(screen, R.id.recyclerDailyWalletList);
        assertEquals(Collections.singletonList("₹ 5"), rows(days, R.id.dailyAmount));
        // Both earnings fall on the test run's day, so member 2 sees one row, dated with the local
        // ISO date.
        assertEquals(Collections.singletonList(LocalDate.now().toString()), rows(days, R.id.dailyDate));
        screen.findViewById(R.id.btnSpin).performClick();
        nextStarted(SpinActivity.class);
    }

    @Test
    public void withdrawChecksTheFieldsAndDebitsACoveredRequest() {
        earn(2, "10");
        logIn(2, "BI200001");
        WithdrawActivity screen = start(WithdrawActivity.class);
        // The balance is loaded asynchronously, so the test waits for it before typing.
        await(() -> text(screen, R.id.currentWalletBalance).equals("Current Wallet : ₹ 10"));
        // Traced against the starting balance of 10: the four bad inputs are rejected, 4 is
        // accepted (6 left), 7 exceeds 6, and 2 is accepted, leaving the 4 checked afterwards.
        String[][] cases = {{"", "5", "Please Enter UPI"}, {"u@bank", "", "Please Enter Amount"},
                {"u@bank", "0", "Amount Should be greater than 0"}, {"u@bank", "2.5", "Please Enter Valid Amount"}, {"u@bank", "4", "Withdrawal request of ₹ 4 received"},
                {"u@bank", "7", "Insufficient wallet balance"}, {"u@bank", "2", "Withdrawal request of ₹ 2 received"}};
        for (String[] c : cases) {
            type(screen, R.id.upiNumber, c[0]);
            type(screen, R.id.txtWithdrawalAmount, c[1]);
            screen.findViewById(R.id.btnWithdraw).performClick();
            // Each message is awaited before the next case, so every case sees the balance the
            // previous one left.
            await(() -> text(screen, R.id.txtError).equals(c[2]));
        }
        await(() -> text(screen, R.id.currentWalletBalance).equals("Current Wallet : ₹ 4"));

        WithdrawList requests = start(WithdrawList.class);
        RecyclerView rows = list(requests, R.id.recyclerWithdrawList);
        // Requests are listed newest first, so the later ₹ 2 comes before ₹ 4.
        assertEquals(Arrays.asList("₹ 2", "₹ 4"), rows(rows, R.id.withAmount));
        assertEquals(Arrays.asList("Pending", "Pending"), rows(rows, R.id.withStatus));
    }

    @Test
    public void notificationsListNewestFirstAndBackGoesHome() {
        // Nothing is seeded here; the two notifications come from the backend's own data, ordered
        // newest first.
        NotificationActivity screen = start(NotificationActivity.class);
        RecyclerView list = list(screen, R.id.noti_recyclerview);
        assertEquals(Arrays.asList("Withdrawals", "Welcome"), rows(list, R.id.tv_message));
        assertEquals(Arrays.asList("2026-12-10", "2026-12-01"), rows(list, R.id.tv_date));
        assertEquals(Arrays.asList("Paid within two days.", "Read news and earn."), rows(list, R.id.tv_message_details));
        screen.onBackPressed();
        nextStarted(HomeActivity.class);
    }
}
