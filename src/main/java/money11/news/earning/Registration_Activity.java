/*
 * Registers a new member. The form collects name, mobile, email and password, and registration is
 * sent only once a sponsor code has been checked against the server and has given a non-zero
 * sponsor ID. The sponsor code can be typed, looked up with a button, or taken from the install
 * referrer once that connection finishes. The mobile field is prefilled from the current Account
 * Kit account. A successful registration stores the member ID, member code and a login flag in
 * preferences and opens the OTP screen, and that flag then blocks any further registration from
 * this screen.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Registration_Activity extends AppCompatActivity implements InstallReferrerStateListener {

    @BindView(R.id.txtMemberName) EditText memberName;
    @BindView(R.id.txtSponsorCode) EditText sponsorCode;
    @BindView(R.id.txtMemberMobileNo) EditText mobileNo;
    @BindView(R.id.txtMemberEmail) EditText email;
    @BindView(R.id.txtMemberPassword) EditText password;
    @BindView(R.id.txtConfirmPassword) EditText confirmPassword;
    @BindView(R.id.txtSponsorName) TextView sponsorName;
    /**
     * Zero means no sponsor is confirmed. Only fetchSponsorDetails changes it, and btnRegistraion
     * refuses to submit while it is zero.
     */
    int sponsorId=0;
    String referalId="";
    InstallReferrerClient referrerClient;
    /**
     * Read from the "userLoginMoney11" preference, which defaults to 0. A value of 1 means an
     * account was already registered here, and btnRegistraion checks this before anything else.
     */
    int loginState;
    String passwordText;
    String fcmToken;
    ProgressDialog progressDialog;
    String deviceId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_registration_);
        ButterKnife.bind(this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(true);

        // Sent as androidDeviceId with the registration request.
        deviceId= Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // connect to the install referrer service; the result arrives in onInstallReferrerSetupFinished
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(this);
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        this.loginState = PrefsHelper.getInt(this,"userLoginMoney11",0);

        sponsorCode.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Fires on every edit once the code has at least 8 characters, so typing a ninth
                // character or editing a long code sends another lookup, and each lookup shows the
                // progress dialog.
                if(s.length() >= 8)
                {
                    fetchSponsorDetails();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        getIntent().getExtras();
        AccountKit.getCurrentAccount(new AccountKitCallback() {
            @Override
            public void onSuccess(Object result) {
                String accId=((Account)result).phoneNumber.toString();
                // strip the country code prefix
                if (accId.length() == 13){
                    // A 13-character number, such as a plus sign, two code digits and ten digits,
                    // loses its first 3 characters and keeps the last ten. A 14-character number
                    // loses 4. Numbers of any other length are used as they are.
                    accId=accId.substring(3);
                }
                else if (accId.length() == 14) {
                    accId=accId.substring(4);
                }

                mobileNo.setText(accId);
            }
        });
    }
    /**
     * Lets the user check the typed code directly, including codes shorter than the 8 characters
     * the watcher waits for.
     */
    public void btnCheckReferal(View view){
        fetchSponsorDetails();
    }
    /**
     * Checks run in a fixed order and only the first failure is reported, with focus moved to its
     * field: device already registered, no confirmed sponsor, empty name, empty mobile, empty
     * password, then password and confirmation differing. That last comparison is case-sensitive.
     * The email is sent as typed, with no check.
     */
    public void btnRegistraion(View view){
        passwordText=password.getText().toString();
        boolean canGo=false;
        if(loginState==1){
            Toast.makeText(Registration_Activity.this,"You can't create more than 1 account in one mobile", Toast.LENGTH_SHORT).show();
            canGo=false;
        }
        else if(sponsorId==0){
            Toast.makeText(this,"Please enter Correct Referal ID",Toast.LENGTH_SHORT).show();
            sponsorCode.requestFocus();
            canGo=false;
        }

        else if(memberName.getText().toString().equalsIgnoreCase(""))
        {
            Toast.makeText(this,"Please enter your Name",Toast.LENGTH_SHORT).show();
            memberName.requestFocus();
            canGo=false;
        }
        else if(mobileNo.getText().toString().equalsIgnoreCase(""))
        {
            Toast.makeText(this,"Please enter Mobile No",Toast.LENGTH_SHORT).show();
            mobileNo.requestFocus();
            canGo=false;
        }
        else if(password.getText().toString().equalsIgnoreCase(""))
        {
            Toast.makeText(this,"Please enter Password",Toast.LENGTH_SHORT).show();
            password.requestFocus();
            canGo=false;
        }

        else if(!password.getText().toString().equals(confirmPassword.getText().toString())){
            Toast.makeText(this,"Please enter Correct Password",Toast.LENGTH_SHORT).show();
            confirmPassword.requestFocus();
            canGo=false;
        }
        else{
            canGo=true;
        }
        if(canGo==true){
            progressDialog.show();
            Map<String,String> restParams = new LinkedHashMap<>();
            restParams.put("webMethod","MemberRegistration");
            restParams.put("sponsor",""+sponsorId);
            restParams.put("name",memberName.getText().toString());
            restParams.put("mobile", mobileNo.getText().toString());
            restParams.put("email",email.getText().toString());
            restParams.put("password", passwordText);
            restParams.put("confirmPassword", fcmToken);
            restParams.put("androidDeviceId",deviceId);
            ApiClient apiClient = new ApiClient();
            apiClient.sendRequest(Registration_Activity.this, restParams, new ResponseCallback() {
                @Override
                public void onResponse(String jsonString) {
                    // Dismissed before parsing, so the dialog closes on every response path,
                    // failures included.
                    progressDialog.dismiss();
                    // The literal reply "wrong" is treated as a failed request. Any other reply is
                    // parsed as a JSON array of result objects.
                    if(jsonString.equalsIgnoreCase("wrong")){
                        Toast.makeText(Registration_Activity.this,"Something Is Wrong.Please try again later",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        try {
                            JSONArray jsonArray=new JSONArray(jsonString);
                            // Each element is handled on its own. A SUCCESS element saves the IDs
                            // and opens OTPActivity, and any other RETURN_MSG is shown to the user
                            // as the error text.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jOB=jsonArray.getJSONObject(i);
                                if(jOB.getString("RETURN_MSG").equalsIgnoreCase("SUCCESS")){
                                    Intent mIntent = new Intent(Registration_Activity.this, OTPActivity.class);
                                    PrefsHelper.saveInt(Registration_Activity.this,"memberID",jOB.getInt("MEMBER_ID"));
                                    PrefsHelper.saveString(Registration_Activity.this,"memberCode",jOB.getString("MEMBER_CODE"));
                                    // Setting both the preference and the field blocks a second
                                    // registration now and after a restart.
                                    PrefsHelper.saveInt(Registration_Activity.this,"userLoginMoney11",1);
                                    loginState=1;
                                    // This screen is not finished, so going back returns to the
                                    // form.
                                    startActivity(mIntent);

                                }
                                else{

                                    Toast.makeText(Registration_Activity.this,""+jOB.getString("RETURN_MSG"),Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key lands here with a generic message.
                            // Elements before the bad one have already been processed.
                            Toast.makeText(Registration_Activity.this,"something went wrong...please try again later !",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

    }
    /**
     * Sends the current sponsor code text as getSponsorDetails and fills in sponsorId and the
     * sponsor name from the reply. On "wrong" the name view shows an invalid-ID message and
     * sponsorId goes back to 0, which blocks registration. With several elements the last one
     * wins. With an empty array or a JSON error, sponsorId keeps its earlier value.
     */
    public void fetchSponsorDetails(){
        progressDialog.show();
        Map<String,String> restParams = new LinkedHashMap<>();
        restParams.put("webMethod","getSponsorDetails");
        restParams.put("sponsor",sponsorCode.getText().toString());
        ApiClient apiClient = new ApiClient();
        apiClient.sendRequest(Registration_Activity.this, restParams, new ResponseCallback() {
            @Override
            public void onResponse(String jsonString) {

                progressDialog.dismiss();
                if(jsonString.equalsIgnoreCase("wrong")){
                    sponsorName.setText("Invalide Referal ID");
                    sponsorName.setVisibility(View.VISIBLE);
                    sponsorId=0;
                }
                else{
                    try {
                        JSONArray jsonArray=new JSONArray(jsonString);
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jOB=jsonArray.getJSONObject(i);
                            sponsorId=jOB.getInt("MEMBER_ID");
                            sponsorName.setText(jOB.getString("MEMBER_NAME"));
                            sponsorName.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        Toast.makeText(Registration_Activity.this,"something went wrong...please try again later !",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    /**
     * Opens LoginActivity without finishing this screen.
     */
    public void createNewAccount(View v){

        Intent i=new Intent(Registration_Activity.this,LoginActivity.class);
        startActivity(i);
    }
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {

            try {
                ReferrerDetails result = referrerClient.getInstallReferrer();

                // use the install referrer as sponsor code, or the default code for tagged referrers
                String referalCode = result.getInstallReferrer();
                if(!result.getInstallReferrer().contains("utm_source")){
                    sponsorCode.setText(referalCode);
                    fetchSponsorDetails();
                }
                else{
                    sponsorCode.setText("BI123456");
                    fetchSponsorDetails();
                }


                // Ending the connection and returning here stops it being ended twice. A
                // RemoteException skips this and falls through to the end call below, as do
                // response codes other than OK.
                referrerClient.endConnection();
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        referrerClient.endConnection();

    }

    /**
     * Nothing is done on disconnect, and no reconnection is attempted.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }


}
