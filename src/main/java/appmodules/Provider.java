package appmodules;

import android.app.Activity;

/**
 * Makes the module that the SDK part registers for the app.
 */
public final class Provider {
    public static final Provider INSTANCE = new Provider();

    private Provider() {
    }

    public Module create(Activity activity) {
        return new Module();
    }

    /** The app that hosts the SDK part. */
    public static final class Module {
    }
}
