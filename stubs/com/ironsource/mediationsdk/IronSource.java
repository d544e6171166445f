// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt; see README).
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
