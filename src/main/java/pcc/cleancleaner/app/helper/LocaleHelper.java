/*
 * Applies the language saved in the "MyLanguage" preferences to the application. It reads the
 * stored code, builds a Configuration with that locale, sets the JVM default locale, and returns a
 * wrapper around a context created from that configuration.
 */
package pcc.cleancleaner.app.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import pcc.cleancleaner.app.activity.MainActivity;

public class LocaleHelper {

    public static ContextWrapper wrapContext(Context context) {
        // Uses the application context, not the caller's, so the preferences and resources are
        // those of the whole app.
        Context ctx = context.getApplicationContext();
        Resources res = ctx.getResources();
        Configuration newConfig = createConfiguration(ctx);
        Locale.setDefault(getSavedLocale(ctx));
        ctx = ctx.createConfigurationContext(newConfig);
        // Also pushes the configuration into the app's existing Resources, so code still holding
        // them sees the saved locale.
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
        return new ContextWrapper(ctx);
    }

    public static Configuration createConfiguration(Context context) {
        Locale savedLocale = getSavedLocale(context);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(savedLocale);
        config.locale = savedLocale;
        config.setLayoutDirection(savedLocale);
        return config;
    }

    /**
     * With no "country" key it falls back to the current default locale; otherwise the normalized
     * value becomes the language code, with no country part.
     */
    private static Locale getSavedLocale(Context context) {
        SharedPreferences sp = context.getSharedPreferences("MyLanguage", Context.MODE_PRIVATE);
        String current = sp.getString("country", null);
        if (current == null) {
            return Locale.getDefault();
        }
        String lang = MainActivity.normalizeLocale(current);
        return new Locale(lang);
    }
}
