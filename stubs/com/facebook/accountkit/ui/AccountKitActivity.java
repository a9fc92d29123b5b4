// Stand-in for the phone sign-in service's screen (not rebuilt; no number is verified): it asks
// for the phone number with its country code and, on confirm, remembers that account and returns
// a token or a code as the configuration asks. Back cancels.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

import java.util.UUID;

public class AccountKitActivity extends Activity {
    /** The key of the configuration extra. */
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitActivity.configuration";

    /** Response types. */
    public enum ResponseType {
        TOKEN, CODE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AccountKitConfiguration configuration =
                (AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText phone = new EditText(this);
        phone.setHint("Phone number with country code");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        Button confirm = new Button(this);
        confirm.setText("Confirm");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = phone.getText().toString();
                AccountKit.remember(new Account(number));
                boolean token = configuration == null || configuration.responseType == ResponseType.TOKEN;
                // The real sign-in service issues the account id itself; this stub derives it as a
                // name-based UUID of the typed number, so the same number always gives the same
                // id, and it accepts the number without checking its form.
                AccountKitLoginResult result = token
                        ? new AccountKitLoginResult(new AccessToken(UUID.nameUUIDFromBytes(number.getBytes()).toString()), null, false)
                        : new AccountKitLoginResult(null, UUID.randomUUID().toString(), false);
                finishWith(RESULT_OK, result);
            }
        });
        layout.addView(phone);
        layout.addView(confirm);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, null, true));
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra("account_kit_log_in_result", result));
        finish();
    }
}
