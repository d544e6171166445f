/*
 * Broadcast receiver that logs the alarm and runs the junk clean through the shared Analytics
 * instance's scheduler.
 */
package com.lanbelix.sdk.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import core.Analytics;

public class JunkAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TerraSDK", "Junk alarm");
        Analytics.getInstance().getScheduler().getJunk().clean();
    }
}
