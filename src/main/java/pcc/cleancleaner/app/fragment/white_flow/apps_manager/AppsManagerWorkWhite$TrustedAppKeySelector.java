package pcc.cleancleaner.app.fragment.white_flow.apps_manager;

import apps.AppInfo;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

import functions.Function1;

/**
 * Returns the app's own isTrusted flag unchanged. scanApps uses it as the first stage over
 * non-whitelisted apps.
 */
final class AppsManagerWorkWhite$TrustedAppKeySelector extends Lambda<Boolean> implements Function1<AppInfo, Boolean> {
    public static final AppsManagerWorkWhite$TrustedAppKeySelector INSTANCE = new AppsManagerWorkWhite$TrustedAppKeySelector();

    @Override
    public final Boolean invoke(AppInfo app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return app.isTrusted();
    }

    AppsManagerWorkWhite$TrustedAppKeySelector() {
        super(1);
    }
}
