/*
 * Shows the reward message passed in the "msg" extra with a banner ad below it. The banner is
 * destroyed along with the activity, and back opens the home screen and shows an interstitial ad.
 */
package money11.news.earning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class RewardActivity extends AppCompatActivity
{
    TextView earnText;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        earnText=findViewById(R.id.txtEarn);
        Bundle bundle=getIntent().getExtras();
        // SpinActivity sets this extra from the server's RETURN_MSG.
        String message=bundle.getString("msg");
        earnText.setText(message);

        this.bannerAdView = new AdView(this, getString(R.string.bannerAds), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(this.bannerAdView);

        // Request an ad
        bannerAdView.loadAd();
    }
    private AdView bannerAdView;
    @Override
    public void onDestroy() {
        bannerAdView.destroy();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so this activity stays on the back stack beneath the
        // new HomeActivity.
        Intent mIntent = new Intent(this, HomeActivity.class);
        startActivity(mIntent);
        StartAppAd.showAd(this);
    }
   }
