/*
 * Runs a prize wheel. Tapping the rotate layout spins the wheel for a random time, and when it
 * stops, the item it lands on is sent to the server as the amount to credit to the stored member.
 * A non-zero RETURN_VALUE opens RewardActivity with the server message and shows an interstitial;
 * otherwise the server message appears as a toast. A banner ad is pinned to the bottom of the
 * second layout.
 */
package money11.news.earning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.adefruandta.spinningwheel.WheelRotation;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpinActivity extends AppCompatActivity {
    SpinningWheelView wheel;
    RelativeLayout rotateLayout;
    /**
     * Created with this activity at field initialisation and shown from getReward after a
     * successful reward.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    int memberId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        RelativeLayout mRelativeLayout =findViewById(R.id.second_layout);
        Banner banner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRelativeLayout.addView(banner, bannerParameters);
        wheel = findViewById(R.id.wheel);
        rotateLayout=findViewById(R.id.rotate);
        wheel.setItems(R.array.dummy2);
        // Disabled so the wheel itself takes no touch input. Spins start only from the rotate
        // layout's click listener.
        wheel.setEnabled(false);
        wheel.setOnRotationListener(new SpinningWheelView.OnRotationListener() {
            @Override
            public void onStopRotation(Object item) {

                // Items come from a string array resource, so the stopped item is cast to String
                // and sent unchanged as the amount.
                String value=(String)item;
                Toast.makeText(SpinActivity.this, String.valueOf(value), Toast.LENGTH_SHORT).show();
                getReward(SpinActivity.this,value);

            }
        });
        // Defaults to 0 when registration never stored a member ID, and 0 is then sent as it is.
        memberId = PrefsHelper.getInt(this,"memberID",0);
        rotateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // spin for a random duration with a random tick interval
                long duration = randomBetween(2000, 3000);
                long interval = randomBetween(30, 60);
                wheel.rotating = true;
                // This flag makes the wheel call onStopRotation when the spin ends, which is what
                // triggers getReward.
                wheel.notifyOnStop = true;
                // Cancelling any running rotation first stops two timers from driving the wheel
                // when the layout is tapped mid-spin.
                if (wheel.rotation != null) {
                    wheel.rotation.cancel();
                }
                WheelRotation timer = WheelRotation.create(duration, interval);
                timer.maxAngle = 50.0F;
                timer.wheel = wheel;
                wheel.rotation = timer;
                wheel.rotation.start();
            }
        });
    }
    /**
     * Both ends are included: randomBetween(2000, 3000) calls nextInt(1001), which gives 0 to
     * 1000, then adds 2000 for a result from 2000 to 3000.
     */
    private static int randomBetween(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }
    /**
     * Reads memberId and startAppAd through the activity argument rather than through this.
     */
    public void getReward(final SpinActivity activity, String amount){
        Map<String,String> restParams = new LinkedHashMap<>();
        restParams.put("webMethod","distributeAdsIncome");
        restParams.put("memberID",""+activity.memberId);
        restParams.put("amount",amount);
        restParams.put("commissionType", "3");
        ApiClient apiClient = new ApiClient();
        apiClient.sendRequest(activity, restParams, new ResponseCallback() {
            @Override
            public void onResponse(String jsonString) {

                try {
                    // Only the first element is read. An empty array, a reply that is not JSON, or
                    // a missing key all raise JSONException and show the generic message.
                    JSONArray ar = new JSONArray(jsonString);
                    JSONObject object=ar.getJSONObject(0);
                    if(object.getInt("RETURN_VALUE") != 0) {
                        Intent mIntent = new Intent(activity, RewardActivity.class);
                        mIntent.putExtra("msg", object.getString("RETURN_MSG").toString());
                        activity.startActivity(mIntent);
                        activity.startAppAd.showAd();
                    }else{
                        Toast.makeText(activity,""+object.getString("RETURN_MSG"),Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(activity,"something went wrong...please try again later !",Toast.LENGTH_LONG).show();
                }
            }

        });

    }
}
