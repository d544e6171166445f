package pcc.cleancleaner.app.utilit;

import pcc.cleancleaner.app.activity.MainActivity;

/**
 * Lets a premium-only action through: at once for a user who has paid, else after a rewarded ad
 * watched to its reward.
 */
public class PermissionManager {
    private final MainActivity activity;
    private final RewardedAdManager rewardedAdManager;

    public interface Callback {
        /** The action may run; true when it was unlocked by a rewarded ad. */
        void onResult(boolean afterRewarded);

        /** The ad was closed without its reward: only premium unlocks the action. */
        void onPremiumRequired();

        void onAdFailed();
    }

    public PermissionManager(MainActivity activity, RewardedAdManager rewardedAdManager) {
        this.activity = activity;
        this.rewardedAdManager = rewardedAdManager;
    }

    public void request(Callback callback) {
        if (activity.getBillingManager().isPremium()) {
            callback.onResult(false);
            return;
        }
        rewardedAdManager.requestAd(true, new RewardedAdManager.RewardedAdListener() {
            @Override
            public void onAdClosed(boolean rewardEarned) {
                if (rewardEarned) {
                    callback.onResult(true);
                } else {
                    callback.onPremiumRequired();
                }
            }

            @Override
            public void onAdUnavailable() {
                callback.onAdFailed();
            }
        });
    }
}
