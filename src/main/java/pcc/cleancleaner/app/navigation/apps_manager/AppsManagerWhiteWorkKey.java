/*
 * A navigation key that carries no data. Each createFragment call builds a new
 * AppsManagerWhiteWorkFragment, and callers outside the package get a key through
 * factory.create().
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import base.BaseFragment;

import pcc.cleancleaner.app.fragment.white_flow.apps_manager.AppsManagerWhiteWorkFragment;
import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class AppsManagerWhiteWorkKey extends BaseKey {

    @Override
    protected BaseFragment createFragment() {
        return new AppsManagerWhiteWorkFragment();
    }

    /**
     * One shared Factory instance. The private constructor means no other Factory can be made.
     */
    public static final Factory factory = new Factory();
    public static final class Factory {
        public AppsManagerWhiteWorkKey create() {
            return new AutoValue_AppsManagerWhiteWorkKey();
        }

        private Factory() {
        }
    }
}
