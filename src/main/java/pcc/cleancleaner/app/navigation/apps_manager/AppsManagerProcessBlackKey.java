/*
 * A navigation key that carries one AppsManagerWorkBlack.ProcessData value. factory.create stores
 * the value in the concrete subclass, and getData returns it. createFragment builds a new
 * AppsManagerProcessBlackFragment and hands it that value, so the screen opens with the data the
 * key was built from.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import base.BaseFragment;

import pcc.cleancleaner.app.fragment.black_flow.apps_manager.AppsManagerProcessBlackFragment;
import pcc.cleancleaner.app.fragment.black_flow.apps_manager.AppsManagerWorkBlack;
import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class AppsManagerProcessBlackKey extends BaseKey {

    @Override
    protected BaseFragment createFragment() {
        AppsManagerProcessBlackFragment result = new AppsManagerProcessBlackFragment();
        // setData runs before the fragment is returned, so the caller always gets a fragment that
        // already holds this key's data.
        result.setData(getData());
        return result;
    }

    /**
     * The concrete subclass implements this from the value given to factory.create. The same value
     * is what it writes into a Parcel.
     */
    public abstract AppsManagerWorkBlack.ProcessData getData();

    public static final Factory factory = new Factory();
    public static final class Factory {
        public AppsManagerProcessBlackKey create(AppsManagerWorkBlack.ProcessData data) {
            return new AutoValue_AppsManagerProcessBlackKey(data);
        }

        private Factory() {
        }
    }

}
