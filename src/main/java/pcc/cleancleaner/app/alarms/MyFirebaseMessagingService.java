/*
 * Receives Firebase Cloud Messaging callbacks. A new registration token goes to the push API
 * client. Each incoming message with a notification part is handed to WorkManager as a one-time
 * MyWorker job, which shows it. The message's data map supplies an optional uuid that travels with
 * the job.
 */
package pcc.cleancleaner.app.alarms;

import android.net.Uri;
import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.utilit.FcmTokenRequest;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void sendTokenToServer(String token) {

        FcmTokenRequest request = new FcmTokenRequest(this, token);

        // The token is sent only when the request built from it reports itself valid, and no
        // result callback is given.
        if (request.isValid()) {
            App app = (App) getApplicationContext();
            app.getPushApiClient().sendFcmToken(request, token, null);
        }
    }

    private void enqueueNotificationWork(String titlePush, String bodyPush,
                                         Uri icon, String uuid)
    {
        // A null image URL is stored as the text "null" by String.valueOf.
        Data data = new Data.Builder()
              .putString("title", titlePush)
              .putString("body", bodyPush)
              .putString("icon", String.valueOf(icon))
              .putString("uuid", uuid).build();

        OneTimeWorkRequest notificationWork = new OneTimeWorkRequest.Builder(MyWorker.class)
              .setInputData(data)
              .build();

        WorkManager.getInstance().beginWith
              (notificationWork).enqueue();
    }

    @Override
    public void onNewToken(String token) {
        sendTokenToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        Log.d("SendFCM", "Is Running");
        Log.d("SendFCM", String.valueOf(message.getData()));

        // Defaults to an empty string when the data map has no uuid key.
        String uuid = "";
        if (!message.getData().isEmpty() && message.getData().containsKey("uuid")) {
            uuid = message.getData().get("uuid");
        }

        // Data-only messages are logged but show nothing.
        if (message.getNotification() != null) {

            enqueueNotificationWork(message.getNotification().getTitle(),
                    message.getNotification().getBody(),
                    message.getNotification().getImageUrl(), uuid
            );
        }
    }
}
