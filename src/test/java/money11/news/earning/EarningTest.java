/*
 * Exercises the earning screens against the test web service that AppTest starts afresh from its
 * data file before each test, so every wallet begins from the same data. Each test logs a member
 * in, either through LoginActivity or by writing the preferences with logIn, and starts a screen.
 * It waits with await for the replies, which arrive asynchronously. It then checks what the screen
 * shows, which screen it starts next and the balance the service reports through wallet.
 */
package money11.news.earning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.startapp.android.publish.ads.banner.Banner;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

public class EarningTest extends AppTest {

    /**
     * Returns the raw reply text; callers look for a quoted pair such as "WALLET_BALANCE":"1"
     * inside it rather than parsing it.
     */
    private String wallet(int memberId) {
        return call("webMethod", "walletBalance", "password", String.valueOf(memberId));
    }

    /**
     * Credits the amount through the service directly, so a test can build up figures without
     * going through the earning screens; the reply is ignored.
     */
    private void earn(int memberId, String amount) {
        call("webMethod", "distributeAdsIncome", "memberID", String.valueOf(memberId), "amount", amount, "commissionType", "2");
    }

    @Test
    public void homeShowsTheLoggedInMembersFiguresAndNewsAndOpensEveryScreen() {
        // The earnings for members 3 and 2 and member 2's withdrawal of 2 set up the figures
        // asserted below for member 2.
        earn(3, "10");
        earn(2, "5");
        call("webMethod", "withdrawlRequest", "memberID", "2", "witthdrawAmount", "2", "upiNumber", "u@bank", "bankNo", "");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.txtMemberCode, "BI200001");
        type(login, R.id.txtPassword, "second123");
        // The view argument is null, so the handler must not use it.
        login.btnLoginClick(null);
        await(() -> PrefsHelper.getInt(app, "memberID", 0) == 2);

        // Starting Home with the very intent that login started runs it just as it would after a
        // real login.
        HomeActivity home = start(HomeActivity.class, nextStarted(HomeActivity.class));
        RecyclerView news = home.findViewById(R.id.recyclerNews);
        // The dashboard and news replies can land in either order, so the wait needs both the
        // adapter and the wallet text.
        await(() -> news.getAdapter() != null && text(home, R.id.txtWalletAmount).length() > 0);
        assertEquals("BI200001", text(home, R.id.memberCode));
        assertEquals("₹ 4", text(home, R.id.txtWalletAmount));
        assertEquals("1", text(home, R.id.networkCount));
        assertEquals("₹ 2", text(home, R.id.txtWithdrawAmount));
        assertEquals("₹ 6", text(home, R.id.txtMonthlyWallet));
        assertEquals(Arrays.asList("Markets open higher", "Monsoon report"), rows(news, R.id.titletv));

        // Rows follow the reply's order, so the second row is item "2", and its id travels to the
        // details screen as the newsID extra.
        news.getChildAt(1).findViewById(R.id.cardview).performClick();
        assertEquals("2", nextStarted(News_Details_Activity.class).getStringExtra("newsID"));
        // Each button id is paired with the screen it must start. nextStarted takes each intent
        // off the queue, so a click that starts nothing, or the wrong screen, fails its own pair.
        Object[][] screens = {{R.id.btnDailyTask, DailyTaskActivity.class}, {R.id.btnVideos, VideoListActivity.class},
                {R.id.btnCommission, CommissionActivity.class}, {R.id.btnDailyWallet, DailyWalletActivity.class},
                {R.id.btnWithdraw, WithdrawActivity.class}, {R.id.btnWithdrawList, WithdrawList.class},
                {R.id.btnNotification, NotificationActivity.class}, {R.id.btnProfile, UserProfile_Activity.class},
                {R.id.btnChangePassword, ForgotPassword.class}};
        for (Object[] screen : screens) {
            home.findViewById((Integer) screen[0]).performClick();
            nextStarted((Class) screen[1]);
        }
    }

    @Test
    public void newsDetailsShowsTheItemAndCreditsItsRewardOnce() {
        logIn(2, "BI200001");
        News_Details_Activity screen = start(News_Details_Activity.class, new Intent().putExtra("newsID", "2"));
        await(() -> text(screen, R.id.txtTitle).equals("Monsoon report"));
        assertEquals("Rain was above normal.", text(screen, R.id.txtDetails));
        assertEquals("2026-12-16", text(screen, R.id.txtDate));
        assertEquals("Weather", text(screen, R.id.txtCategory));
        ImageView image = screen.findViewById(R.id.newsImage);
        await(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 30);

        Button claim = screen.findViewById(R.id.buttonClaim);
        assertFalse(claim.isEnabled());
        // Shortening the countdown lets the button enable well within await's ten seconds.
        screen.countdown = 1;
        await(claim::isEnabled);
        claim.performClick();
        // peek leaves the intent queued, so nextStarted on the next line still finds it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("1", nextStarted(RewardActivity.class).getStringExtra("msg"));
        assertTrue(wallet(2).contains("\"WALLET_BALANCE\":\"1\""));

        // A second claim must be refused with a toast and leave the balance at 1.
        claim.performClick();
        await(() -> "Reward already claimed".equals(toast()));
        assertTrue(wallet(2).contains("\"WALLET_BALANCE\":\"1\""));
    }

    @Test
    public void videosListPlaysTheTappedVideoAndCreditsTheMember() {
        logIn(2, "BI200001");
        VideoListActivity list = start(VideoListActivity.class);
        RecyclerView videos = list.findViewById(R.id.recVideo);
        await(() -> videos.getAdapter() != null);
        assertEquals(Arrays.asList("Saving tips", "Budget basics"), rows(videos, R.id.titletv));
        videos.getChildAt(1).findViewById(R.id.cardview).performClick();

        Video_Details player = start(Video_Details.class, nextStarted(Video_Details.class));
        assertEquals("Budget basics", text(player, R.id.videocategory));
        // Gives the player screen looper time to add its VideoView and start playback before the
        // test inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The VideoView is the first child of the videoplayer container, and its URI must be built
        // on ApiUrls.siteUrl, which AppTest points at the test service.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.videoplayer)).getChildAt(0);
        assertEquals(ApiUrls.siteUrl + "videos/budget.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        player.claimCountdown = 1;
        await(player.buttonClaim::isEnabled);
        player.buttonClaim.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("4", nextStarted(RewardActivity.class).getStringExtra("msg"));
        assertTrue(wallet(2).contains("\"WALLET_BALANCE\":\"4\""));
    }

    @Test
    public void dailyTaskRewardedVideoCreditsAndSpinGoesThroughTheInterstitial() {
        logIn(2, "BI200001");
        DailyTaskActivity screen = start(DailyTaskActivity.class);
        screen.findViewById(R.id.btnReward).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("₹ 1 added to your wallet", nextStarted(RewardActivity.class).getStringExtra("msg"));
        assertTrue(wallet(2).contains("\"WALLET_BALANCE\":\"1\""));

        screen.findViewById(R.id.btnSpin).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        nextStarted(SpinActivity.class);

        // Overwriting the preferences with an id the data does not hold makes the next screen ask
        // for the reward as an unknown member.
        logIn(99, "BI999999");
        DailyTaskActivity stranger = start(DailyTaskActivity.class);
        stranger.btnRewardClick(null);
        await(() -> text(stranger, R.id.txtMSG).equals("Member not found"));
    }

    @Test
    public void spinTurnsTheWheelAndCreditsTheAmountItStopsOn() {
        logIn(2, "BI200001");
        SpinActivity screen = start(SpinActivity.class);
        // A Banner must sit as the second child of second_layout as soon as the screen is set up.
        assertTrue(((ViewGroup) screen.findViewById(R.id.second_layout)).getChildAt(1) instanceof Banner);
        screen.findViewById(R.id.rotate).performClick();
        // Rotation starts on the click itself, before any looper time passes.
        assertTrue(screen.wheel.rotating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.wheel.rotation != null);
        // After 3.1 seconds in all, the wheel has stopped. The latest toast is the amount it
        // landed on, and that amount must be one of the dummy2 entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(screen.wheel.rotating);
        String amount = toast();
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.dummy2)).contains(amount));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The reward message and the new balance both carry that same amount, because the balance
        // starts from the data file.
        assertEquals("₹ " + amount + " added to your wallet", nextStarted(RewardActivity.class).getStringExtra("msg"));
        assertTrue(wallet(2).contains("\"WALLET_BALANCE\":\"" + amount + "\""));
    }

    @Test
    public void rewardShowsItsMessageWithABannerAndBackGoesHome() {
        RewardActivity screen = start(RewardActivity.class, new Intent().putExtra("msg", "₹ 5 added to your wallet"));
        assertEquals("₹ 5 added to your wallet", text(screen, R.id.txtEarn));
        LinearLayout banner = screen.findViewById(R.id.banner_container);
        assertEquals("Test banner ad (banner_ads)", ((TextView) banner.getChildAt(0)).getText().toString());
        // Back on the reward screen must start Home rather than return to the previous screen.
        screen.onBackPressed();
        nextStarted(HomeActivity.class);
    }
}
