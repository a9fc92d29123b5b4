/*
 * Shows the stored member's withdrawal history. onCreate shows a spinner and posts a
 * "withdrawList" request with the member id. From the reply it builds one Withdrawal per JSON
 * array element, holding amount, date and status, and gives the list to a WithdrawAdapter on a
 * vertical RecyclerView. A "failed" reply or JSON that does not parse shows a toast instead of the
 * list.
 */
package money11.news.earning;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import money11.news.earning.adapter.WithdrawAdapter;
import money11.news.earning.model.Withdrawal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawList extends AppCompatActivity {

    WithdrawAdapter withdrawAdapter;
    ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_list);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(true);
        progressDialog.show();

        // There is no login check here; with no stored id, 0 is sent as memberCode.
        int memberId = PrefsHelper.getInt(this,"memberID",0);

        Map<String, String> params = new LinkedHashMap<>();
        params.put("webMethod", "withdrawList");
        params.put("memberCode",String.valueOf(memberId));

        new ApiClient().sendRequest(this, params, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Dismissing first means every branch, errors included, clears the spinner.
                progressDialog.dismiss();
                // Only the transport error marker is matched here; any other non-JSON reply is
                // left to the parser and its catch.
                if(response.equalsIgnoreCase("failed")){
                    Toast.makeText(WithdrawList.this, "no data is available", Toast.LENGTH_SHORT).show();
                }
                else {
                    List<Withdrawal> withdrawalList = new ArrayList<>();
                    try {
                        JSONArray redeemArray = new JSONArray(response);
                        // An empty array gives an empty list and an empty RecyclerView. An element
                        // missing any of the three keys throws, and then no rows are shown at all.
                        for (int i = 0; i <redeemArray.length(); i++){
                            JSONObject jsonObject = redeemArray.getJSONObject(i);
                            Withdrawal withdraw = new Withdrawal();
                            withdraw.amount = jsonObject.getString("WITHDRAWL_REQUEST_AMOUNT");
                            withdraw.date = jsonObject.getString("REQ_DATE");
                            withdraw.status = jsonObject.getString("WITHDRAW_STATUS");
                            withdrawalList.add(withdraw);
                        }

                        RecyclerView recyclerView = findViewById(R.id.recyclerWithdrawList);
                        withdrawAdapter = new WithdrawAdapter(WithdrawList.this,withdrawalList);
                        recyclerView.setAdapter(withdrawAdapter);
                        // LinearLayoutManager defaults to a vertical list. The adapter and the
                        // manager are attached only after every row has parsed.
                        recyclerView.setLayoutManager(new LinearLayoutManager(WithdrawList.this));
                    } catch (JSONException e) {
                        Toast.makeText(WithdrawList.this, "something went wrong...please try again later !", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
