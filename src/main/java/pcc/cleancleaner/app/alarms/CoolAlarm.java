/*
 * Handles the cool alarm broadcast by logging it and setting the app-wide cool manager's stored
 * value back to zero.
 */
package pcc.cleancleaner.app.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import pcc.cleancleaner.app.App;

public class CoolAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("CleanCleaner", "Cool alarm");

        App app = (App) context.getApplicationContext();
        app.getCoolManager().setStoredValue(0);
    }
}
