/*
 * Shows the login form, posts a checkCustomerLogin request, and on success saves the member id,
 * member code and a login flag to preferences before opening HomeActivity. onCreate forwards
 * straight to HomeActivity when a memberID is already saved, but does not finish this screen. The
 * back key needs two presses to leave, and the second press ends the process. createNewAccount
 * opens Registration_Activity.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.txtMemberCode)
    EditText userName;
    @BindView(R.id.txtPassword)
    EditText password;

    ProgressDialog progressDialog;
    /**
     * Starts at 0 and nothing else resets it, so after one warned back press the next one exits,
     * however much later it comes.
     */
    int  backPressCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, so the order of these calls
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(true);

        // Any nonzero id counts as logged in; the value is written by the login callback below.
        int memberId=PrefsHelper.getInt(LoginActivity.this,"memberID",0);
        if(memberId!=0){
            startActivity(new Intent(LoginActivity.this,HomeActivity.class));
        }
    }

    public void btnLoginClick(View view)
    {
        boolean flag=true;
        // Only the first empty field is reported and focused; the password is checked only when a
        // user name is present.
        if(userName.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(LoginActivity.this,"Please enter correct user name",Toast.LENGTH_SHORT).show();
            flag=false;
            userName.requestFocus();
        }
        else if(password.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(LoginActivity.this,"Please enter password",Toast.LENGTH_SHORT).show();
            flag=false;
            password.requestFocus();
        }
        if(flag){
            progressDialog.show();
            Map<String,String> map=new LinkedHashMap<>();
            map.put("webMethod","checkCustomerLogin");
            map.put("userName",userName.getText().toString());
            map.put("password",password.getText().toString());
            // The token parameter is always sent empty.
            map.put("token","");
            new ApiClient().sendRequest(this, map, new ResponseCallback() {
                @Override
                public void onResponse(String rtnVal) {
                    progressDialog.dismiss();
                    // The literal reply "failed", in any case, means the credentials were
                    // rejected; anything else is parsed as a JSON array.
                    if(rtnVal.equalsIgnoreCase("failed")){
                        Toast.makeText(LoginActivity.this,"Wrong username and password",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        try {
                            JSONArray jsonArray=new JSONArray(rtnVal);
                            // Each row overwrites the same preference keys and starts HomeActivity
                            // again, so two rows launch it twice and keep the second row's values,
                            // while an empty array saves nothing and stays here.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                PrefsHelper.saveInt(LoginActivity.this,"memberID",jsonObject.getInt("MEMBER_ID"));
                                PrefsHelper.saveString(LoginActivity.this,"memberCode",jsonObject.getString("MEMBER_CODE"));
                                // MainActivity reads this flag of 1 to send a user who has no
                                // member id to this screen.
                                PrefsHelper.saveInt(LoginActivity.this,"userLoginMoney11",1);
                                startActivity(new Intent(LoginActivity.this,HomeActivity.class));

                            }

                        } catch (JSONException e) {
                            Toast.makeText(LoginActivity.this,"something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });

        }

    }

    public void createNewAccount(View view)
    {
        startActivity(new Intent(LoginActivity.this,Registration_Activity.class));
    }


    @Override
    public void onBackPressed() {

        // Trace: first press shows the toast and sets the count to 1; the next press resets it,
        // moves the task back and kills the process.
        if (backPressCount == 1) {

            backPressCount = 0;
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {

            Toast.makeText(getApplicationContext(), "press back Button again to exit", Toast.LENGTH_SHORT).show();
            backPressCount++;
        }
    }

}
