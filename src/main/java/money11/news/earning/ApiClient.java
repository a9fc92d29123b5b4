/*
 * Posts form parameters to the shared web service endpoint with Volley and passes the raw reply
 * text to a ResponseCallback. On a network or server error the callback gets the literal string
 * "failed" and a long toast is shown, so callers must treat that string as the error marker.
 */
package money11.news.earning;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

public final class ApiClient {
    String serviceUrl = "https://service.example/webservices/default.aspx";
    String requestUrl = serviceUrl;
    public static String adminPanelUrl = "https://service.example/adminpanel/";

    public final void sendRequest(final Context context, final Map<String, String> params,final ResponseCallback responseCallback) {
        // The endpoint is read from ApiUrls on every call, which replaces the value requestUrl got
        // when the field was initialised.
        requestUrl = ApiUrls.serviceUrl;
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse (String response){
                responseCallback.onResponse(response);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                responseCallback.onResponse("failed");
                Toast.makeText(context, "Server is busy.please wait and try again", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                // The caller's map becomes the POST form body, which Volley form-encodes.
                return params;
            }
        };

        // Each call builds a new request queue from the given context and adds the request to it.
        // The listeners run later, on the main thread.
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
