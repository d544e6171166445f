package core;

import android.content.Context;

import pcc.cleancleaner.app.App;

/**
 * The application context for code that has none at hand.
 */
public final class AppHolder {
    private static Context context;

    private AppHolder() {
    }

    public static void init(App app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
