/*
 * Reports day-1, day-3 and day-7 retention milestones. The first call stores the current time as
 * the install time. Each checkRetention counts whole days since then and compares the result with
 * "last_retained_day" in "retention_prefs". When a milestone has been crossed, it sends a device
 * stat through PushApiClient with the referrer's conversion and server ids. On success it logs an
 * analytics event and stores the current day.
 */
package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import pcc.cleancleaner.app.utilit.libnative.PushApiClient;

public class RetentionTracker {
    private final Context context;
    private final AnalyticsTracker analytics;
    private final InstallReferrerHandler installReferrerHandler;
    private final PushApiClient pushApiClient;
    private final SharedPreferences prefs;

    public RetentionTracker(Context context, AnalyticsTracker analytics, PushApiClient pushApiClient,
                            InstallReferrerHandler installReferrerHandler) {
        this.context = context;
        this.analytics = analytics;
        this.pushApiClient = pushApiClient;
        this.installReferrerHandler = installReferrerHandler;
        prefs = context.getSharedPreferences("retention_prefs", Context.MODE_PRIVATE);
    }

    private enum RetentionDay {RETENTION1, RETENTION3, RETENTION7}

    /**
     * Maps each milestone to the event name sent to PushApiClient; RETENTION7 is covered by the
     * default branch.
     */
    private String eventNameFor(RetentionDay day) {
        switch (day) {
            case RETENTION1:
                return "event3";
            case RETENTION3:
                return "event4";
            default:
                return "event5";
        }
    }

    /**
     * The largest milestone is checked first, so a jump from day 0 to day 8 reports only
     * RETENTION7 and never 1 or 3; RETENTION1 needs last to be exactly 0.
     */
    private RetentionDay getRetentionDay(int last, int current) {
        if (last < 7 && current >= 7) return RetentionDay.RETENTION7;
        if (last < 3 && current >= 3) return RetentionDay.RETENTION3;
        if (last == 0 && current >= 1) return RetentionDay.RETENTION1;
        return null;
    }

    private void onRetainedDay(int day) {
        saveLastRetainedDay(day);
    }

    private void logAndRun(RetentionDay day, Runnable after) {
        // The analytics event name is the lowercase enum name, for example "retention3".
        analytics.logEvent(day.toString().toLowerCase());
        after.run();
    }

    /**
     * A stored 0 means "not yet recorded", so days are counted from the first call, not from the
     * real install.
     */
    private long getInstallTime() {
        long installTime = prefs.getLong("install_time", 0);
        if (installTime == 0) {
            installTime = System.currentTimeMillis();
            prefs.edit().putLong("install_time", installTime).apply();
        }
        return installTime;
    }

    /**
     * No failure callback is given, so a failed send leaves "last_retained_day" unchanged and the
     * same milestone is retried on the next check.
     */
    private void sendRetentionStat(RetentionDay day, Runnable onSuccess) {
        Runnable wrappedSuccess = () -> logAndRun(day, onSuccess);
        pushApiClient.sendDeviceStat(
                installReferrerHandler.getConversionId(),
                installReferrerHandler.getServerId(),
                eventNameFor(day),
                wrappedSuccess,
                null
        );
    }

    private void saveLastRetainedDay(int day) {
        prefs.edit().putInt("last_retained_day", day).apply();
    }

    public void checkRetention() {
        // Integer division keeps only whole days, so 36 hours since install gives day 1.
        int currDay = (int) ((System.currentTimeMillis() - getInstallTime()) / TimeUnit.DAYS.toMillis(1));
        int lastRetainedDay = prefs.getInt("last_retained_day", 0);
        RetentionDay day = getRetentionDay(lastRetainedDay, currDay);
        if (day != null) {
            sendRetentionStat(day, () -> onRetainedDay(currDay));
        } else {
            // With no milestone crossed, the current day is still stored; for example, after day 1
            // is reported, a check on day 2 stores 2 and nothing is sent until day 3.
            saveLastRetainedDay(currDay);
        }
    }
}
