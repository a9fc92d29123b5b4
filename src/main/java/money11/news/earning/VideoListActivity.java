/*
 * Shows a horizontally scrolling list of videos fetched from the server, with a native ad in a
 * container on the same screen. onCreate shows a progress dialog, sends a "getVideos" request
 * through ApiClient, and on a usable reply turns each element of the JSON array into a Video and
 * attaches a VideoAdapter to the RecyclerView. onResume creates and loads the native ad, and that
 * ad's loaded or error callback is what dismisses the progress dialog, so the dialog is tied to
 * the ad and not to the video reply. onDestroy releases the last ad, and back presses go to
 * StartAppAd before the default handling.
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import money11.news.earning.adapter.VideoAdapter;
import money11.news.earning.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity {

    /**
     * Replaced by a new VideoAdapter after each fully parsed reply, always built over the same
     * videoList instance.
     */
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;
    ArrayList<Video> videoList = new ArrayList<>();
    /**
     * Created and shown in onCreate and dismissed only from the native ad callbacks in onResume;
     * because it is cancelable, the user can also close it before any ad result arrives.
     */
    ProgressDialog progressDialog;

    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    LinearLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_video_list);

        recyclerView = findViewById(R.id.recVideo);
        // false keeps items in normal order
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setCancelable(true);
        progressDialog.show();


        // A LinkedHashMap keeps the parameters in insertion order, with webMethod first and ID
        // second, when handed to ApiClient.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("webMethod", "getVideos");
        param.put("ID", "");
        final ApiClient apiClient = new ApiClient();
        apiClient.sendRequest(getApplicationContext(), param, new ResponseCallback() {

            @Override
            public void onResponse(String result) {
                // A reply equal to "failed" in any letter case only shows a toast; the list and
                // adapter are left as they were.
                if (result.equalsIgnoreCase("failed")) {
                    Toast.makeText(getApplicationContext(), "Someting is wrong.please try again later", Toast.LENGTH_SHORT).show();


                } else {
                    // Cleared before parsing so that a later reply replaces the list rather than
                    // appending to it.
                    videoList.clear();
                    try {
                        JSONArray array = new JSONArray(result);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String videoId = jsonObject.getString("VIDEO_ID");
                            String videoText = jsonObject.getString("VIDEO_TITLE");

                            // VIDEO_SRC is joined onto ApiUrls.siteUrl, while VIDEO_THUMBNAIL is
                            // stored exactly as returned; the joined URL goes into the audioUrl
                            // field.
                            String videoUrl = ApiUrls.siteUrl + jsonObject.getString("VIDEO_SRC");
                            String thumbnailUrl = jsonObject.getString("VIDEO_THUMBNAIL");

                            Video video = new Video();
                            video.id = videoId;
                            video.title = videoText;
                            video.audioUrl = videoUrl;
                            video.thumbnailUrl = thumbnailUrl;
                            // These counts and the status are fixed values and are not read from
                            // the reply, so every video gets "10" for each count and "1" for
                            // status.
                            video.likeCount = "10";
                            video.viewCount = "10";
                            video.downloadCount = "10";
                            video.status = "1";
                            videoList.add(video);

                        }

                        // Runs only after every element parses; a missing key in any element
                        // throws JSONException, leaving videoList partly filled and the adapter
                        // not replaced.
                        adapter = new VideoAdapter(getApplicationContext(), videoList);
                        recyclerView.setAdapter(adapter);


                    } catch (JSONException e) {
                        Toast.makeText(VideoListActivity.this, "something went wrong...please try again later !", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume creates and loads a new NativeAd, and the field is overwritten to point at
        // it, once the ad of an earlier resume is destroyed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(this, getString(R.string.nativeVideos));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                // Ignores a callback for any ad other than the one the field currently holds, such
                // as one from an earlier resume that has since been replaced.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                // Unregister last ad
                nativeAd.unregisterView();

                // Add the Ad view into the ad container.
                nativeAdLayout = findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(VideoListActivity.this);
                // Inflate the Ad view.
                adLayout = (LinearLayout) inflater.inflate(R.layout.native_add_layout, nativeAdLayout, false);
                // The layout is inflated with attachToRoot false, so it is added to the container
                // explicitly here, in place of the ad of an earlier resume.
                nativeAdLayout.removeAllViews();
                // Clearing the container first keeps exactly one inflated ad view in it after
                // repeated resumes.
                nativeAdLayout.addView(adLayout);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The options view is inserted at index 0 of a freshly cleared choices container,
                // so only one is present.
                AdOptionsView adOptionsView = new AdOptionsView(VideoListActivity.this, nativeAd, nativeAdLayout);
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
                // INVISIBLE hides the button but keeps its space, so the layout does not shift
                // when an ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Only the title and the call-to-action button are made clickable; the media and
                // icon views are handed over so the ad's media and icon are shown in them.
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


        // request an ad
        nativeAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Releases the ad created by the most recent onResume; earlier ones were already destroyed
        // there.
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Called before super, because the default back handling finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

}
