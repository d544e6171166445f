/*
 * Stands in for the Play Store billing service inside Robolectric. install adds the store package
 * and declares the billing service with its BIND intent filter. It then makes a bindService to
 * that component return this binder. Calls on the binder land on the interface methods, which
 * answer from three lists: buyRequests, filled by buy calls, and purchaseJson and signatures,
 * filled together by addPurchase. install must run before the app binds to billing, which in the
 * tests means before launch.
 */
package pcc.cleancleaner.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzd;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the Play Store's billing service, which Robolectric lacks, answering the billing
 * library through its service interface. It sells the three products, reports the purchases the
 * test gives it, and records which products a purchase flow was started for. A started purchase
 * is never completed: the user stays unpaid unless the test hands in a purchase.
 */
final class FakePlayStore extends Binder implements zzd {
    /**
     * Product ids in the order their purchase flows were asked for; tests read it after waiting
     * for it to fill.
     */
    final List<String> buyRequests = new ArrayList<>();
    /**
     * Purchase JSON strings; entry i pairs with entry i of signatures.
     */
    final ArrayList<String> purchaseJson = new ArrayList<>();
    final ArrayList<String> signatures = new ArrayList<>();

    private FakePlayStore() {
        // Binder.attachInterface registers this object under that descriptor, so
        // queryLocalInterface with it returns this object itself rather than a proxy.
        attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    /** Installs the Play Store app itself, in a version that serves the install referrer too. */
    static void installStoreApp() {
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        vending.versionCode = 80837300;
        vending.applicationInfo = new ApplicationInfo();
        vending.applicationInfo.packageName = vending.packageName;
        // Marked as a system app, with a system apk path.
        vending.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        vending.applicationInfo.publicSourceDir = "/system/priv-app/Phonesky.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vending);
    }

    /** Installs the store for this test's app. */
    static FakePlayStore install() {
        FakePlayStore store = new FakePlayStore();
        Context app = RuntimeEnvironment.getApplication();
        // The component this fake answers for.
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        installStoreApp();
        // Declares the service and its BIND intent filter so that resolving that intent finds the
        // component.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // Any bindService to this component receives this store as its binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, store);
        return store;
    }

    void addPurchase(String productId, String token) {
        // Builds a purchase record for productId and token with purchaseState 0, acknowledged and
        // auto-renewing, and a fixed order id and purchase time.
        purchaseJson.add("{\"orderId\":\"GPA.0001\",\"packageName\":\"pcc.cleancleaner.app\",\"productId\":\""
                + productId + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\""
                + token + "\",\"acknowledged\":true,\"autoRenewing\":true}");
        // A fixed signature string is added alongside, so both lists always have the same length.
        signatures.add("signature");
    }

    private static Bundle ok() {
        Bundle bundle = new Bundle();
        // Every Bundle this class returns starts from here with RESPONSE_CODE 0.
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    private static Bundle skuDetails(Bundle request) {
        Bundle bundle = ok();
        ArrayList<String> details = new ArrayList<>();
        // One JSON entry per requested id, with price = id length + 0.99 dollars and micros =
        // length × 1,000,000 + 990,000: "yearly" gives "$6.99" and 6990000.
        for (String sku : request.getStringArrayList("ITEM_ID_LIST")) {
            details.add("{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"$" + (sku.length() + 0.99)
                    + "\",\"price_amount_micros\":" + (sku.length() * 1000000 + 990000)
                    + ",\"price_currency_code\":\"USD\",\"title\":\"" + sku + "\",\"description\":\"" + sku + "\"}");
        }
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    private Bundle purchases() {
        Bundle bundle = ok();
        ArrayList<String> skus = new ArrayList<>();
        // The regex keeps only the productId value, so the purchase added as "yearly" gives
        // "yearly".
        for (String json : purchaseJson) skus.add(json.replaceAll(".*\"productId\":\"([^\"]*)\".*", "$1"));
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        // The lists are copied, so a later addPurchase does not change a Bundle already returned.
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchaseJson));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(signatures));
        return bundle;
    }

    private Bundle buyIntent(String sku) {
        // Each buy call records its product before answering.
        buyRequests.add(sku);
        Bundle bundle = ok();
        // The answer is an immutable activity PendingIntent for the PURCHASE action. Nothing here
        // adds to purchaseJson, so a started purchase is never reported back.
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /**
     * The methods that return int all answer 0.
     */
    @Override public int zza(int api, String pkg, String token) { return 0; }
    @Override public int zzb(int api, String pkg, String type) { return 0; }
    @Override public int zzc(int api, String pkg, String type, Bundle extras) { return 0; }
    @Override public Bundle zzd(int api, String pkg, String token, Bundle extras) { return ok(); }
    @Override public Bundle zze(int api, String pkg, String token, Bundle extras) { return ok(); }
    /**
     * zzf, zzg and zzm each record the given product and return a buy intent.
     */
    @Override public Bundle zzf(int api, String pkg, String sku, String type, String payload) { return buyIntent(sku); }
    @Override public Bundle zzg(int api, String pkg, String sku, String type, String payload, Bundle extras) { return buyIntent(sku); }
    /**
     * zzh, zzi and zzj return the purchase list whatever type or token they are given.
     */
    @Override public Bundle zzh(int api, String pkg, String type, String token, Bundle extras) { return purchases(); }
    @Override public Bundle zzi(int api, String pkg, String type, String token) { return purchases(); }
    @Override public Bundle zzj(int api, String pkg, String type, String token, Bundle extras) { return purchases(); }
    /**
     * zzk and zzl answer with one details entry per id in the request's ITEM_ID_LIST.
     */
    @Override public Bundle zzk(int api, String pkg, String type, Bundle request) { return skuDetails(request); }
    @Override public Bundle zzl(int api, String pkg, String type, Bundle request, Bundle extras) { return skuDetails(request); }
    @Override public Bundle zzm(int api, String pkg, String sku, String type, Bundle extras) { return buyIntent(sku); }

    @Override
    public android.os.IBinder asBinder() {
        // The object is both the binder and the interface, so it returns itself.
        return this;
    }
}
