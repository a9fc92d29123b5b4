/*
 * Shows the logged-in member's profile. With a stored member ID it requests getMemberDetails and
 * fills seven text views from the reply; without one it sends the user to the login screen. The
 * home action returns to HomeActivity and closes this screen.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile_Activity extends AppCompatActivity {
    @BindView(R.id.userName) TextView userName;
    @BindView(R.id.userEmail) TextView userEmail;
    @BindView(R.id.userMobile) TextView userMobileNo;
    @BindView(R.id.txtReferalCode) TextView referalCode;
    @BindView(R.id.txtEmailID) TextView userEmail2;
    @BindView(R.id.referalUserCode) TextView sponsorCode;
    @BindView(R.id.referalUserName) TextView sponsorname;
    ProgressDialog progressDialog;


    int memberId=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(true);
        memberId = PrefsHelper.getInt(this,"memberID",0);
        // 0 is the preference default, meaning registration never stored an ID. LoginActivity
        // starts without this activity being finished, so going back returns to an empty profile.
        if(memberId == 0) {
            Intent i = new Intent(UserProfile_Activity.this, LoginActivity.class);
            startActivity(i);
        }
        else{
            progressDialog.show();
            Map<String,String> restParams = new LinkedHashMap<>();
            restParams.put("webMethod","getMemberDetails");
            restParams.put("memberID",""+memberId);
            ApiClient apiClient = new ApiClient();
            apiClient.sendRequest(UserProfile_Activity.this, restParams, new ResponseCallback() {
                @Override
                public void onResponse(String jsonString) {
                   // Dismissed before parsing, so the dialog closes on every path.
                   progressDialog.dismiss();
                    // The literal reply "wrong" marks a failed request, and nothing is filled in.
                    if(jsonString.equalsIgnoreCase("wrong")){
                        Toast.makeText(UserProfile_Activity.this,"Something Is Wrong.Please try again later",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        try {
                            JSONArray jsonArray=new JSONArray(jsonString);
                            // Each element overwrites the views, so with several elements the last
                            // one is shown. An empty array leaves the layout's own text in place.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jOB=jsonArray.getJSONObject(i);
                               userName.setText(jOB.getString("MEMBER_NAME"));
                              userEmail.setText(jOB.getString("MEMBER_EMAIL_ID"));
                                userMobileNo.setText(jOB.getString("MEMBER_CONTACT_NUMBER"));
                                referalCode.setText(jOB.getString("MEMBER_CODE"));
                                // Shows the same email value already set in userEmail.
                                userEmail2.setText(jOB.getString("MEMBER_EMAIL_ID"));
                               sponsorCode.setText(jOB.getString("SPONSOR_CODE"));
                                sponsorname.setText(jOB.getString("SPONSOR_NAME"));

                            }
                        } catch (JSONException e) {
                            Toast.makeText(UserProfile_Activity.this,"something went wrong...please try again later !",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }
    public void goToHome(View view) {
        Intent i=new Intent(UserProfile_Activity.this,HomeActivity.class);
        startActivity(i);
        // Finishing removes the profile from the back stack, unlike the login redirect above.
        finish();
    }


}
