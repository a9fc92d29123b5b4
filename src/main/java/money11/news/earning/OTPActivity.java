/*
 * Shows a non-cancelable progress dialog for three seconds, then sends the member's status update,
 * reveals the success layout and text half a second later, and opens HomeActivity three seconds
 * after the update is sent. Every step is posted to one Handler, which lets onDestroy drop
 * whatever is still pending. The server's reply is not read, so the success text appears whatever
 * the response is.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class OTPActivity extends AppCompatActivity {
    Handler handler;
    LinearLayout successLayout;
    int memberId = 0;
    ProgressDialog progressDialog;
    TextView progressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_otp);

        progressText = findViewById(R.id.progressText);
        progressDialog = new ProgressDialog(OTPActivity.this);
        memberId = PrefsHelper.getInt(OTPActivity.this, "memberID", 0);
        handler = new Handler();
        successLayout = findViewById(R.id.successLayout);
        // Not cancelable, so the user cannot dismiss the dialog during the three-second wait.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Verification in progress...");
        progressDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Map<String, String> params = new LinkedHashMap<>();
                params.put("webMethod", "updateMemberStatus");
                // The member id read from preferences is sent under the "userName" key.
                params.put("userName", "" + memberId);
                ApiClient apiClient = new ApiClient();
                apiClient.sendRequest(OTPActivity.this, params, new ResponseCallback() {
                    @Override
                    public void onResponse(String response) {

                    }
                });

                // Both follow-up delays count from this runnable, so the success text appears
                // about 3.5 s after onCreate and HomeActivity opens at about 6 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        successLayout.setVisibility(View.VISIBLE);
                        progressText.setText("VERIFICATION IS DONE");
                    }
                }, 500);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        // This activity is not finished, so it stays under HomeActivity on the
                        // back stack.
                        startActivity(intent);
                    }
                }, 3000);
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        // a screen left during the delays verifies nothing and opens nothing
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        super.onDestroy();
    }
}
