/*
 * Lets a logged-in member change their password by sending an UpdatePassword request for the
 * member id saved in preferences. ButterKnife.bind in onCreate fills the four view fields, so
 * changePassword (which takes a View, as a layout click handler does) relies on onCreate having
 * run first. Validation messages and the server's reply share the errorMsg TextView, for success
 * as well as failure. The progress dialog is shown just before the request and dismissed first
 * thing in the callback.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {

    @BindView(R.id.txtOldPassword)
    EditText oldPassword;
    @BindView(R.id.txtPassword)
    EditText newPassword;
    @BindView(R.id.txtConfirmPassword)
    EditText confirmPassword;
    @BindView(R.id.txtError)
    TextView errorMsg;

    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        // One dialog is created here and reused for every request; setCancelable(true) lets back
        // close it without cancelling anything in this class.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(true);
    }

    public void changePassword(View view)
    {
        // The else-if chain reports only the first failing check, so flag stays true only when all
        // three pass; e.g. with old and new both empty, only "Please enter Old Password" appears
        // and focus goes to the old field.
        boolean flag=true;
        // equalsIgnoreCase("") matches only the empty string, so a value of spaces passes this
        // check.
        if(oldPassword.getText().toString().equalsIgnoreCase(""))
        {
            errorMsg.setText("Please enter Old Password");
            flag=false;
            oldPassword.requestFocus();
        }

        else if(newPassword.getText().toString().equalsIgnoreCase(""))
        {
            errorMsg.setText("Please enter New Password");
            flag=false;
            newPassword.requestFocus();
        }

        else if(!newPassword.getText().toString().equals(confirmPassword.getText().toString()))
        {
            errorMsg.setText("Please enter Correct Confirm Password");
            flag=false;
            confirmPassword.requestFocus();
        }

        if(flag){
            progressDialog.show();
            // Falls back to 0 when no memberID was ever saved, and that 0 is sent as-is.
            int memberId=PrefsHelper.getInt(ForgotPassword.this,"memberID",0);
            // LinkedHashMap keeps insertion order, so ApiClient receives the parameters in the
            // order they are put.
            Map<String,String>map=new LinkedHashMap<>();
            map.put("webMethod","UpdatePassword");
            map.put("memberID",String.valueOf(memberId));
            map.put("oldPassword",oldPassword.getText().toString());
            map.put("newPassword",newPassword.getText().toString());

            new ApiClient().sendRequest(ForgotPassword.this, map, new ResponseCallback() {
                @Override
                public void onResponse(String rtnVal) {
                    progressDialog.dismiss();
                    // The literal reply "wrong", in any case, is treated as failure; any other
                    // reply is parsed as a JSON array.
                    if(rtnVal.equalsIgnoreCase("wrong")){
                        Toast.makeText(ForgotPassword.this,"Try Again Later",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        try {
                            JSONArray jsonArray=new JSONArray(rtnVal);
                            // Each row overwrites errorMsg, so only the last row's message stays
                            // visible, and an empty array leaves the text unchanged.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if(jsonObject.getString("RETURN_MSG").equalsIgnoreCase("SUCCESS")){
                                    errorMsg.setText("Password Has Change Successfully");

                                }
                                else{
                                    errorMsg.setText(jsonObject.getString("RETURN_MSG"));
                                }
                            }

                        } catch (JSONException e) {
                            // Reached when the reply is not a JSON array or a row lacks
                            // RETURN_MSG.
                            Toast.makeText(ForgotPassword.this,"something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });
        }
    }

}
