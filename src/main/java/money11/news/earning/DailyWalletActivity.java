/*
 * Lists the member's daily wallet totals by date and shows a banner ad. onCreate shows a loading
 * dialog, posts getDailyBalance with the stored memberID, dismisses the dialog on any reply, and
 * turns the JSON array into DailyWallet rows for a RecyclerView. btnSpin opens the spin screen,
 * and onDestroy releases the banner.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import money11.news.earning.adapter.DailyWalletAdapter;
import money11.news.earning.model.DailyWallet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyWalletActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    DailyWalletAdapter adapter;
    private AdView bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_wallet);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(true);
        progressDialog.show();
        int memberId = PrefsHelper.getInt(this, "memberID", 0);

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("webMethod", "getDailyBalance");
        postData.put("memberID", String.valueOf(memberId));
        new ApiClient().sendRequest(this, postData, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Dismissed before the reply is inspected, so the dialog closes on "failed", on a
                // parse error and on success alike.
                progressDialog.dismiss();
                // The literal reply "failed", in any letter case, means there is no data.
                if (response.equalsIgnoreCase("failed")) {
                    Toast.makeText(DailyWalletActivity.this, "no data is available", Toast.LENGTH_SHORT).show();


                } else {


                    List<DailyWallet> listDailyWallet = new ArrayList<>();

                    JSONArray jArray;
                    try {
                        jArray = new JSONArray(response);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jobject = jArray.getJSONObject(i);
                            DailyWallet dp = new DailyWallet();
                            // Both keys are needed on every row; one missing key cancels the whole
                            // list and shows the generic error toast.
                            dp.amount = jobject.getString("PENDING_MEMBER_COMMISSION_TOTAL_AMOUNT");
                            dp.date = jobject.getString("WALLET_DATE");

                            listDailyWallet.add(dp);

                        }

                        RecyclerView recyclerDailyWalletList = findViewById(R.id.recyclerDailyWalletList);
                        adapter = new DailyWalletAdapter(DailyWalletActivity.this, listDailyWallet);
                        recyclerDailyWalletList.setAdapter(adapter);

                        recyclerDailyWalletList.setLayoutManager(new LinearLayoutManager(DailyWalletActivity.this));
                    } catch (JSONException e) {
                        Toast.makeText(DailyWalletActivity.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                    }


                }

            }
        });

        // The banner is 50dp high, and its placement ID comes from the bannerAds string resource.
        bannerAdView = new AdView(this, getString(R.string.bannerAds), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAdView);

        // Request an ad
        bannerAdView.loadAd();
    }

    public void btnSpin(View view) {
        Intent i = new Intent(this, SpinActivity.class);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        // bannerAdView is created in onCreate, so it is non-null here.
        bannerAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // StartAppAd receives the back press before the activity finishes.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
