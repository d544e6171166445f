/*
 * Shows a push notification from a WorkManager job. doWork reads the title, body, icon URL and
 * uuid from the job's input data and loads the icon with Glide. The ready or failed callback then
 * posts the notification, with or without the large icon. Tapping it opens MainActivity with the
 * uuid extra. The job thread blocks on a latch until one of those callbacks has run, so the work
 * finishes only after posting.
 */
package pcc.cleancleaner.app.alarms;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import pcc.cleancleaner.app.R;
import pcc.cleancleaner.app.activity.MainActivity;

public class MyWorker extends Worker {

    /**
     * Constructor with the signature WorkManager uses to create the worker.
     */
    public MyWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    /**
     * Builds and posts one notification; icon may be null, and uuid is passed on to MainActivity
     * when present.
     */
    private void showNotification(String title, String body, Bitmap icon, String uuid) {

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        // An empty uuid is still attached; only null skips the extra.
        if (uuid != null) {
            intent.putExtra("uuid", uuid);
        }

        // Brings an existing MainActivity to the top and finishes the activities above it, instead
        // of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The fixed request code gives every push the same pending intent: FLAG_UPDATE_CURRENT puts
        // this push's extras in it, and FLAG_ONE_SHOT means it can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 3548,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channel_id = getApplicationContext().getString(R.string.default_notification_channel_id);

        Uri uriSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
              getApplicationContext(), channel_id
        )
              .setSmallIcon(R.drawable.ic_notification)
              .setLargeIcon(icon)
              .setContentTitle(title)
              .setContentText(body)
              .setAutoCancel(true)
              .setSound(uriSound)
              .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; the channel id string also serves as the
        // channel's visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channel_id,
                    getApplicationContext().getString(R.string.default_notification_channel_id),
                    NotificationManager.IMPORTANCE_DEFAULT);

            Objects.requireNonNull(notificationManager)
                    .createNotificationChannel(notificationChannel);
        }

        // The fixed id 3548 makes each new push replace the previous notification rather than add
        // another.
        Objects.requireNonNull(notificationManager).notify(3548, builder.build());
    }

    @Override
    public Result doWork() {

        // A one-element array lets the anonymous callback store the bitmap in a local that must
        // stay effectively final.
        final Bitmap[] bitmap = new Bitmap[1];
        // Counted down once the notification is posted, which the work waits for.
        final CountDownLatch shown = new CountDownLatch(1);

        // The icon is loaded asynchronously; the notification is shown once loading ends
        Glide.with(getApplicationContext()).asBitmap().load
                (getInputData().getString("icon"))
              .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                  @Override
                  public void onResourceReady(Bitmap resource,
                                              Transition<? super Bitmap> transition) {
                      bitmap[0] = resource;
                      showNotification(getInputData().getString("title"),
                            getInputData().getString("body"), bitmap[0],
                            getInputData().getString("uuid"));
                      shown.countDown();
                  }

                  @Override
                  public void onLoadCleared(Drawable placeholder) {

                  }

                  // A failed load still posts the notification, just without a large icon, and
                  // releases the latch too.
                  @Override
                  public void onLoadFailed(Drawable errorDrawable) {
                      super.onLoadFailed(errorDrawable);

                      showNotification(getInputData().getString("title"),
                            getInputData().getString("body"), null,
                            getInputData().getString("uuid"));
                      shown.countDown();
                  }
              });

        // The notification is posted from a callback; the work ends once it is.
        try {
            shown.await();
        } catch (InterruptedException e) {
            // If the job thread is interrupted while waiting, the work reports failure even though
            // the notification may still be posted later.
            return Result.failure();
        }
        return Result.success();
    }
}
