/*
 * Acts as the entry screen: it starts the StartApp SDK, routes to login or home from saved
 * preferences, and offers phone verification through Account Kit before registration.
 * goToRegistration builds an AccountKitConfiguration and starts AccountKitActivity for a result
 * under accountKitRequestCode. onActivityResult matches that code, and on success opens
 * Registration_Activity. Separate handlers open LoginActivity and the privacy policy page.
 */
package money11.news.earning;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.AdvancedUIManager;
import com.facebook.accountkit.ui.AdvancedUIManagerWrapper;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.SkinManager;
import com.facebook.accountkit.ui.ThemeUIManager;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends AppCompatActivity {

    /**
     * Public, static and mutable; the result is matched only while this holds the same value it
     * had when goToRegistration started the request.
     */
    public static int accountKitRequestCode =99;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, before the layout is set.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_main);

        // With no member id, LoginActivity opens only when userLoginMoney11 is 1, and otherwise this
        // screen stays. Any nonzero id goes to HomeActivity.
        int userLoginPromo=PrefsHelper.getInt(MainActivity.this,"userLoginMoney11",0);
        int memberId=PrefsHelper.getInt(MainActivity.this,"memberID",0);
        if(userLoginPromo==1 && memberId==0){
            startActivity(new Intent(MainActivity.this,LoginActivity.class));
        }
        else{
            if(memberId!=0){
                startActivity(new Intent(MainActivity.this,HomeActivity.class));
            }
        }
    }

    public void goToRegistration(View view)
    {
        Intent intent=new Intent(MainActivity.this,AccountKitActivity.class);
        // Asks for phone-number login with a token response, which is why the result handler first
        // looks for an access token.
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =new  AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE,AccountKitActivity.ResponseType.TOKEN);
        // Falls back to a themed UI manager, applies the theme to skins and wraps advanced UI managers
        if (configurationBuilder.uiManager == null) {
            configurationBuilder.uiManager = new ThemeUIManager(configurationBuilder.theme);
        } else if (configurationBuilder.theme != -1 && configurationBuilder.uiManager instanceof SkinManager) {
            configurationBuilder.uiManager.setThemeId(configurationBuilder.theme);
        }
        if (configurationBuilder.uiManager instanceof AdvancedUIManager) {
            configurationBuilder.uiManager = new AdvancedUIManagerWrapper((AdvancedUIManager) configurationBuilder.uiManager, configurationBuilder.theme);
        }
        // The builder's fields are passed by position, so their order must follow the
        // AccountKitConfiguration constructor; AccountKitActivity reads the configuration from
        // this extra.
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                new AccountKitConfiguration(configurationBuilder.uiManager, configurationBuilder.a_7,
                configurationBuilder.a_9, configurationBuilder.responseType, configurationBuilder.c, configurationBuilder.loginType,
                configurationBuilder.a_12, configurationBuilder.a_10, configurationBuilder.a_13,
                configurationBuilder.a_8, configurationBuilder.b_4, configurationBuilder.b_5,
                configurationBuilder.c_4, (byte) 0));
        // The outcome returns through onActivityResult under this request code.
        startActivityForResult(intent,accountKitRequestCode);
    }

    /**
     * ACTION_VIEW hands the page to whatever app handles the URI.
     */
    public void privacyPolicy(View view)
    {
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/privacy_policy.html"));
        startActivity(intent);
    }

    /**
     * Opens login whatever is saved; LoginActivity itself forwards to HomeActivity when a member
     * id exists.
     */
    public void goToLoggin(View view)
    {
        startActivity(new Intent(MainActivity.this,LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are ignored here.
        if (requestCode == accountKitRequestCode) { // confirm that this response matches your request
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            String toastMessage = null;
            // Only the last branch opens Registration_Activity. The first shows the error, the
            // second (cancelled) does nothing.
            if(loginResult.getError()!= null)
            {
                Toast.makeText(MainActivity.this, "" + loginResult.getError(), Toast.LENGTH_LONG).show();
            }
            else if(loginResult.wasCancelled())
            {

            }
            else {
                // The message holds the account id when a token is present; otherwise it holds the
                // first ten characters of the authorization code, and substring(0,10) needs at
                // least ten.
                if (loginResult.getAccessToken() != null) {
                    toastMessage = "Success:" + loginResult.getAccessToken().accountId;
                } else {
                    toastMessage = String.format(
                            "Success:%s...",
                            loginResult.getAuthorizationCode().substring(0,10));
                }
                // Registration opens on both success paths, token or code.
                startActivity(new Intent(MainActivity.this,Registration_Activity.class));
            }


        }
    }
}
