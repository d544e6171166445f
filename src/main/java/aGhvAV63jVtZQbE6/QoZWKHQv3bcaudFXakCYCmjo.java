package aGhvAV63jVtZQbE6;

import android.os.Handler;
import android.os.Looper;

/**
 * Where an operation runs and reports: the main thread.
 */
public final class QoZWKHQv3bcaudFXakCYCmjo {
    private static final QoZWKHQv3bcaudFXakCYCmjo MAIN = new QoZWKHQv3bcaudFXakCYCmjo();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private QoZWKHQv3bcaudFXakCYCmjo() {
    }

    /** The main-thread scheduler. */
    public static QoZWKHQv3bcaudFXakCYCmjo PvcHeWeqCdZk() {
        return MAIN;
    }

    public void execute(Runnable task) {
        handler.post(task);
    }
}
