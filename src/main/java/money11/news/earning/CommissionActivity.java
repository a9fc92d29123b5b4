/*
 * Screen listing the member's commission for each level as fetched from the server, with a native
 * ad below the list. onCreate shows a loading dialog, reads memberID from prefs, posts
 * getMemberLevelCommission with it, and parses the JSON array reply into Commission rows for a
 * RecyclerView. The native ad loads at the same time; the dialog is dismissed by the ad's load or
 * error callback, not by the data reply. onDestroy releases the ad, and a back press goes to
 * StartAppAd before the activity handles it.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import money11.news.earning.adapter.CommissionAdapter;
import money11.news.earning.model.Commission;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommissionActivity extends AppCompatActivity {
    NativeAdLayout adContainer;
    LinearLayout adView;
    NativeAd nativeAd;
    CommissionAdapter adapter;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_commission);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        // Cancelable lets the user dismiss the dialog with back; otherwise it stays until an ad
        // callback dismisses it.
        progressDialog.setCancelable(true);
        progressDialog.show();
        // 0 is used when no memberID was stored, and it is still sent to the server.
        int memberId = PrefsHelper.getInt(this, "memberID", 0);

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("webMethod", "getMemberLevelCommission");
        // This request sends the id under the key memberCode, while the other screens send
        // memberID.
        postData.put("memberCode", String.valueOf(memberId));
        new ApiClient().sendRequest(this, postData, new ResponseCallback() {
            @Override
            public void onResponse(String response) {

                // The server reports an empty result with the literal text "failed", compared
                // case-insensitively; any other reply is parsed as a JSON array.
                if (response.equalsIgnoreCase("failed")) {
                    Toast.makeText(CommissionActivity.this, "no data is available", Toast.LENGTH_SHORT).show();


                } else {


                    List<Commission> listCommission = new ArrayList<>();

                    JSONArray jArray;
                    try {
                        // A reply that is not a JSON array, or a row missing any of the four keys,
                        // lands in the catch and shows the exception text; the list is not shown
                        // at all then, because the adapter is set only after the loop finishes.
                        jArray = new JSONArray(response);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jobject = jArray.getJSONObject(i);
                            Commission dp = new Commission();
                            dp.amount = jobject.getString("MEMBER_COMMISSION_AMOUNT");
                            dp.level = jobject.getString("MEMBER_COMMISSION_LEVEL");
                            // The two counts are joined as text, not added: MEMBER_COUNT 5 and
                            // MEMBER_DEL_COUNT 2 give "5 + 2".
                            dp.memberCount = jobject.getString("MEMBER_COUNT") + " + " + jobject.getString("MEMBER_DEL_COUNT");

                            listCommission.add(dp);

                        }

                        // The adapter is built only after every row has parsed, so the whole list
                        // appears at once.
                        RecyclerView recyclerCommissionList = findViewById(R.id.recyclerCommissionList);
                        adapter = new CommissionAdapter(CommissionActivity.this, listCommission);
                        recyclerCommissionList.setAdapter(adapter);

                        recyclerCommissionList.setLayoutManager(new LinearLayoutManager(CommissionActivity.this));
                    } catch (JSONException e) {
                        Toast.makeText(CommissionActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    }


                }

            }
        });

        nativeAd = new NativeAd(this, getString(R.string.nativeWithdraw));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(final Ad ad) {
                progressDialog.dismiss();
                // Acts only when the loaded ad is this activity's current nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                // Add the Ad view into the ad container.
                adContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(CommissionActivity.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.native_add_layout, adContainer, false);
                adContainer.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(CommissionActivity.this, nativeAd, adContainer);
                adChoicesContainer.removeAllViews();
                // The container is cleared first so only one AdChoices icon remains, inserted at
                // index 0.
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action are clickable; the media and icon views
                // are passed separately to registerViewForInteraction.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

// Request an ad
        nativeAd.loadAd();
    }


    @Override
    public void onDestroy() {
        // nativeAd is assigned in onCreate, so it is non-null here.
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // StartAppAd receives the back press before the activity finishes.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
