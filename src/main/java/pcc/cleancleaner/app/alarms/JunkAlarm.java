/*
 * Handles the junk alarm broadcast by logging it, marking the shared junk manager's scan as
 * unfinished, and then asking that manager to update its stats.
 */
package pcc.cleancleaner.app.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import pcc.cleancleaner.app.App;
import pcc.cleancleaner.app.cleaning.JunkManager;

public class JunkAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("CleanCleaner", "Junk alarm");

        App app = (App) context.getApplicationContext();

        JunkManager manager = app.getJunkManager();
        manager.setScanFinished(false);
        manager.updateStats();
    }
}
