/*
 * Lists notifications from the server in a vertical RecyclerView, in the reverse of the order the
 * server returns them, with a banner ad below the list. onCreate sends the request first and then
 * sets up the list and the banner. The response callback builds Notification objects, reverses
 * them and installs a new NotificationAdapter. Pressing back opens HomeActivity and shows a
 * StartApp ad without finishing this screen, and onDestroy releases the banner.
 */
package money11.news.earning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import money11.news.earning.adapter.NotificationAdapter;
import money11.news.earning.model.Notification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    NotificationAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Filled only by the response callback, and then handed to the adapter as the same list
     * object.
     */
    ArrayList<Notification> newsList = new ArrayList<>();
    Notification currentNews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_gradient));
        setContentView(R.layout.activity_notification);
        newsList.clear();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("webMethod", "getNotification");
        // The request sends an empty "id", so it is not tied to any member.
        params.put("id","");
        ApiClient apiClient = new ApiClient();
        apiClient.sendRequest(NotificationActivity.this, params, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // The server sends the literal "wrong", in any case, when there is nothing to
                // list.
                if (response.equalsIgnoreCase("wrong")) {
                    Toast.makeText(NotificationActivity.this, "there is no any notification", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.getString("MEMBER_PANEL_NEWS_ID");
                            String title = jsonObject.getString("MEMBER_PANEL_NEWS_TITLE");
                            String date = jsonObject.getString("NOTIFICATION_DATE");
                            String description = jsonObject.getString("MEMBER_PANEL_NEWS_DESCRIPTION");

                            currentNews = new Notification(id, title, date, description);
                            newsList.add(currentNews);
                        }
                        // Reversing in place turns the server's order around: for ids returned as
                        // 1, 2, 3, the list shows 3, 2, 1.
                        Collections.reverse(newsList);
                        adapter = new NotificationAdapter(NotificationActivity.this, newsList);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        // Also reached when any of the four keys is missing from an element,
                        // because getString throws; in that case none of the items is displayed.
                        Toast.makeText(NotificationActivity.this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        recyclerView = findViewById(R.id.noti_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Instantiate an AdView view
        adView = new AdView(NotificationActivity.this, getString(R.string.bannerAds), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays on the back stack under
        // HomeActivity.
        startActivity(new Intent(NotificationActivity.this,HomeActivity.class));
        StartAppAd.showAd(this);
    }

    /**
     * Created in onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
