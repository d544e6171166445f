/*
 * A navigation key that carries no data. Each createFragment call builds a new
 * AppsManagerBlackWorkFragment, and callers outside the package get a key through
 * factory.create().
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import base.BaseFragment;

import pcc.cleancleaner.app.fragment.black_flow.apps_manager.AppsManagerBlackWorkFragment;
import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class AppsManagerBlackWorkKey extends BaseKey {

    @Override
    protected BaseFragment createFragment() {
        return new AppsManagerBlackWorkFragment();
    }

    /**
     * One shared Factory instance. The private constructor means no other Factory can be made.
     */
    public static final Factory factory = new Factory();
    public static final class Factory {
        public AppsManagerBlackWorkKey create() {
            return new AutoValue_AppsManagerBlackWorkKey();
        }

        private Factory() {
        }
    }
}
