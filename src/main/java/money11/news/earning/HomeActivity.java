/*
 * Shows the logged-in member's dashboard figures and a news list, and starts the other screens.
 * onCreate binds the views and puts the stored member code on screen. It then sends two
 * independent ApiClient requests: getMemberDashboard for the stored member id, whose reply fills
 * the four figure views, and getMemberNews, whose reply becomes News objects in newsList and then
 * a NewsAdapter on the recycler view. The replies may land in either order, and each touches only
 * its own views. The go* handlers take a View so they fit click handlers, and each starts one
 * screen through open.
 */
package money11.news.earning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import money11.news.earning.adapter.NewsAdapter;
import money11.news.earning.model.News;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hub: shows the stored member's code and figures, lists the news and opens every screen.
 */
public class HomeActivity extends AppCompatActivity {

    @BindView(R.id.txtWalletAmount)
    TextView walletAmount;
    @BindView(R.id.memberCode)
    TextView txtMemberCode;
    @BindView(R.id.networkCount)
    TextView networkCount;
    @BindView(R.id.txtWithdrawAmount)
    TextView withdrawAmount;
    @BindView(R.id.txtMonthlyWallet)
    TextView monthlyWalletAmount;

    /**
     * Assigned in onCreate before the news request goes out, so the reply callback finds it set
     * when it installs the adapter.
     */
    RecyclerView recyclerView;
    ArrayList<News> newsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Read straight from the PREF file rather than through PrefsHelper; an empty string is
        // shown when no code is stored.
        txtMemberCode.setText(getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("memberCode", ""));
        // Defaults to 0 when nothing is stored, and the dashboard request is still sent, with
        // memberID "0".
        int memberId = PrefsHelper.getInt(this, "memberID", 0);

        Map<String, String> params = new LinkedHashMap<>();
        params.put("webMethod", "getMemberDashboard");
        params.put("memberID", String.valueOf(memberId));
        new ApiClient().sendRequest(this, params, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // A reply of "wrong" or "failed", in any letter case, is dropped with no message
                // and leaves the figures empty; any other text must parse as a JSON array.
                if (response.equalsIgnoreCase("wrong") || response.equalsIgnoreCase("failed")) {
                    return;
                }
                try {
                    // Only the first row is read. An empty array or a missing key throws
                    // JSONException, and any figures set before that stay on screen. For example,
                    // WALLET_BALANCE "4" shows as "₹ 4", while NETWORK_COUNT shows as it comes.
                    JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                    walletAmount.setText("₹ " + jsonObject.getString("WALLET_BALANCE"));
                    networkCount.setText(jsonObject.getString("NETWORK_COUNT"));
                    withdrawAmount.setText("₹ " + jsonObject.getString("WITHDRAW_AMOUNT"));
                    monthlyWalletAmount.setText("₹ " + jsonObject.getString("MONTHLY_INCOME"));
                } catch (JSONException e) {
                    Toast.makeText(HomeActivity.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                }
            }
        });

        recyclerView = findViewById(R.id.recyclerNews);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Map<String, String> newsParams = new LinkedHashMap<>();
        newsParams.put("webMethod", "getMemberNews");
        newsParams.put("ID", "");
        new ApiClient().sendRequest(this, newsParams, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                if (response.equalsIgnoreCase("wrong") || response.equalsIgnoreCase("failed")) {
                    return;
                }
                // Emptied before parsing so the list holds only this reply's rows, in the array's
                // order.
                newsList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        News news = new News();
                        news.id = jsonObject.getString("GALLERY_ID");
                        news.title = jsonObject.getString("GALLERY_TITLE");
                        news.imageUrl = jsonObject.getString("GALLERY_IMAGE");
                        newsList.add(news);
                    }
                    // The adapter is set only after every row has parsed, so a missing key in any
                    // row shows no news at all, just the toast.
                    recyclerView.setAdapter(new NewsAdapter(getApplicationContext(), newsList));
                } catch (JSONException e) {
                    Toast.makeText(HomeActivity.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Used by every go* handler; this screen is not finished, so it stays under the new one.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    public void goToDailyTask(View view) {
        open(DailyTaskActivity.class);
    }

    public void goToVideos(View view) {
        open(VideoListActivity.class);
    }

    public void goToCommission(View view) {
        open(CommissionActivity.class);
    }

    public void goToDailyWallet(View view) {
        open(DailyWalletActivity.class);
    }

    public void goToWithdraw(View view) {
        open(WithdrawActivity.class);
    }

    public void goToWithdrawList(View view) {
        open(WithdrawList.class);
    }

    public void goToNotification(View view) {
        open(NotificationActivity.class);
    }

    public void goToProfile(View view) {
        open(UserProfile_Activity.class);
    }

    /**
     * Opens ForgotPassword, the screen that takes the old password and sets a new one.
     */
    public void goToChangePassword(View view) {
        open(ForgotPassword.class);
    }
}
