package pcc.cleancleaner.app.utilit.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The stored premium state: premium while a new purchase is being registered, and while any
 * registered purchase token is kept.
 */
public class PaymentState {
    private final SharedPreferences prefs;

    public PaymentState(Context context) {
        prefs = context.getSharedPreferences("payment_state", Context.MODE_PRIVATE);
    }

    /** Whether a purchase that is not registered yet was seen. */
    public void setLoading(boolean loading) {
        prefs.edit().putBoolean("loading", loading).apply();
    }

    public boolean isPremium() {
        return prefs.getBoolean("loading", false) || !getTokens().isEmpty();
    }

    Set<String> getTokens() {
        return new HashSet<>(prefs.getStringSet("tokens", new HashSet<>()));
    }

    void setTokens(Set<String> tokens) {
        prefs.edit().putStringSet("tokens", tokens).apply();
    }
}
