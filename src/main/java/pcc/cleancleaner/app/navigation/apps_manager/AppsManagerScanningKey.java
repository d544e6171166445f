/*
 * A navigation key that carries no data. Its screen is a new InstalledApp built on each
 * createFragment call, and the return type means InstalledApp must be a BaseFragment.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import appsmanager.InstalledApp;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class AppsManagerScanningKey extends BaseKey {

    @Override
    protected BaseFragment createFragment() {
        return new InstalledApp();
    }

    /**
     * One shared Factory instance. The private constructor means no other Factory can be made.
     */
    public static final Factory factory = new Factory();
    public static final class Factory {
        public AppsManagerScanningKey create() {
            return new AutoValue_AppsManagerScanningKey();
        }

        private Factory() {
        }
    }
}
