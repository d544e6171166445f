/*
 * Navigation key with no arguments that opens a MainBlackFragment; FACTORY.create returns the
 * AutoValue_MainBlackKey subclass, so callers never name it.
 */
package pcc.cleancleaner.app.navigation.black_flow;

import blackflow.MainBlackFragment;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class MainBlackKey extends BaseKey {
	public static final MainBlackFactory FACTORY = new MainBlackFactory();

	@Override
	protected BaseFragment createFragment() {
		return new MainBlackFragment();
	}

	public static final class MainBlackFactory {
		private MainBlackFactory() {

		}

		public final MainBlackKey create() {
			return new AutoValue_MainBlackKey();
		}
	}
}
