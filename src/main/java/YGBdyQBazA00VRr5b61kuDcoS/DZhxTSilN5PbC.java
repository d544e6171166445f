package YGBdyQBazA00VRr5b61kuDcoS;

import AdnId0Rw6KOWSl9Y7WuNazwdgwmTG.lbtLh8p6Qv6B1quylaJih1at;
import aGhvAV63jVtZQbE6.QoZWKHQv3bcaudFXakCYCmjo;

import android.util.Log;

import core.AppHolder;
import pcc.cleancleaner.app.App;

/**
 * The app's start-up initialization: the install referrer step, as an operation that runs on a
 * scheduler and reports its end, or its failure, on another.
 */
public final class DZhxTSilN5PbC {
    private static final DZhxTSilN5PbC instance = new DZhxTSilN5PbC();

    private DZhxTSilN5PbC() {
    }

    public static DZhxTSilN5PbC VAuuuU4FmCIRG3AzJTRv1S() {
        return instance;
    }

    /** The initialization; it ends when the referrer step is over. */
    public Operation WjVN0VnlVVgCrbJ9BY2f() {
        return new Operation();
    }

    public interface Action {
        void run() throws Exception;
    }

    public interface ErrorHandler {
        void accept(Throwable error) throws Exception;
    }

    public static final class Operation {
        private QoZWKHQv3bcaudFXakCYCmjo workOn;
        private QoZWKHQv3bcaudFXakCYCmjo reportOn;

        /** Runs the work on the scheduler. */
        public Operation qbweY8WwBllmed4EmIn(QoZWKHQv3bcaudFXakCYCmjo scheduler) {
            workOn = scheduler;
            return this;
        }

        /** Reports the end on the scheduler. */
        public Operation kuHUMan1ER4jQWUdlQCgl34GyFuza(QoZWKHQv3bcaudFXakCYCmjo scheduler) {
            reportOn = scheduler;
            return this;
        }

        /** Starts the work; one of the two callbacks runs at its end unless disposed before. */
        public lbtLh8p6Qv6B1quylaJih1at VAuuuU4FmCIRG3AzJTRv1S(Action onComplete, ErrorHandler onError) {
            lbtLh8p6Qv6B1quylaJih1at handle = new lbtLh8p6Qv6B1quylaJih1at();
            workOn.execute(() -> {
                try {
                    ((App) AppHolder.getContext()).getJobScheduler()
                            .setReferrerListener(() -> report(handle, onComplete, onError, null));
                } catch (RuntimeException e) {
                    report(handle, onComplete, onError, e);
                }
            });
            return handle;
        }

        private void report(lbtLh8p6Qv6B1quylaJih1at handle, Action onComplete, ErrorHandler onError, Throwable failure) {
            reportOn.execute(() -> {
                if (handle.isDisposed()) return;
                try {
                    if (failure == null) onComplete.run(); else onError.accept(failure);
                } catch (Exception e) {
                    Log.e("Initialization", "callback failed", e);
                }
            });
        }
    }
}
