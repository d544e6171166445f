/*
 * A navigation key that carries one AppsManagerWorkWhite.ProcessData value. factory.create stores
 * the value in the concrete subclass, and getData returns it. createFragment builds a new
 * AppsManagerProcessWhiteFragment and hands it that value, so the screen opens with the data the
 * key was built from.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import base.BaseFragment;

import pcc.cleancleaner.app.fragment.white_flow.apps_manager.AppsManagerProcessWhiteFragment;
import pcc.cleancleaner.app.fragment.white_flow.apps_manager.AppsManagerWorkWhite;
import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class AppsManagerProcessWhiteKey extends BaseKey {

    @Override
    protected BaseFragment createFragment() {
        AppsManagerProcessWhiteFragment result = new AppsManagerProcessWhiteFragment();
        // setData runs before the fragment is returned, so the caller always gets a fragment that
        // already holds this key's data.
        result.setData(getData());
        return result;
    }

    /**
     * The concrete subclass implements this from the value given to factory.create. The same value
     * is what it writes into a Parcel.
     */
    public abstract AppsManagerWorkWhite.ProcessData getData();

    public static final Factory factory = new Factory();
    public static final class Factory {
        public AppsManagerProcessWhiteKey create(AppsManagerWorkWhite.ProcessData data) {
            return new AutoValue_AppsManagerProcessWhiteKey(data);
        }

        private Factory() {
        }
    }

}
