/*
 * When the instance id token refreshes, fetches the current token and discards it; nothing here
 * stores or sends it.
 */
package money11.news.earning;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceId extends FirebaseInstanceIdService {

    @Override
    public final void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
    }

}
