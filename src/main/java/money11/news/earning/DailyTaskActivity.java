/*
 * Daily task screen where the user watches a rewarded video to earn income or goes to the spin
 * screen. onCreate only reads memberID and shows the loading dialog; each onResume builds a native
 * ad and an interstitial, destroying the previous pair first. btnRewardClick loads a StartApp
 * rewarded video; when its onVideoCompleted fires, it posts distributeAdsIncome and then either
 * opens RewardActivity or shows the server's message. btnSpin shows the interstitial if it is
 * loaded, and openSpin runs either directly or when that interstitial is dismissed.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyTaskActivity extends AppCompatActivity {
    LinearLayout adView;
    TextView messageText;
    private InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    int memberId = 0;
    NativeAdLayout adContainer;
    NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task);

        // Kept in a field because the reward callback reads it later; 0 means no member was
        // stored.
        memberId = PrefsHelper.getInt(this, "memberID", 0);
        messageText = findViewById(R.id.txtMSG);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setCancelable(true);
        // Shown here and dismissed by the native ad callbacks that onResume sets off.
        progressDialog.show();


    }

    @Override
    public void onResume() {
        super.onResume();
        // nativeAd and interstitialAd are always created together below, so a non-null nativeAd
        // means an interstitial exists as well.
        if (nativeAd != null) {
            // the ads of an earlier resume are replaced below
            nativeAd.destroy();
            interstitialAd.destroy();
        }
        nativeAd = new NativeAd(this, getString(R.string.nativeTask));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(final com.facebook.ads.Ad ad) {
                progressDialog.dismiss();
                // Only the current nativeAd is rendered; a callback for any other ad object is
                // ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                // Add the Ad view into the ad container.
                adContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(DailyTaskActivity.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.native_add_layout, adContainer, false);
                // in place of the ad of an earlier resume
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(DailyTaskActivity.this, nativeAd, adContainer);
                adChoicesContainer.removeAllViews();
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
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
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
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });

// Request an ad
        nativeAd.loadAd();


        // Initialize an InterstitialAd with its placement ID
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitialTask));

        // Set listeners for the Interstitial Ad

        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial ad displayed callback
            }

            // Dismissal is the only path from the interstitial to the spin screen, so btnSpin
            // reaches SpinActivity once the ad is closed.
            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                openSpin();
            }

            // A load error is ignored here; btnSpin then sees isAdLoaded as false and opens the
            // spin screen directly.
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        });

        // Reloaded on every resume, so after the user comes back from the spin screen a fresh
        // interstitial replaces the one already shown.
        interstitialAd.loadAd();

    }


    @Override
    public void onDestroy() {
        // Releases the pair created by the latest onResume.
        nativeAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    public void btnRewardClick(View view) {
        // Reuses the activity's dialog, which either StartApp load callback dismisses.
        progressDialog.show();


        // A new StartAppAd is built on each click; it is final so the listeners below can call
        // showAd on it.
        final StartAppAd startAppAd = new StartAppAd(this);


        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {

                Map<String, String> postData = new LinkedHashMap<>();
                postData.put("webMethod", "distributeAdsIncome");
                // Sent as a string through concatenation; 0 is sent when no member is stored.
                postData.put("memberID", "" + memberId);
                // Fixed values: every completed video posts amount 1 with commissionType 2.
                postData.put("amount", "1");
                postData.put("commissionType", "2");

                // Posted only from inside onVideoCompleted; nothing is sent if that listener is
                // never called.
                new ApiClient().sendRequest(DailyTaskActivity.this, postData, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONArray jArray = new JSONArray(response);
                            // Only the first row is read: a nonzero RETURN_VALUE opens
                            // RewardActivity with RETURN_MSG as the "msg" extra, while zero keeps
                            // the user here with the message in a toast and in txtMSG.
                            JSONObject jobject = jArray.getJSONObject(0);

                            if (jobject.getInt("RETURN_VALUE") != 0) {
                                Intent i = new Intent(DailyTaskActivity.this, RewardActivity.class);
                                i.putExtra("msg", jobject.getString("RETURN_MSG").toString());
                                startActivity(i);

                            } else {
                                Toast.makeText(DailyTaskActivity.this, "" + jobject.getString("RETURN_MSG"), Toast.LENGTH_LONG).show();
                                messageText.setText(jobject.getString("RETURN_MSG").toString());

                            }

                        } catch (JSONException e) {
                            // Reached for a reply that is not an array, for an empty array, since
                            // getJSONObject(0) throws, and for missing keys.
                            Toast.makeText(DailyTaskActivity.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        });


        AdEventListener adListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                progressDialog.dismiss();
                // Shown as soon as it arrives; the video listener was attached before loading
                // started.
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                progressDialog.dismiss();
                Toast.makeText(DailyTaskActivity.this, "Failed to load rewarded video with reason: " + ad.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        };

        // Only starts loading; nothing appears until onReceiveAd runs.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, adListener);

    }

    public void btnSpin(View view) {


        // When the interstitial is not ready, the spin screen opens directly, so the button is
        // never blocked waiting for an ad.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            openSpin();
        }

    }

    /**
     * Shared by btnSpin and the interstitial's dismiss callback.
     */
    public final void openSpin() {

        Intent i = new Intent(this, SpinActivity.class);
        startActivity(i);
    }
}
