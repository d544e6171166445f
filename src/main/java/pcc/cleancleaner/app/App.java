/*
 * Sets up process-wide services when the application process starts, and hands out shared helper
 * objects. onCreate runs in every process: it registers the holder, gives each process its own
 * WebView data directory and starts AppMetrica. Only the main process builds the push client and
 * install-referrer handler, initializes Firebase, creates the remote-config and native-ad
 * managers, starts OneSignal, schedules the alarm, registers the battery receivers and observes
 * the process lifecycle. Each getter creates its helper on first call and keeps it in a field, and
 * helpers that take other helpers read those fields as they stand at that first call.
 */
package pcc.cleancleaner.app;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;

import core.AppHolder;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;

import pcc.cleancleaner.app.cleaning.BatterySource;
import pcc.cleancleaner.app.cleaning.BoostManager;
import pcc.cleancleaner.app.cleaning.CoolManager;
import pcc.cleancleaner.app.cleaning.JunkManager;
import pcc.cleancleaner.app.receivers.AlarmReceiver;
import pcc.cleancleaner.app.receivers.BatteryLevelReceiver;
import pcc.cleancleaner.app.receivers.PowerConnectionReceiver;
import pcc.cleancleaner.app.utilit.AnalyticsTracker;
import pcc.cleancleaner.app.utilit.InstallReferrerHandler;
import pcc.cleancleaner.app.utilit.NativeAdManager;
import pcc.cleancleaner.app.utilit.PaidAdLogger;
import pcc.cleancleaner.app.utilit.RemoteConfigManager;
import pcc.cleancleaner.app.utilit.RetentionTracker;
import pcc.cleancleaner.app.utilit.libnative.PushApiClient;

public class App extends Application implements LifecycleObserver {
    private InstallReferrerHandler installReferrerHandler;
    private RemoteConfigManager remoteConfigManager;
    private NativeAdManager nativeAdManager;
    private BatterySource batterySource;
    private CoolManager coolManager;
    private RetentionTracker retentionTracker;
    private BoostManager boostManager;
    private PaidAdLogger paidAdLogger;
    private AnalyticsTracker analyticsTracker;
    private PushApiClient pushApiClient;
    private JunkManager junkManager;

    /**
     * Written only by the lifecycle callbacks below, so it changes only in the main process, where
     * the observer is registered.
     */
    private boolean inBackground = false;

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
     * at once on registering and then each later change.
     */
    private void registerPowerReceiver(){
        registerReceiver(new PowerConnectionReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Registered separately from the power receiver on the same action, so each receiver gets
     * every battery broadcast.
     */
    private void registerBatteryReceiver(){
        registerReceiver(new BatteryLevelReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Sets a repeating alarm that sends AlarmReceiver a broadcast, starting at the next 17:38
     * local time.
     */
    private void scheduleAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute are set; seconds and milliseconds keep the current values.
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        calendar.set(Calendar.MINUTE, 38);
        // If 17:38 today has passed, the first trigger moves to tomorrow: at 18:00 it becomes
        // 17:38 the next day, while at 09:00 it stays 17:38 today.
        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            Log.d("CleanCleaner", "createNotification: +" + calendar.getTime());
        }
            Log.d("CleanCleaner", "createNotification: -" + calendar.getTime());
        Intent intentAlarm = new Intent(this, AlarmReceiver.class);
        // A fixed request code with FLAG_UPDATE_CURRENT returns the same PendingIntent on every
        // call, so setting the alarm again replaces the earlier one instead of adding a second.
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(App.this, 43126, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        // Inexact, so the system may shift and batch deliveries; after the first trigger it
        // repeats about every fifteen minutes and wakes the device because of RTC_WAKEUP.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent2);
    }

    /**
     * A process started without its own android:process name runs under the package name, so any
     * other name marks a secondary process.
     */
    private boolean isMainProcess() {
        return getPackageName().equals(getCurrentProcessName());
    }

    /**
     * Passes the analyticsTracker, pushApiClient and installReferrerHandler fields as they stand,
     * not through their getters, so any of them not yet created reaches PaidAdLogger as null.
     */
    public PaidAdLogger getPaidAdLogger() {
        if (paidAdLogger == null){
            paidAdLogger = new PaidAdLogger(analyticsTracker, pushApiClient, installReferrerHandler);
        }
        return paidAdLogger;
    }

    /**
     * Looks up this pid among the running processes; when the ActivityManager is missing or no
     * entry matches, it answers the package name, and isMainProcess then treats the process as the
     * main one.
     */
    public String getCurrentProcessName() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) return info.processName;
        }
        return getPackageName();
    }

    public JunkManager getJunkManager(){
        if (junkManager == null) {
            junkManager = new JunkManager(this);
        }
        return junkManager;
    }

    public AnalyticsTracker getAnalyticsTracker() {
        if (analyticsTracker == null){
            analyticsTracker = new AnalyticsTracker(this);
        }
        return analyticsTracker ;
    }

    public PushApiClient getPushApiClient() {
        if(pushApiClient == null){
            // Going through getAnalyticsTracker creates the tracker first if needed, so the client
            // never receives a null tracker.
            pushApiClient = new PushApiClient(this, getAnalyticsTracker());
        }
        return pushApiClient;
    }


    /**
     * Hashes input's bytes in the platform default charset and appends each digest byte through
     * Integer.toHexString; the empty string comes back only when MD5 is unavailable.
     */
    public String md5(String input) {
        String re = "";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte[] b = md.digest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                int a = b[i] & 255;
                buffer.append(Integer.toHexString(a));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return re;
    }

    public InstallReferrerHandler getInstallReferrerHandler() {
        if (installReferrerHandler == null){
            // Reads the pushApiClient field directly. Outside the main process it is null unless
            // getPushApiClient ran first.
            installReferrerHandler = new InstallReferrerHandler(this, getAnalyticsTracker(), pushApiClient);
        }
        return installReferrerHandler;
    }

    public BatterySource getBatterySource() {
        if (batterySource == null){
            batterySource = new BatterySource(this);
        }
        return batterySource;
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP shortly after the last activity of the process stops and
     * ON_START when the first one starts; App_LifecycleAdapter relays both here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d("CleanCleaner", "App backgrounded");
        inBackground = true;
        // App in background
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d("CleanCleaner", "App foregrounded");
        inBackground = false;
        // App in foreground
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("CleanCleaner", "App.onCreate()");
        // Runs in every process, ahead of all other setup.
        AppHolder.init(this);

        // From Android P a WebView data directory cannot be shared by two processes, so each
        // process gets a suffix from the MD5 of its name; this has to happen before the process
        // first uses a WebView.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(md5(getCurrentProcessName()));
        }

        // Создание объекта конфигурации библиотеки.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
// Инициализация AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), config);
// Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(this);

        if (isMainProcess()) {
            // Built before InstallReferrerHandler below, which receives this instance. Creating
            // installReferrerHandler first would hand it null.
            pushApiClient = new PushApiClient(this, getAnalyticsTracker());
            // Assigned directly, replacing any instance getInstallReferrerHandler made earlier in this
            // process. It comes before the ad helpers below, whose PaidAdLogger takes it.
            installReferrerHandler = new InstallReferrerHandler(this, getAnalyticsTracker(), pushApiClient);
            // Firebase is initialized before the managers below are created.
            FirebaseApp.initializeApp(this);




            // Both managers are created eagerly here rather than on first use.
            getRemoteConfigManager();
            getNativeAdManager();

            // Shows pushes as notifications even while the app is in focus, and drops the
            // subscription when the user turns notifications off.
            OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
            scheduleAlarm();
            registerBatteryReceiver();
            registerPowerReceiver();
            // Added last, so the foreground and background callbacks fire only in the main
            // process.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        } else {
            // Other processes get no push client, ads, alarm or receivers; they only report the
            // start to AppMetrica.
            YandexMetrica.reportEvent("starting_from_another_process");
        }

    }



    /**
     * Like getPaidAdLogger, this takes pushApiClient and installReferrerHandler as they are stored
     * at first call.
     */
    public RetentionTracker getRetentionTracker() {
        if (retentionTracker == null) {
            retentionTracker = new RetentionTracker(this, getAnalyticsTracker(), pushApiClient, installReferrerHandler);
        }
        return retentionTracker;
    }

    public CoolManager getCoolManager() {
        if (coolManager == null){
            coolManager = new CoolManager(this);
        }
        return coolManager;
    }

    public NativeAdManager getNativeAdManager() {
        if (nativeAdManager == null){
            nativeAdManager = new NativeAdManager(this);
        }
        return nativeAdManager;
    }

    public RemoteConfigManager getRemoteConfigManager() {
        if (remoteConfigManager == null){
            remoteConfigManager = new RemoteConfigManager();
        }
        return remoteConfigManager;
    }

    public BoostManager getBoostManager() {
        if (boostManager == null){
            boostManager = new BoostManager(this);
        }
        return boostManager;
    }
}
