/*
 * Receives push token refreshes; the new token is read from FirebaseInstanceId and only written to
 * the debug log, not stored or sent by this class.
 */
package group.com.bonologue.songtrivia.notification;

import android.support.annotation.Keep;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

@Keep
public class SharkolikInstanceIdService extends FirebaseInstanceIdService {
    private static final String TAG = SharkolikInstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received: " + token);
    }
}
