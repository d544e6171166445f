/*
 * Reacts to apps being installed, replaced or removed by posting notifications built from remote
 * templates, and manages the FCM token used for push. The constructor registers both broadcast
 * receivers, stores the install time in a static field and creates the token store. The static
 * install time and the "pnc_prefs" preferences are shared by the static helpers and the nested
 * activity callbacks. A periodic WorkManager job calls fetchToken while the token is missing or
 * stale, and a stale token leads to SPP configuration from remote config. The nested callbacks
 * mark the unlock action as used two seconds after a tracked activity stops, unless it resumed
 * meanwhile.
 */
package com.lanbelix.sdk.push;

import appinfo.AppInfo;
import appinfo.AppInfoProvider;

import receivers.PackageChangeReceiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanbelix.sdk.notifications.AppUnlockReceiver;

import notifier.NotificationConfig;
import notifier.NotificationSender;

import callbacks.PushCallback;
import lifecycle.ActivityCallbacksAdapter;
import install.InstallTimeHelper;
import core.Analytics;
import unlock.FcmTokenStore;
import unlock.UnblockDialog;
import unlock.UnlockScreenLauncher;
import unlock.UnlockTracker;
import templates.TemplateProvider;
import config.ConfigProvider;
import logging.EventTracker;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UnknownFormatConversionException;
import java.util.concurrent.TimeUnit;

public class PushManager {

    private final Context context;
    private final AppInfoProvider appInfoProvider;
    private final PushCallback callback;
    private final FcmTokenStore tokenStore;

    public PushManager(Context context, AppInfoProvider appInfoProvider, PushCallback callback) {
        this.context = context;
        this.appInfoProvider = appInfoProvider;
        this.callback = callback;
        // Each new instance registers another pair of receivers on the given context, and none is
        // unregistered here.
        registerPackageReceiver();
        registerUnlockReceiver();
        // installTime is static and reset by every construction. Before the first construction it
        // is 0, so isActionUsedOrExpired returns true, because the current millis minus 0 exceeds
        // one day.
        installTime = InstallTimeHelper.instance.getInstallTime(context);
        this.tokenStore = new FcmTokenStore(context);
    }

    /**
     * Uses the Analytics context rather than an instance context, so the static helpers work
     * without a PushManager.
     */
    private static SharedPreferences getPrefs() {
        return Analytics.instance().getContext().getSharedPreferences("pnc_prefs", Context.MODE_PRIVATE);
    }

    private void registerUnlockReceiver() {
        final AppUnlockReceiver appUnlockReceiver = new AppUnlockReceiver();
        // USER_PRESENT is broadcast after the user dismisses the keyguard.
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(appUnlockReceiver, intentFilter);
    }

    private void registerPackageReceiver() {
        final PackageChangeReceiver packageChangeReceiver = new PackageChangeReceiver();
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" URI, so without this data scheme the filter would
        // match none of the three actions.
        intentFilter.addDataScheme("package");
        context.registerReceiver(packageChangeReceiver, intentFilter);
    }

    /**
     * On failure nothing is stored, so the next worker run calls fetchToken and requests the token
     * again.
     */
    private void onTokenTaskComplete(Task<String> task) {
        if (task.isSuccessful()) {
            EventTracker.forTag("Fcm").log("Token is retrieved: %s", task.getResult());
            saveToken(task.getResult());
        } else {
            callback.onError("error_get_token");
            EventTracker.forTag("Fcm").log("Token retrieving is failed");
        }
    }

    private void saveToken(String token) {
        tokenStore.save(token);
        // SPP is configured only when the store reports the token stale after the save.
        if (tokenStore.isStale()) configureSpp();
    }

    private static long installTime;

    public static void setActionUsed(boolean used) {
        getPrefs().edit().putBoolean("pnc_action_used", used).apply();
    }

    public static boolean isActionUsedOrExpired() {
        // Expiry is measured from install time. For example, an app installed 25 hours ago returns
        // true whatever the stored flag says.
        if (System.currentTimeMillis() - installTime > TimeUnit.DAYS.toMillis(1)) {
            return true;
        }
        //Если флага нет, он вернём false
        return getPrefs().getBoolean("pnc_action_used", false);
    }

    private void configureSpp() {
        final Map<String, String> remoteValues = Analytics.instance().getRemoteConfig().getValues();
        // A missing "spp" key leaves 0. A present but null value throws from requireNonNull, and a
        // non-numeric value throws NumberFormatException.
        int sbsPrivate = 0;
        if (remoteValues.containsKey("spp")) {
            final String sbsPrivateRemote = remoteValues.get("spp");
            sbsPrivate = Integer.parseInt(Objects.requireNonNull(sbsPrivateRemote));
        }
        Analytics.instance().getSppManager().configure(tokenStore, sbsPrivate);
    }

    public void showUnblockIfDue(final Context context) {
        // Both gaps must be at least five hours. lastShown defaults to 0, so the first dialog
        // appears once the install is five hours old, and each later one comes five hours after
        // the previous.
        if (System.currentTimeMillis() - installTime >= TimeUnit.HOURS.toMillis(5)) {
            final long lastShown = getPrefs().getLong("UNBLOCK_HAS_SHOWN", 0);
            if (System.currentTimeMillis() - lastShown >= TimeUnit.HOURS.toMillis(5)) {
                new UnblockDialog().show(context);
                // The timestamp is written only after show returns, so a throwing show leaves the
                // dialog due again.
                getPrefs().edit().putLong("UNBLOCK_HAS_SHOWN", System.currentTimeMillis()).apply();
            }
        }
    }

    public void scheduleTokenWorker() {
        // Scheduling happens only when the token is missing or stale. Otherwise no worker is
        // enqueued, and a running one keeps going until cancelTokenWorker.
        if (tokenStore.getToken() == null || tokenStore.isStale()) {
            EventTracker.forTag("Fcm").log("Start fcm worker");
            // 15 minutes is the shortest period WorkManager allows. The job runs only while a
            // network is connected.
            final PeriodicWorkRequest work =
                    new PeriodicWorkRequest.Builder(RetrieveFirebaseTokenWorker.class, 15, TimeUnit.MINUTES)
                            .setInitialDelay(5, TimeUnit.SECONDS)
                            .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .addTag("fcm_token_worker_tag")
                            .build();

            // KEEP leaves an existing "fcm_token_worker" schedule untouched, so repeated calls do
            // not restart its timer.
            WorkManager
                    .getInstance(context)
                    .enqueueUniquePeriodicWork("fcm_token_worker", ExistingPeriodicWorkPolicy.KEEP, work);
        }
    }

    public void onPackageAdded(Intent intent) {
        // The scheme-specific part of "package:com.foo" is "com.foo". getData is dereferenced
        // without a check.
        final String appPackage = intent.getData().getSchemeSpecificPart();
        String appName = "Application";
        long appRunTime = 0;

        Drawable appIcon = null;
        // An unknown package keeps the defaults: name "Application", run time 0 and a null icon.
        final AppInfo appInfo1 = appInfoProvider.getAppInfo(appPackage);
        if (appInfo1 != null) {
            try {
                appName = appInfo1.name;
                appRunTime = appInfo1.durationNanos;
                appIcon = appInfo1.icon;
            } catch (UnknownFormatConversionException e) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(appInfo1.name));
            }
            Log.d("ExampleKit", "onReceive: " + appName + "\n" + appRunTime);

        }
        // The remote format gets the app name as its single argument, for example "%s was
        // installed" with "Foo" gives "Foo was installed".
        final TemplateProvider.Template remoteConfigTemplate = TemplateProvider.instance.get(Analytics.instance().getTemplateConfig().getAddedKey());
        // A remote format that doesn't fit a single string argument is recorded, and nothing is
        // sent.
        final String formattedMessage;
        try {
            formattedMessage = String.format(remoteConfigTemplate.getFormat(), appName);
        } catch (IllegalFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }
        // A copy of the remote template that keeps its title, channel, priority and icon but
        // carries the formatted text as its format.
        final TemplateProvider.Template template =
                new TemplateProvider.Template(remoteConfigTemplate.getTitle(),
                        remoteConfigTemplate.getChannel(),
                        formattedMessage,
                        remoteConfigTemplate.getPriority(),
                        remoteConfigTemplate.getIconRes()
                );

        Map<String, Drawable> icons = new HashMap<>();
        // Keyed by package name, and the icon may be null when the package was unknown.
        icons.put(appPackage, appIcon);
        new NotificationSender(new NotificationConfig()).send(context, icons, template);
    }


    public void onPackageRemoved(Intent intent) {
        final String appPackage = intent.getData().getSchemeSpecificPart();
        final AppInfo appInfo1 = appInfoProvider.getAppInfo(appPackage);
        String appName = "Application";
        long appRunTime = 0;
        Drawable appIcon = null;
        if (appInfo1 != null) {
            appName = appInfo1.name;
            appRunTime = appInfo1.durationNanos;
            appIcon = appInfo1.icon;
            Log.d("ExampleKit", "onReceive: " + appName + "\n" + appRunTime);

        }

        final String tag = "TAG";
        Log.d(tag, "activityUninstall: " + appName);

        // Without a known run time, a random value from 5 to 15 is shown
        final int appRunTimeMin;
        if (appRunTime == 0) {
            final Random r = new Random();
            final int low = 5;
            final int high = 15;
            // nextInt(11) gives 0 to 10, so adding 5 yields 5 to 15 inclusive.
            appRunTimeMin = r.nextInt(high - low + 1) + low;

        } else {
            // toMinutes truncates: 90 seconds of nanos gives 1, and anything under a minute gives
            // 0.
            appRunTimeMin = (int) TimeUnit.NANOSECONDS.toMinutes(appRunTime);
        }

        final TemplateProvider.Template remoteConfigTemplate = TemplateProvider.instance.get(Analytics.instance().getTemplateConfig().getRemovedKey());
        final String format = remoteConfigTemplate.getFormat();
        final String formattedMessage;
        // The run time is passed only when the template has a %d slot, so every %d gets an
        // argument. A format that doesn't fit these arguments is recorded, and nothing is sent.
        try {
            // The check is a literal substring match. "%1$d" does not contain "%d", so only the
            // name is passed and formatting fails. With "%d %s", the name meets %d and the
            // conversion fails too, and both failures are recorded.
            if (format.contains("%d")) {
                formattedMessage = String.format(format, appName, appRunTimeMin);
            } else {
                formattedMessage = String.format(format, appName);
            }
        } catch (IllegalFormatException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }
        final TemplateProvider.Template template =
                new TemplateProvider.Template(remoteConfigTemplate.getTitle(),
                        remoteConfigTemplate.getChannel(),
                        formattedMessage,
                        remoteConfigTemplate.getPriority(),
                        remoteConfigTemplate.getIconRes()
                );
        Map<String, Drawable> icons = new HashMap<>();
        icons.put(appPackage, appIcon);

        final NotificationConfig config = new NotificationConfig();
        new NotificationSender(config).sendWithIcon(context, icons, template);

    }

    public void showUnlockScreen() {
        UnlockScreenLauncher.instance.launch(context);
    }

    public AppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    public void onTokenRefreshed(String token) {
        // renew is true only when no token was stored before. Replacing an existing token
        // schedules the worker, which is enqueued only if the store now reports the token missing
        // or stale.
        final boolean renew = tokenStore.getToken() == null;
        tokenStore.save(token);
        if (!renew) scheduleTokenWorker();
    }

    /**
     * Called by RetrieveFirebaseTokenWorker on each run. With no token, an asynchronous request
     * hands off to onTokenTaskComplete. A stale stored token configures SPP directly, and a fresh
     * one does nothing.
     */
    void fetchToken() {
        if (tokenStore.getToken() == null) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onTokenTaskComplete);
        } else if (tokenStore.isStale()) {
            configureSpp();
        }
    }


    public void cancelTokenWorker() {
        EventTracker.forTag("Fcm").log("Cancel fcm worker");
        // Cancels by the tag added in scheduleTokenWorker, which stops the periodic job.
        WorkManager.getInstance(context).cancelAllWorkByTag("fcm_token_worker_tag");
    }

    /**
     * Lifecycle callbacks bound to one activity. A pending unlock mark is dropped if that activity
     * resumes within the delay.
     */
    public static class UnlockActivityCallbacks extends ActivityCallbacksAdapter {
        private final Activity targetActivity;
        /**
         * True while the target activity is in the foreground. It is read by the delayed task, so
         * that task sees the latest value.
         */
        private boolean resumed;

        public UnlockActivityCallbacks(Activity activity) {
            this.targetActivity = activity;
        }

        // Skipped if the activity came back to the foreground during the delay
        private void showUnlockOnce(final Activity activity) {
            if (!resumed) {
                // Setting the used flag makes isActionUsedOrExpired return true, so later stops of
                // the activity post no further task.
                UnlockTracker.instance.markShown(activity);
                setActionUsed(true);
            }
        }

        @Override
        public void onActivityResumed(final @NonNull Activity activity) {
            // Callbacks from other activities are ignored.
            if (activity.equals(targetActivity)) {
                resumed = true;
            }
        }

        @Override
        public void onActivityStopped(final @NonNull Activity activity) {
            if (activity.equals(targetActivity)) {
                resumed = false;
                if (!isActionUsedOrExpired() && ConfigProvider.get().isEnabled()) {
                    // new Handler() binds to the calling thread's looper, the main thread for
                    // lifecycle callbacks. The 2000 ms delay gives onActivityResumed time to set
                    // resumed.
                    new Handler().postDelayed(() -> showUnlockOnce(activity), 2000L);
                }
            }
        }
    }

}
