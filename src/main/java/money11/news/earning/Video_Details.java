/*
 * Plays one video passed in by Intent extras and lets the user claim a reward for it once a 20
 * second countdown ends. onCreate reads the extras and the saved member id, sets up the player and
 * starts it after a short delay, loads a native ad and an interstitial ad, and starts a timer that
 * counts the claim button down. btnClaim posts a "distributeNewVideoIncome" request; on a SUCCESS
 * reply it puts the reward amount into rewardIntent and either shows the interstitial, whose
 * dismissal calls goToReward, or calls goToReward at once. onResume and onPause register and
 * unregister an accelerometer listener that drives automatic fullscreen, and onPause also releases
 * the player.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_Details extends AppCompatActivity {

    JZVideoPlayerStandard videoPlayer;
    /**
     * Filled from the Intent extras in onCreate, except userId, which comes from the "PREF" shared
     * preferences.
     */
    String audioUrl, videoName, thumbnailUrl, likeCount, viewCount, downloadCount, videoId, userId;


    TextView categoryText;
    AppBarLayout appBar;
    RelativeLayout mediaPlayerLayout;
    ImageView homeButton;
    SensorManager sensorManager;
    JZVideoPlayer.JZAutoFullscreenListener sensorListener;


    ProgressDialog progressDialog;


    int spareCounter = 0;
    /**
     * Built in onCreate, given its "msg" extra in btnClaim, and started only through goToReward.
     */
    Intent rewardIntent;
    int memberId;
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adLayout;


    InterstitialAd interstitialAd;


    /// Claim button
    @BindView(R.id.buttonClaim)
    Button buttonClaim;

    /**
     * Seconds left before the claim button is enabled; the timer lowers it by one each second
     * until it reaches 0.
     */
    int claimCountdown = 20;
    Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_video_details);

        ButterKnife.bind(this);


        // On Android N and above, StrictMode's disableDeathOnFileUriExposure is looked up and
        // invoked by reflection as a static call; any failure is only logged and onCreate
        // continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // get user preferences
        SharedPreferences sharedPreferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Falls back to "0" for the user id and 1 for the member id when nothing has been saved
        // under those keys.
        userId = sharedPreferences.getString("userid", "0");

        // get member id from shared prefs
        memberId = sharedPreferences.getInt("memberID", 1);

        videoPlayer = findViewById(R.id.videoplayer);
        categoryText = findViewById(R.id.videocategory);
        homeButton = findViewById(R.id.homebutton);
        mediaPlayerLayout = findViewById(R.id.layoutMediaPlayer);
        appBar = findViewById(R.id.appbar);

        // get url from previous screen
        audioUrl = getIntent().getExtras().getString("audio");
        videoName = getIntent().getStringExtra("name");
        thumbnailUrl = getIntent().getStringExtra("thumbnailimg");
        likeCount = getIntent().getStringExtra("likecount");
        viewCount = getIntent().getStringExtra("viewcount");
        downloadCount = getIntent().getStringExtra("downloadcount");
        videoId = getIntent().getStringExtra("video_id");

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorListener = new JZVideoPlayer.JZAutoFullscreenListener();


        LinkedHashMap<String, String> urlMap = new LinkedHashMap<>();
        urlMap.put("URL_KEY_DEFAULT", audioUrl);
        // The player takes a map of URL keys to URLs; this one holds a single entry under
        // "URL_KEY_DEFAULT" with the passed video address.
        videoPlayer.setUp(urlMap, 0, 0, "");
        // delayed player call after setup
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPlayer.startVideo();
            }
        }, 300);

        categoryText.setText(videoName);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this one, so this screen stays on the back
                // stack.
                startActivity(new Intent(Video_Details.this, MainActivity.class));
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setCancelable(true);

        // Created and loaded once in onCreate and released in onDestroy.
        nativeAd = new NativeAd(Video_Details.this, getString(R.string.nativeVideos));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Acts only on the ad held in the field; a callback for any other ad is ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                // Unregister last ad
                nativeAd.unregisterView();

                // Add the Ad view into the ad container.
                nativeAdLayout = findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(Video_Details.this);
                // Inflate the Ad view.
                adLayout = (LinearLayout) inflater.inflate(R.layout.native_add_layout, nativeAdLayout, false);
                nativeAdLayout.addView(adLayout);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(Video_Details.this, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(
                        adLayout,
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

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeAd.loadAd();

        // start claim button timer
        timer = new Timer();
        // The first tick comes after 1000 ms and then every 1000 ms on the Timer's own thread, so
        // the count and button are changed on the UI thread. Starting from 20, the label reads 19
        // after one second and reaches 0 after twenty ticks.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        claimCountdown--;
                        buttonClaim.setText("Claim your reward ( " + claimCountdown + " )");
                        // At zero the button is enabled, the count is dropped from its label and
                        // the timer is cancelled, so the count never goes below zero.
                        if (claimCountdown == 0) {
                            buttonClaim.setEnabled(true);
                            buttonClaim.setText("Claim your reward");
                            timer.cancel();
                        }
                    }
                });

            }
        }, 1000, 1000);


        // initialize reward intent
        rewardIntent = new Intent(this, RewardActivity.class);
        // load interstitial ad
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitialRewards));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // This is how the ad path of btnClaim reaches the reward screen: goToReward runs
                // only once the shown interstitial is closed.
                goToReward();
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
                // Interstitial ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        // Loaded up front so it may be ready when a claim succeeds; if it is not, btnClaim skips
        // it and goes straight to the reward screen.
        interstitialAd.loadAd();

    }

    /**
     * Starts the reward screen with whatever "msg" extra btnClaim has put on rewardIntent.
     */
    public final void goToReward() {
        startActivity(rewardIntent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the accelerometer is only listened to while
        // the screen is in the foreground.
        sensorManager.unregisterListener(sensorListener);
        // Stops and releases the player; onResume does not call startVideo again, so playback
        // restarts only when a new instance runs onCreate.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onResume() {
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered with SENSOR_DELAY_NORMAL; the JZ listener uses accelerometer changes to
        // switch the player in and out of fullscreen.
        sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer a second time has no effect, so this holds whether or not the
        // countdown already cancelled it.
        timer.cancel();
        nativeAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Sends the claim for this member and video, then routes a SUCCESS reply to the reward screen
     * through the interstitial when one is loaded.
     */
    public void btnClaim(View view) {
        progressDialog.show();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("webMethod", "distributeNewVideoIncome");
        // String concatenation turns the int member id into text, and turns a missing video_id
        // extra into "null".
        params.put("member", memberId + "");
        params.put("ID", videoId + "");
        params.put("type", "2");


        ApiClient apiClient = new ApiClient();
        apiClient.sendRequest(this, params, new ResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Dismissed before any branching, so the dialog closes on every reply, failed or
                // not.
                progressDialog.dismiss();

                if (result.equalsIgnoreCase("failed")) {
                    Toast.makeText(Video_Details.this, "Something is wrong", Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // Only the first element of the reply array is read; an empty array throws
                        // JSONException and ends in the error toast.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        if (jsonObject.getString("RETURN_MSG").equalsIgnoreCase("SUCCESS")) {


                            // The amount is stored before the ad decision, so the reward screen
                            // gets it on both paths.
                            rewardIntent.putExtra("msg", jsonObject.getString("REWARD_AMOUNT").toString());

                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                goToReward();
                            }

                        } else {
                            // Any RETURN_MSG other than SUCCESS is shown to the user as is.
                            Toast.makeText(Video_Details.this, "" + jsonObject.getString("RETURN_MSG"), Toast.LENGTH_LONG).show();

                        }
                    } catch (JSONException e) {
                        Toast.makeText(Video_Details.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Given to StartAppAd before super, which finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

}
