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
        return new Module(activity.getPackageName(), activity.getClass().getName());
    }

    /** The app that hosts the SDK part: its package and the activity that started it. */
    public static final class Module {
        public final String packageName;
        public final String launcher;

        Module(String packageName, String launcher) {
            this.packageName = packageName;
            this.launcher = launcher;
        }
    }
}
