/*
 * Lets a stored member see their wallet balance, request a withdrawal to a UPI id, and view a
 * native ad. onCreate reads the member id through PrefsHelper. With no id it opens LoginActivity
 * and finishes; otherwise it fetches the balance through ApiClient. withdrawRequrest validates
 * both input fields, posts the request, shows the server's message in the error label and then
 * reloads the balance. Both replies are JSON arrays, and only the first object's field is used.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends AppCompatActivity {

    @BindView(R.id.txtWithdrawalAmount)
    EditText witthdrawAmount;
    @BindView(R.id.upiNumber)
    EditText upiNumber;
    @BindView(R.id.currentWalletBalance)
    TextView currentWallet;
    @BindView(R.id.txtError)
    TextView errorMessage;
    ProgressDialog progressDialog;

    /**
     * Zero means no member is stored. The value is set once in onCreate and sent with every
     * request.
     */
    int memberId =0;

    NativeAd nativeAd;
    LinearLayout adView;
    NativeAdLayout adContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // ButterKnife fills the four annotated views here, so they must not be used before this
        // call.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        // Being cancelable lets the user dismiss the spinner with back, but the withdraw callback
        // still dismisses it when the reply arrives.
        progressDialog.setCancelable(true);

        memberId = PrefsHelper.getInt(this,"memberID",0);

        // 0 is the default that getInt returns when nothing was stored. finish() does not stop the
        // rest of onCreate, so the ad is still created and loaded on this path.
        if (memberId == 0){
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }
        else {
            loadWalletBalance();
        }
        nativeAd = new NativeAd(this, getString(R.string.nativeWithdraw));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only draws the ad when the callback is for the object currently held in the
                // field.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // nativeAd is assigned on every path through onCreate, so it is set by the time the
        // activity is destroyed.
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Gives the StartApp SDK its back-press hook before the normal back handling finishes the
        // activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    private void inflateAd(NativeAd nativeAd) {

        // Detaches any views from an earlier registration before the ad is registered against the
        // new layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // attachToRoot is false, so the inflated LinearLayout itself is returned and then added by
        // hand. Each call adds one more child to the container.
        adView = (LinearLayout) inflater.inflate(R.layout.native_add_layout, adContainer, false);
        adContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        // Clearing first leaves the options view as the only child, at index 0.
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



        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when there is no call to action; its
        // text is still set on the next line.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The whole ad view, the media and the icon are registered, but only the title and the
        // button are passed as clickable.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public final void loadWalletBalance(){

        // LinkedHashMap keeps the form fields in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("webMethod", "walletBalance");
        // For this web method the member id is sent under the "password" key.
        params.put("password",memberId+"");

        new ApiClient().sendRequest(this, params, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // "wrong" is the server's rejection marker. A "failed" reply does not match here,
                // so it reaches new JSONArray, throws JSONException and shows the generic toast.
                if(response.equalsIgnoreCase("wrong")){
                    Toast.makeText(WithdrawActivity.this, "Wrong username and password", Toast.LENGTH_SHORT).show();
                }else {
                    try {

                        // Expects a reply shaped like [{"WALLET_BALANCE":"..."}] and reads only
                        // index 0.
                        JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                        currentWallet.setText("Current Wallet : ₹ "+jsonObject.getString("WALLET_BALANCE"));
                    } catch (JSONException e) {
                        Toast.makeText(WithdrawActivity.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }


    /**
     * The checks run in order; the first one that fails writes its message, focuses its field and
     * skips the rest, leaving isValid false.
     */
    public void withdrawRequrest(View view){
        boolean isValid = false;

        if (upiNumber.getText().toString().equalsIgnoreCase("")){
            errorMessage.setText("Please Enter UPI");
            upiNumber.requestFocus();
        }
        else if (witthdrawAmount.getText().toString().equalsIgnoreCase("")){
            errorMessage.setText("Please Enter Amount");
            witthdrawAmount.requestFocus();
        }
        else if (!witthdrawAmount.getText().toString().matches("\\d{1,9}")){
            errorMessage.setText("Please Enter Valid Amount");
            witthdrawAmount.requestFocus();
        }
        else if (Integer.parseInt(witthdrawAmount.getText().toString()) <=0 ){
            errorMessage.setText("Amount Should be greater than 0");
            witthdrawAmount.requestFocus();
        }else {
            isValid = true;
        }


        if (isValid){
            // The spinner is dismissed at the end of the callback on every reply, including
            // "failed".
            progressDialog.show();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("webMethod", "withdrawlRequest");
            params.put("memberID",memberId+"");
            params.put("witthdrawAmount",witthdrawAmount.getText().toString());
            params.put("upiNumber",upiNumber.getText().toString());
            // bankNo is always sent empty because this screen only collects a UPI id.
            params.put("bankNo","");

            new ApiClient().sendRequest(this, params, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    if(response.equalsIgnoreCase("wrong")){
                        Toast.makeText(WithdrawActivity.this, "Wrong username and password", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        try {

                            JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                            errorMessage.setText(jsonObject.getString("RETURN_STRING"));
                            // Runs only after the reply parses, so the shown wallet is refreshed
                            // after a withdrawal the server answered.
                            loadWalletBalance();
                        } catch (JSONException e) {
                            // Shows the exception text. A "failed" reply ends up here because it
                            // is not JSON.
                            Toast.makeText(WithdrawActivity.this, ""+e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }

                    progressDialog.dismiss();
                }
            });
        }
    }
}
