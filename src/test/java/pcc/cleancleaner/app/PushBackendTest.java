/*
 * Robolectric tests that drive the app's push, token, ad-revenue, referrer and purchase code
 * against a loopback BackendServer and check what reaches it. Each test gets a fresh server in
 * startBackend, and the app finds it through the backend.url system property, which stopBackend
 * clears again. Tests call app entry points (service callbacks, the App's clients, MainActivity)
 * and then poll with Screens.await, which keeps running the main looper while background requests
 * finish. Assertions read the server's recorded requests by action path, the shadow
 * NotificationManager and shared preferences.
 */
package pcc.cleancleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import backendstub.BackendServer;
import pcc.cleancleaner.app.activity.MainActivity;
import pcc.cleancleaner.app.alarms.MyFirebaseMessagingService;
import pcc.cleancleaner.app.alarms.MyWorker;
import pcc.cleancleaner.app.utilit.InstallReferrerHandler;
import pcc.cleancleaner.app.utilit.libnative.PushApiClient;

@RunWith(RobolectricTestRunner.class)
public class PushBackendTest {
    /**
     * A new server per test; its recorded requests are what the assertions read.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        // Points the app at this server; it must be set before the test body sends anything.
        System.setProperty("backend.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so that a URL left by one test, including the one the last test sets by hand,
        // does not reach the next.
        System.clearProperty("backend.url");
    }

    @Test
    public void theShownPushIsTheLaterOneAndOpeningItReportsItsClick() throws Exception {
        // What the androidx.startup provider of the manifest does on a device, where its
        // meta-data is read; Robolectric leaves WorkManager to the test.
        androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Two pushes sent in order, B then C. Both are expected under notification id 3548, so C
        // must replace B.
        for (String uuid : new String[]{"B", "C"}) {
            Bundle payload = new Bundle();
            // The gcm.n.* keys carry the notification part of the RemoteMessage; uuid rides along
            // as plain data.
            payload.putString("gcm.n.e", "1");
            payload.putString("gcm.n.title", "Hello " + uuid);
            payload.putString("gcm.n.body", "Clean your phone");
            payload.putString("uuid", uuid);
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                    .onMessageReceived(new RemoteMessage(payload));
            // Waits until the title shows this push's uuid, so B is posted before C is sent and C
            // is then seen replacing it.
            Screens.await(() -> shadowOf(manager).getNotification(3548) != null && ("Hello " + uuid)
                    .equals(shadowOf(manager).getNotification(3548).extras.getString(Notification.EXTRA_TITLE)));
        }
        Notification push = shadowOf(manager).getNotification(3548);
        // The push must be posted on the channel named by the default_notification_channel_id
        // string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id), push.getChannelId());

        // Fires the notification's PendingIntent. Robolectric records the activity it starts
        // instead of launching it, so the test builds MainActivity from that intent itself.
        push.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, opened).setup();
        // Opening MainActivity with that intent should report the click; the await covers the
        // request's trip to the server on another thread.
        Screens.await(() -> !backend.received("push-click").isEmpty());
        // The click must report C, the push that is shown, not B.
        assertEquals("C", backend.received("push-click").get(0).body.optString("uuid"));
    }

    @Test
    public void aPushsWorkEndsOnlyOnceItsNotificationIsPosted() throws Exception {
        androidx.work.Data input = new androidx.work.Data.Builder().putString("title", "Hello")
                .putString("body", "Clean your phone").putString("icon", "null").putString("uuid", "D").build();
        MyWorker worker = new MyWorker(RuntimeEnvironment.getApplication(), new androidx.work.WorkerParameters(UUID.randomUUID(),
                input, List.of(), new androidx.work.WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
        // doWork is synchronous, so it runs on a second thread while this thread, which drives the
        // main looper, stays free to run what the worker waits for.
        FutureTask<androidx.work.ListenableWorker.Result> work = new FutureTask<>(worker::doWork);
        new Thread(work).start();
        // The icon's load ends on the main thread, which has not run yet.
        Thread.sleep(500);
        // Half a second with the main looper not idled must not be enough: the worker may not
        // return before its notification exists.
        assertFalse(work.isDone());
        // await idles the main looper, which lets the icon load finish and doWork return.
        Screens.await(work::isDone);
        assertEquals(androidx.work.ListenableWorker.Result.success(), work.get());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The worker posts under the same id 3548 as a push delivered through the messaging
        // service.
        assertEquals("Hello", shadowOf(manager).getNotification(3548).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aNewTokenReachesTheBackendSigned() {
        // onNewToken is called directly on a created service instance.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-7");
        // The test waits on the app's own success flag in the fcm_token preferences rather than on
        // the server.
        Screens.await(() -> RuntimeEnvironment.getApplication().getSharedPreferences("fcm_token", 0)
                .getBoolean("token_success", false));
        // The server records a request only after its headers and signature check out, so this
        // record also proves the request was signed.
        assertEquals("token-7", backend.received("fcm").get(0).body.optString("token"));
    }

    @Test
    public void aPaidAdIsReportedInDollarsForTheReferrersConversion() {
        App app = (App) RuntimeEnvironment.getApplication();
        // A conversion id stored beforehand in source_prefs; the report must carry it in type.
        app.getSharedPreferences("source_prefs", 0).edit().putString("cnv_id_string", "cnv-1").apply();
        // The ad value comes from MobileAds.placeholderValue(); the test expects it reported as
        // 0.001 in count.
        app.getPaidAdLogger().logPaidAd(com.google.android.gms.ads.MobileAds.placeholderValue(), null);
        Screens.await(() -> !backend.received("device-stat").isEmpty());
        org.json.JSONObject stat = backend.received("device-stat").get(0).body;
        assertEquals("cnv-1", stat.optString("type"));
        // The deviceId field is expected to hold the text event2.
        assertEquals("event2", stat.optString("deviceId"));
        assertEquals(0.001, stat.optDouble("count"), 1e-9);
    }

    @Test
    public void aReferredInstallKeepsItsSourceAndSendsItsPostback() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Makes the Play Store package present and resolvable for the referrer bind intent, so the
        // install-referrer client finds a service to bind.
        FakePlayStore.installStoreApp();
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // The Play Store's referrer service; a stray '%' leaves the referrer undecoded.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                // From the assertions below: src=ads becomes the stored source, sen makes hasSenId
                // true, and cnv_id=c1 is sent as type.
                details.putString("install_referrer", "src=ads&sen=s1&cnv_id=c1&off=100%");
                return details;
            }
        });

        // A list, not a boolean, so the listener lambda can record completion for await to read.
        List<Boolean> done = new ArrayList<>();
        // Nothing else is called on the handler, so building it or setting its listener must start
        // the lookup.
        InstallReferrerHandler referrer = new InstallReferrerHandler(app, app.getAnalyticsTracker(), app.getPushApiClient());
        referrer.setReferrerListener(() -> done.add(true));
        // Both the listener call and the postback must have arrived.
        Screens.await(() -> !done.isEmpty() && !backend.received("device-stat").isEmpty());
        assertEquals("ads", app.getSharedPreferences("source_prefs", 0).getString("source_string", null));
        assertTrue(referrer.hasSenId());
        assertEquals("c1", backend.received("device-stat").get(0).body.optString("type"));
    }

    @Test
    public void aPurchaseCheckIsAnsweredFromTheRegisteredPurchases() {
        PushApiClient api = ((App) RuntimeEnvironment.getApplication()).getPushApiClient();
        List<Boolean> registered = new ArrayList<>();
        // The callback fires once registration is done, so the checks below find the purchase
        // recorded.
        api.registerSubscription("order-1", "yearly", 1700000000, "purchase-token", "cnv-1", "srv-1", () -> registered.add(true));
        Screens.await(() -> !registered.isEmpty());
        List<Boolean> answers = new ArrayList<>();
        // Two checks are sent back to back and their answers may come in either order, hence
        // contains rather than positions.
        api.verifySubscription("yearly", "purchase-token", "cnv-1", "srv-1", answers::add);
        api.verifySubscription("yearly", "other-token", "cnv-1", "srv-1", answers::add);
        Screens.await(() -> answers.size() == 2);
        assertTrue(answers.contains(true));
        assertTrue(answers.contains(false));
    }

    @Test
    public void aCheckThatFailsOrCannotBeReadCountsAsValid() throws Exception {
        PushApiClient api = ((App) RuntimeEnvironment.getApplication()).getPushApiClient();
        List<Boolean> answers = new ArrayList<>();
        // With the server down the check's request fails, yet an answer must still come, and it
        // must be true.
        backend.stop();
        api.verifySubscription("yearly", "purchase-token", "cnv-1", "srv-1", answers::add);
        Screens.await(() -> answers.size() == 1);

        // A second server that answers 200 with a body that is not JSON, so reading the reply
        // fails.
        HttpServer garbled = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        garbled.createContext("/", exchange -> {
            byte[] body = "not json".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        garbled.start();
        // Repointed mid-test; the next check must go to the new port. stopBackend's clearProperty
        // removes this value afterwards.
        System.setProperty("backend.url", "http://127.0.0.1:" + garbled.getAddress().getPort() + "/");
        api.verifySubscription("yearly", "purchase-token", "cnv-1", "srv-1", answers::add);
        Screens.await(() -> answers.size() == 2);
        garbled.stop(0);
        // Both failures give true: a check that cannot be completed counts the purchase as valid.
        assertEquals(List.of(true, true), answers);
        assertFalse(answers.contains(false));
    }
}
