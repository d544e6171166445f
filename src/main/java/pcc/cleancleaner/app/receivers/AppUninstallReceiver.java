/*
 * Reacts to a package broadcast by looking up that package's name and size in InstalledAppCache.
 * Two seconds later, NotificationSender posts an uninstall notification. A package missing from
 * the cache is reported as "Application" with size 0.
 */
package pcc.cleancleaner.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

import pcc.cleancleaner.app.utilit.InstalledAppCache;

public class AppUninstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AppUninstall", "onReceive");
        // The intent data is a package URI, and its scheme-specific part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        InstalledAppCache appCache = new InstalledAppCache(context);
        ArrayList<InstalledAppCache.AppInfo> list = (ArrayList<InstalledAppCache.AppInfo>) appCache.loadAppCache();
        String appName = "Application";
        long appSize=0;
        // The loop does not stop at the first hit, so if the cache lists the package more than
        // once, the last entry wins.
        for (int appCounter = 0; appCounter < list.size(); appCounter++) {
            if (packageName.equals(list.get(appCounter).getPackageName2())) {
                appName = list.get(appCounter).getAppName();
                appSize = list.get(appCounter).getSize();
                Log.d("AppUninstall", "onReceive: " + list.get(appCounter).getAppName() + "\n" + list.get(appCounter).getSize());
            }
        }

        // The lambda needs effectively final copies of the values the loop may have changed.
        Long finalAppSize = appSize;
        String finalAppName = appName;
        // The Handler binds to the looper of the thread running onReceive, and the delayed post
        // runs after onReceive has returned.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            NotificationSender sender = new NotificationSender();
            sender.notifyUninstall(context, 2130903047, finalAppName, finalAppSize, NotificationSender.NotificationTrigger.UNINSTALL);
        }, 2000);
    }
}
