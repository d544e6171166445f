package pcc.cleancleaner.app.utilit.billing;

import android.content.Context;

/**
 * Reads the stored premium state without a billing connection.
 */
public class PremiumChecker {
    private final PaymentState paymentState;

    public PremiumChecker(Context context) {
        paymentState = new PaymentState(context);
    }

    public boolean hasPremium() {
        return paymentState.isPremium();
    }
}
