/*
 * Describes a navigation destination that builds an ActionBlackFragment. The fragment gets the
 * clean type under "id" and an optional Bundle under "params". Instances come from FACTORY, which
 * returns the AutoValue_ActionBlackKey subclass.
 */
package pcc.cleancleaner.app.navigation.black_flow;

import blackflow.ActionBlackFragment;

import model.CleanType;

import android.os.Bundle;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class ActionBlackKey extends BaseKey {
	public static final ActionBlackFactory FACTORY = new ActionBlackFactory();
	
	public abstract CleanType getId();
	
	public abstract Bundle getParams();
	
	@Override
	protected BaseFragment createFragment() {
		ActionBlackFragment fragment = new ActionBlackFragment();
		Bundle args = new Bundle();
		args.putSerializable("id", getId());
		// A null params Bundle is left out entirely, so the fragment finds no "params" entry
		// rather than a null one.
		if (getParams() != null) {
			args.putBundle("params", getParams());
		}
		fragment.setArguments(args);
		return fragment;
	}

	public static final class ActionBlackFactory {
		private ActionBlackFactory() {

		}

		public final ActionBlackKey create(CleanType id, Bundle params__) {
			return new AutoValue_ActionBlackKey(id, params__);
		}
	}
}
