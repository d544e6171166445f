package launch;

import io.reactivex.Completable;

import core.AppHolder;
import pcc.cleancleaner.app.App;

/**
 * The app's start-up initialization: the install referrer step, which completes when the
 * referrer is handled.
 */
public final class StartupInitializer {
    private static final StartupInitializer instance = new StartupInitializer();

    private StartupInitializer() {
    }

    public static StartupInitializer getInstance() {
        return instance;
    }

    /** The initialization; it completes when the referrer step is over. */
    public Completable initialize() {
        return Completable.create(emitter ->
                ((App) AppHolder.getContext()).getInstallReferrerHandler().setReferrerListener(emitter::onComplete));
    }
}
