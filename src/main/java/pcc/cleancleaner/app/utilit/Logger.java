/*
 * Writes a debug message both to the Crashlytics log and to Logcat, returning the result of Log.d.
 */
package pcc.cleancleaner.app.utilit;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Logger {
    public static int logDebug(String tag, String message) {
        FirebaseCrashlytics.getInstance().log(message);
        return Log.d(tag, message);
    }
}
