/*
 * A navigation key that carries no data. Each createFragment call builds a new
 * AppsManagerCongratulationsFragment, and callers outside the package get a key through
 * factory.create().
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import appsmanager.AppsManagerCongratulationsFragment;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class AppsManagerCongratulationsKey extends BaseKey {

    @Override
    protected BaseFragment createFragment() {
        return new AppsManagerCongratulationsFragment();
    }

    /**
     * One shared Factory instance. The private constructor means no other Factory can be made.
     */
    public static final Factory factory = new Factory();
    public static final class Factory {
        public AppsManagerCongratulationsKey create() {
            return new AutoValue_AppsManagerCongratulationsKey();
        }

        private Factory() {
        }
    }

}
