/*
 * Runs the launch sequence: onCreate sets up a notification-permission requester and then starts
 * StartupInitializer. On success the Analytics SDK is configured when ConfigProvider allows it, on
 * failure that step is skipped, and both outcomes then ask for the permission. Granting or
 * refusing it both lead to navigateToMain, which records the launch, forwards the incoming extras
 * to MainActivity and finishes this screen. onDestroy disposes the pending subscription so its
 * callbacks no longer run, and releases the requester.
 */
package pcc.cleancleaner.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import appmodules.PanelFactory;
import appmodules.Provider;
import base.BaseActivity;
import config.ConfigProvider;
import core.Analytics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import launch.LaunchTracker;
import launch.StartupInitializer;
import permission.PermissionRequester;

@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends BaseActivity {

    @Nullable
    private Disposable subscription;
    @Nullable
    private PermissionRequester permissionRequester;

    private void startInitialization() {
        // Both callbacks are delivered on the main thread, where they call into the activity.
        this.subscription = StartupInitializer.getInstance().initialize()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onInitSuccess(), error -> onInitError(error));
    }

    private void navigateToMain() {
        LaunchTracker.INSTANCE.markLaunched();
        Intent intent = new Intent(this, MainActivity.class);
        // Together with finish(), the splash screen does not stay behind MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getIntent() != null) {
            // Copies all extras of the launching intent, so whatever opened the splash screen also
            // reaches MainActivity.
            intent.putExtras(getIntent());
        }
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
        finish();
    }

    private void onInitError(Throwable error) throws Exception {
        // An initialization error is not fatal: the SDK setup is skipped, but the permission step,
        // and through it navigation, still follows.
        checkPermissions();
    }

    private void initializeSdk() {
        Analytics.getInstance().register(Provider.INSTANCE.create(this));
        PanelFactory panelFactory = new PanelFactory(this);
        Analytics.getInstance().getSettings().setPanel(panelFactory.createPanel(2130903090, 2130903088, panelFactory.getContext()));
        Analytics.getInstance().getSettings().setTitle(panelFactory.createTitle(2130903053, panelFactory.getTheme()));
        Analytics.getInstance().getSettings().setSubtitle(panelFactory.createTitle(2130903050, panelFactory.getTheme()));
    }

    private void onInitSuccess() throws Exception {
        if (ConfigProvider.getInstance().shouldInitSdk()) {
            initializeSdk();
        }
        checkPermissions();
    }

    private void checkPermissions() {
        PermissionRequester permissionRequester = this.permissionRequester;
        // Null after onDestroy, in which case nothing is requested.
        if (permissionRequester != null) {
            permissionRequester.request(this);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558430);
        // The granted and refused callbacks both call navigateToMain, so the permission answer
        // never blocks the launch.
        this.permissionRequester = new PermissionRequester(this, Analytics.getInstance().getPermissionHelper(),
                "android.permission.POST_NOTIFICATIONS", () -> navigateToMain(), () -> navigateToMain(),
                2131952139);
        this.permissionRequester.attach(this);
        // The requester is created and attached before initialization starts, so checkPermissions
        // finds it when either callback arrives.
        startInitialization();
    }

    @Override
    protected void onDestroy() {
        Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
            this.subscription = null;
            Analytics.getInstance().getPermissionHelper().track("referrer_disposed");
        }
        PermissionRequester permissionRequester = this.permissionRequester;
        if (permissionRequester != null) {
            permissionRequester.release();
            this.permissionRequester = null;
        }
        super.onDestroy();
    }
}
