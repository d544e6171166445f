package notification;

import android.content.Intent;
import android.os.Bundle;

/**
 * The parameters of a push, as the events about it carry them.
 */
public final class PushExtras {
    public static final PushExtras INSTANCE = new PushExtras();

    private PushExtras() {
    }

    /** A copy of the intent's extras; an intent without extras gives an empty bundle. */
    public Bundle extrasOf(Intent intent) {
        return intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
    }
}
