/*
 * Broadcast receiver that logs the alarm and starts the boost task from the shared Analytics
 * instance's scheduler.
 */
package com.lanbelix.sdk.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import core.Analytics;

public class BoostAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TerraSDK", "Boost alarm");
        Analytics.getInstance().getScheduler().getBoost().start();
    }
}
