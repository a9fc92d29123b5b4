/*
 * On creation, requests getDirectMember for the saved member id, turns each returned row into a
 * Member, and shows the list in a RecyclerView through MemberAdapter. The dialog is shown before
 * the request and dismissed first in the callback. The back key gives StartAppAd the event before
 * normal handling finishes the activity.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import money11.news.earning.model.Member;
import money11.news.earning.adapter.MemberAdapter;

public class MemberList_Activity extends AppCompatActivity {

    ProgressDialog progressDialog;
    MemberAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(true);
        progressDialog.show();
        int memberId=PrefsHelper.getInt(MemberList_Activity.this,"memberID",0);
        Map<String,String>map=new LinkedHashMap<>();
        map.put("webMethod","getDirectMember");
        // The numeric member id from preferences is sent under the memberCode key.
        map.put("memberCode",String.valueOf(memberId));
        new ApiClient().sendRequest(this, map, new ResponseCallback() {
            @Override
            public void onResponse(String rtnVal) {
                progressDialog.dismiss();
                // A literal "failed" reply, in any case, leaves the RecyclerView without an
                // adapter and shows only a toast.
                if(rtnVal.equalsIgnoreCase("failed")){
                    Toast.makeText(MemberList_Activity.this,"no data is available",Toast.LENGTH_SHORT).show();
                }
                else{

                    // The whole list is built before the adapter is attached, so a JSONException
                    // on any row means no rows are shown at all.
                    List<Member>memberList=new ArrayList<>();
                    try {
                        JSONArray jsonArray=new JSONArray(rtnVal);
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Member member=new Member();
                            member.name=jsonObject.getString("MEMBER_NAME");
                            member.mobile=jsonObject.getString("MEMBER_CONTACT_NUMBER");
                           // IS_ACTIVE is kept as the server's string; MemberAdapter decides how
                           // to show it.
                           member.status=jsonObject.getString("IS_ACTIVE");
                           memberList.add(member);
                        }
                        // The view is looked up inside the callback, so the adapter and layout
                        // manager are attached only after a successful parse.
                        RecyclerView recyclerView=findViewById(R.id.recyclerMemberList);
                        adapter=new MemberAdapter(MemberList_Activity.this,memberList);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(MemberList_Activity.this));

                    } catch (JSONException e) {
                        // The exception text itself is shown to the user.
                        Toast.makeText(MemberList_Activity.this,e.toString(),Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // StartAppAd sees the back press first; super.onBackPressed then finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
