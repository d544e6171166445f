/*
 * Applies a simple-stack navigation change to the FragmentManager in a single transaction.
 * Fragments whose keys left the stack are removed, and fragments whose keys remain are hidden.
 * Only the top new key's fragment is shown, recreated or added in the container. Fragments are
 * found by the tag from each key's getKeyName, so every key needs its own tag. After the commit,
 * the callback gets the fragment the loops left last.
 */
package pcc.cleancleaner.app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zhuinden.simplestack.StateChange;

import java.util.List;

public class FragmentStateChanger {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final FragmentCallback callback;

    public FragmentStateChanger(
            FragmentManager fragmentManager, int containerId, FragmentCallback callback) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.callback = callback;
    }

    public void handleStateChange(StateChange stateChange) {

        // The transaction never joins the FragmentManager back stack, so going back is done by a
        // new state change rather than by popping fragments.
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .disallowAddToBackStack();

        // Forward navigation animations
        if (stateChange.getDirection() == StateChange.FORWARD) {
            // One resource pair serves for both enter/exit and pop enter/pop exit; directions
            // other than FORWARD and BACKWARD get no custom animation.
            transaction.setCustomAnimations(
                    2130772012,
                    2130772013,
                    2130772012,
                    2130772013
            );
        // Backward navigation animations
        } else if (stateChange.getDirection() == StateChange.BACKWARD) {
            transaction.setCustomAnimations(
                    2130772011,
                    2130772014,
                    2130772011,
                    2130772014
            );
        }

        List<BaseKey> previousState = stateChange.getPreviousKeys();
        List<BaseKey> newState = stateChange.getNewKeys();

        Fragment fragment = null;
        // An old key matches the new stack through BaseKey equality: if it is gone its fragment is
        // removed, otherwise the fragment is only hidden so it stays attached for reuse.
        for (BaseKey oneKey : previousState) {
            fragment = fragmentManager.findFragmentByTag(oneKey.getKeyName());
            if (fragment != null) {
                if (!newState.contains(oneKey)) {
                    transaction.remove(fragment);
                } else if (!fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }
        for (BaseKey oneKey : newState) {
            fragment = fragmentManager.findFragmentByTag(oneKey.getKeyName());
            // Only the key from topNewKey() is shown or created. Every other key
            // in newState stays hidden.
            if (oneKey.equals(stateChange.topNewKey())) {
                if (fragment != null) {
                    // A fragment already being removed cannot be shown again, so a fresh instance
                    // from toFragment takes its tag; replace also removes the other fragments
                    // currently in containerId.
                    if (fragment.isRemoving()) {
                        fragment = oneKey.toFragment();
                        transaction.replace(containerId, fragment, oneKey.getKeyName());
                    } else {
                        if (fragment.isHidden()) {
                            transaction.show(fragment);
                        }
                    }
                } else {
                    fragment = oneKey.toFragment();
                    transaction.add(containerId, fragment, oneKey.getKeyName());
                }
            } else {
                if (fragment != null && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }
        // Commit can throw, for example after the host has saved its state; the error goes to
        // Crashlytics instead of crashing, and the callback below still runs.
        try {
            transaction.commit();
        } catch (Throwable t) {

            FirebaseCrashlytics.getInstance().recordException(t);
        }
        // The callback is optional. The fragment passed here comes from the final pass of the
        // loops, so it belongs to the last key in newState and can be null.
        if (callback != null) {
            callback.onFragmentChanged(fragment);
        }
    }

    public interface FragmentCallback {
        void onFragmentChanged(Fragment fragment);
    }
}
