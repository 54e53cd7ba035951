/*
 * Turns each push message into a local notification whose tap opens a screen chosen from the
 * message's data map. The "flag", "flow_url" and "journey_id" entries pick the target activity and
 * its extras. A saved email-verification flag overrides all of them. The Intent that results goes
 * to SendNotification with the notification part's title and body. Everything runs in one try
 * block, so an exception, such as a data-only message whose getNotification() is null, is printed
 * and no notification is sent.
 */
package com.calrito.notification;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calrito.dashboard.HomeScreenActivity;
import com.calrito.localDb.sharedPref.KeyValue;
import com.calrito.localDb.sharedPref.SharedPref;
import com.calrito.userAction.UserActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private final String TAG = MyFirebaseMessagingService.class.getName();
    /**
     * This is a field and is reset to the home screen at the start of each message, so a message
     * that matches no branch opens the home screen.
     */
    Intent intent;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        try {
            boolean redirectToJourney = false;
            String gotoPage = "";
            intent = new Intent(this, HomeScreenActivity.class);

            // This is checked here but applied after the switch, so a "flow_url" entry replaces
            // whatever Intent the "flag" switch built.
            boolean recommendedFlow = remoteMessage.getData().containsKey("flow_url");

            if (remoteMessage.getData().containsKey("flag")) {

                gotoPage = remoteMessage.getData().get("flag");
                redirectToJourney = true;
            }

            Log.d("remoteMessage", remoteMessage.getNotification()+"");
            Log.d("remoteMessage", "1"+remoteMessage.getData()+"");


            // When this flag is true, the message's own routing is skipped. The tap opens
            // UserActivity with the verification extra instead.
            boolean isEmailVerified = SharedPref.get().get(KeyValue.isEmailVerifiedPending, false);

            if (isEmailVerified) {
                intent = new Intent(this, UserActivity.class);
                intent.putExtra("GOTO_EMAIL_VERIFICATION", "yes");

            } else {
                if (redirectToJourney) {

                    // Only three flag values are handled. Any other value keeps the plain
                    // home-screen Intent from the top, and each case builds a fresh Intent without
                    // earlier extras.
                    switch (gotoPage) {
                        case "ev_desc":
                            intent = new Intent(this, HomeScreenActivity.class);
                            if (remoteMessage.getData().containsKey("journey_id")) {
                                intent.putExtra("journey_id", remoteMessage.getData().get("journey_id"));
                            }
                            intent.putExtra("goto", "GOTO_NOTIFICATIONS");
                            intent.putExtra("flag", "ev_desc");
                            break;

                        case "login_reminder":

                            String token =  new SharedPref(this).getStringValue(KeyValue.token);
                            // A null token sends the tap to UserActivity. Any non-null token, even
                            // an empty one, opens the home screen.
                            if (token == null) {
                                intent = new Intent(this, UserActivity.class);
                            } else {
                                intent = new Intent(this, HomeScreenActivity.class);
                            }
                            break;

                        case "release_notification":
                            intent = new Intent(this, HomeScreenActivity.class);
                            intent.putExtra("goto", "GOTO_Release");
                            break;

                    }
                }

                // Example: a message with flag "release_notification" and a flow_url opens the
                // home screen with goto "GOTO_NOTIFICATIONS", not "GOTO_Release".
                if (recommendedFlow) {
                    intent = new Intent(this, HomeScreenActivity.class);
                    if (remoteMessage.getData().containsKey("journey_id")) {
                        intent.putExtra("journey_id", remoteMessage.getData().get("journey_id"));
                    }
                    intent.putExtra("goto", "GOTO_NOTIFICATIONS");
                    intent.putExtra("recommended_flow", remoteMessage.getData().get("flow_url"));

                }
            }

            // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity and
            // removes the activities above it, so repeated taps don't stack copies.
            if (intent != null)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            SendNotification.Companion.sendNotification(
                    this,
                    intent,
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),
                    null
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        // The new token only goes to the superclass. Nothing here saves it or sends it anywhere.
        super.onNewToken(token);
    }
}
