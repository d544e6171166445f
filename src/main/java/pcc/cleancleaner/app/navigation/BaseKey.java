/*
 * Parcelable navigation key that turns into its fragment. Subclasses build the fragment and its
 * arguments in createFragment, and toFragment then adds the key itself under "KEY" so the fragment
 * can recover it.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

public abstract class BaseKey implements Parcelable {

    public final BaseFragment toFragment() {
        BaseFragment baseFragment = createFragment();
        Bundle args = baseFragment.getArguments();
        // Arguments set by createFragment are kept and extended; a new bundle is made only when
        // none was set.
        if (args == null) {
            args = new Bundle();
        }

        args.putParcelable("KEY", this);
        baseFragment.setArguments(args);
        return baseFragment;
    }

    @SuppressWarnings("WeakerAccess")
    public String getKeyName() {
        return toString();
    }

    protected abstract BaseFragment createFragment();

}
