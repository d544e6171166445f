/*
 * Navigation key for an action screen. create builds the concrete parcelable value class, and
 * createFragment returns an ActionFragment whose arguments carry the action id and the
 * after-rewarded flag.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Bundle;

import pcc.cleancleaner.app.fragment.ActionFragment;

public abstract class ActionKey extends BaseKey {

    public static ActionKey create(String actionId, boolean afterRewarded) {
        return new AutoValue_ActionKey(actionId, afterRewarded);
    }

    public abstract String getActionId();

    public abstract boolean isAfterRewarded();

    @Override
    protected BaseFragment createFragment() {
        ActionFragment actionFragment = new ActionFragment();
        Bundle args = new Bundle();
        // These argument names are what the fragment reads. BaseKey.toFragment later adds the key
        // itself under "KEY" to this same bundle.
        args.putString("id", getActionId());
        args.putBoolean("after_rewarded_argument", isAfterRewarded());
        actionFragment.setArguments(args);

        return actionFragment;
    }
}
