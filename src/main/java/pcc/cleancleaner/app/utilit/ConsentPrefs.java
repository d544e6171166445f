package pcc.cleancleaner.app.utilit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's ad consent: the answer is stored when given, and ad requests follow it once applied.
 */
public class ConsentPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static void setPersonalized(Context context, boolean personalized) {
        prefs(context).edit().putBoolean("personalized", personalized).apply();
    }

    public static void applyConsent(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putBoolean("applied", prefs.getBoolean("personalized", false)).apply();
    }

    /**
     * Whether personalized ads were consented to and applied; requests without it ask for
     * non-personalized ads.
     */
    public static boolean hasConsent(Context context) {
        return prefs(context).getBoolean("applied", false);
    }
}
