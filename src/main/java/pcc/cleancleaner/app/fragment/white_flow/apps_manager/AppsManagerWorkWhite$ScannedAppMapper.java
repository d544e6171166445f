package pcc.cleancleaner.app.fragment.white_flow.apps_manager;

import apps.AppInfo;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

import functions.Function1;

/**
 * Wraps every app with state Idle, whatever its trust flag. scanApps uses it as the second stage,
 * so no new entry starts Fixed.
 */
final class AppsManagerWorkWhite$ScannedAppMapper extends Lambda<AppsManagerWorkWhite.ScannedApp> implements Function1<AppInfo, AppsManagerWorkWhite.ScannedApp> {
    public static final AppsManagerWorkWhite$ScannedAppMapper INSTANCE = new AppsManagerWorkWhite$ScannedAppMapper();

    @Override
    public final AppsManagerWorkWhite.ScannedApp invoke(AppInfo app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return new AppsManagerWorkWhite.ScannedApp(app, AppsManagerWorkWhite.ScannedApp.ScannedAppState.Idle);
    }

    AppsManagerWorkWhite$ScannedAppMapper() {
        super(1);
    }
}
