package money11.news.earning;

import android.content.Context;
import android.widget.Toast;

import com.b.b.a.l;
import com.b.b.a.m;
import com.b.b.o;

import java.util.Map;

public final class ApiClient {
    String serviceUrl = "http://service.example/webservices/default.aspx";
    String requestUrl = serviceUrl;
    public static String adminPanelUrl = "http://service.example/adminpanel/";

    public final void sendRequest(final Context context, final Map<String, String> params,final ResponseCallback responseCallback) {
        requestUrl = ApiUrls.serviceUrl;
        l stringRequest = new l(requestUrl, new o.b<String>() {
            @Override
            public void a (String response){
                responseCallback.onResponse(response);
            }
        },new o.a_2() {
            @Override
            public void a() {
                responseCallback.onResponse("failed");
                Toast.makeText(context, "Server is busy.please wait and try again", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> b_6() {
                return params;
            }
        };

        m.a(context).a(stringRequest);
    }
}
