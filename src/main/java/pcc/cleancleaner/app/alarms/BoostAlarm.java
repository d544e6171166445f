/*
 * Handles the boost alarm broadcast by logging it and resetting the app-wide boost manager taken
 * from the application object.
 */
package pcc.cleancleaner.app.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import pcc.cleancleaner.app.App;

public class BoostAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("CleanCleaner", "Boost alarm");

        App app = (App) context.getApplicationContext();
        app.getBoostManager().reset();
    }
}
