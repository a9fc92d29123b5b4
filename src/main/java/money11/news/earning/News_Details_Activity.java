/*
 * Shows one news item fetched from the server by the id passed in the launching intent, and lets
 * the member claim a reward for it once a ten-second countdown has finished. onCreate starts
 * several independent things: the news request, the countdown timer, and the native and
 * interstitial ad loads; when the native ad loads, inflateAd builds its views. btnClaim posts the
 * member and news ids, stores the returned amount in rewardIntent, and then either shows the
 * loaded interstitial, whose dismissal opens the reward screen, or opens that screen directly.
 * onDestroy stops the timer and destroys both ads.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News_Details_Activity extends AppCompatActivity {
    @BindView(R.id.txtTitle)
    TextView title;
    @BindView(R.id.txtDetails)
    TextView details;
    @BindView(R.id.txtDate)
    TextView date;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.newsImage)
    ImageView newsImage;
    /**
     * Only the countdown task calls setEnabled(true), and it does so when countdown reaches zero;
     * the button's starting state comes from the layout.
     */
    @BindView(R.id.buttonClaim)
    Button buttonClaim;
    InterstitialAd interstitialAd;
    /**
     * Built once in onCreate. btnClaim adds the "msg" extra with the reward amount before the
     * intent is started, either directly or from the interstitial's dismiss callback.
     */
    Intent rewardIntent;
    NativeAd nativeAd;
    NativeAdLayout nativeAdContainer;
    LinearLayout nativeAdView;

    ProgressDialog progressDialog;
    /**
     * Read from preferences under "memberID", defaulting to 0, and sent as "member" in the claim
     * request.
     */
    int memberId;
    /**
     * Taken from the "newsID" extra, or "0" when that key is absent; it is used by both the news
     * request and the claim request.
     */
    String newsId;
    /**
     * Seconds left before claiming is allowed. Each timer tick decrements it first, so starting
     * from 10 the label shows ( 9 ) down to ( 1 ), and then the plain text once it reaches 0.
     */
    int countdown = 10;
    Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_news__details);
        ButterKnife.bind(this);

        // getExtras() must return a bundle here, so the launching intent has to carry at least one
        // extra.
        newsId = getIntent().getExtras().getString("newsID", "0");

        memberId = PrefsHelper.getInt(News_Details_Activity.this, "memberID", 0);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("webMethod", "getMemberNews");
        params.put("ID", "" + newsId);
        ApiClient apiClient = new ApiClient();
        apiClient.sendRequest(News_Details_Activity.this, params, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // The server sends the literal "wrong", in any case, instead of JSON; every other
                // body is parsed as a JSON array.
                if (response.equalsIgnoreCase("wrong")) {
                    Toast.makeText(News_Details_Activity.this, "Wrong username and password", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // The loop body runs exactly once and always reads element 0, so only the
                        // first item is shown; an empty array throws JSONException, which is
                        // handled below.
                        for (int i = 0; i <= 0; i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(0);
                            title.setText(dataObject.getString("GALLERY_TITLE"));
                            details.setText(dataObject.getString("GALLERY_DESCRIPTION"));
                            date.setText(dataObject.getString("NEWS_DATE"));
                            txtCategory.setText(dataObject.getString("CATEGORY_NAME"));
                            String imageUrl = dataObject.getString("GALLERY_IMAGE");

                            // The image field is a path appended to ApiUrls.siteUrl. The
                            // placeholder shows until the load finishes, and the null callback
                            // means nothing runs on completion.
                            Picasso.with(News_Details_Activity.this).
                                    load(ApiUrls.siteUrl + imageUrl).
                                    placeholder(R.drawable.defaultnews).
                                    into(newsImage, null);
                        }
                    } catch (JSONException e) {
                        // Also reached when any of the five keys is missing, because
                        // JSONObject.getString throws on an absent key.
                        Toast.makeText(News_Details_Activity.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        progressDialog = new ProgressDialog(News_Details_Activity.this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setCancelable(true);


        timer = new Timer();
        // TimerTask runs on the Timer's own thread, starting after 1000 ms and repeating every
        // 1000 ms; each tick posts to the UI thread because views may only be changed there.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        countdown--;
                        buttonClaim.setText("Claim your reward ( " + countdown + " )");
                        if(countdown==0)
                        {
                            buttonClaim.setEnabled(true);
                            buttonClaim.setText("Claim your reward");
                            // Stops further ticks once the button has been enabled.
                            timer.cancel();
                        }
                    }
                });
            }
        },1000,1000);

        rewardIntent = new Intent(this, RewardActivity.class);

        nativeAd = new NativeAd(this, getString(R.string.nativeVideos));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();

        // Create the interstitial ad and its listener
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitialRewards));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial ad dismissed callback
                openRewardActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Loaded ahead of time so btnClaim can show it at once; if it has not loaded by claim
        // time, the reward screen opens without it.
        interstitialAd.loadAd();
    }

    /**
     * Places the native_add_layout view into native_ad_container and puts an AdOptionsView into
     * ad_choices_container. It then fills the text fields from the ad's metadata and registers the
     * media, the icon, the title and the call-to-action with the ad.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(News_Details_Activity.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_add_layout, nativeAdContainer, false);
        // Each call adds another ad view to the container; onAdLoaded is the only caller.
        nativeAdContainer.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(News_Details_Activity.this, nativeAd, nativeAdContainer);
        // Clearing the container first keeps exactly one options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as click targets.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Starts RewardActivity with rewardIntent, which carries "msg" only after a successful claim.
     */
    public final void openRewardActivity() {
        startActivity(rewardIntent);
    }

    @Override
    public void onDestroy() {
        // Calling Timer.cancel again after the countdown has already cancelled it has no effect.
        timer.cancel();
        nativeAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Gives the StartApp SDK the back event before the default handling finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();

    }

    /**
     * Posts a type "3" claim for this member and news item, with the progress dialog showing until
     * the response arrives.
     */
    public void btnClaim(View view) {
        progressDialog.show();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("webMethod", "distributeNewVideoIncome");
        params.put("member", "" + memberId);
        params.put("ID", "" + newsId);
        params.put("type", "3");
        ApiClient apiClient = new ApiClient();
        apiClient.sendRequest(News_Details_Activity.this, params, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                // The server sends the literal "failed", in any case, instead of a JSON array.
                if (response.equalsIgnoreCase("failed")) {
                    Toast.makeText(News_Details_Activity.this, "Something is wrong", Toast.LENGTH_SHORT).show();
                } else {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(response);
                        JSONObject dataObject = jsonArray.getJSONObject(0);
                        // A reward counts only when RETURN_MSG is "SUCCESS", in any case; for any
                        // other value, that text is shown to the user as a toast.
                        if (dataObject.getString("RETURN_MSG").equalsIgnoreCase("SUCCESS")) {
                            // The amount goes to RewardActivity as the "msg" extra.
                            rewardIntent.putExtra("msg", dataObject.getString("REWARD_AMOUNT").toString());
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                openRewardActivity();
                            }
                        } else {
                            Toast.makeText(News_Details_Activity.this, "" + dataObject.getString("RETURN_MSG"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(News_Details_Activity.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
