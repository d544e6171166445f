package pcc.cleancleaner.app.utilit.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * The purchase tokens registered with the backend, kept in the payment state, and the tokens whose
 * check is under way in this process.
 */
public class PurchaseStore {
    private final PaymentState paymentState;
    private final Set<String> pending = new HashSet<>();

    public PurchaseStore(PaymentState paymentState) {
        this.paymentState = paymentState;
    }

    public void save(String token) {
        Set<String> tokens = paymentState.getTokens();
        tokens.add(token);
        paymentState.setTokens(tokens);
    }

    public boolean isStored(String token) {
        return paymentState.getTokens().contains(token);
    }

    public void remove(String token) {
        Set<String> tokens = paymentState.getTokens();
        tokens.remove(token);
        paymentState.setTokens(tokens);
        pending.remove(token);
    }

    public boolean isPending(String token) {
        return pending.contains(token);
    }

    public void markPending(String token) {
        pending.add(token);
    }

    public Set<String> getStoredTokens() {
        return paymentState.getTokens();
    }
}
