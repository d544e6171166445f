/*
 * Navigation key that opens a ResultStepFragment; createFragment copies the clean type, stepper
 * result, feature number and notify flag into the fragment's argument Bundle. Instances come from
 * FACTORY.create, which returns an AutoValue_ResultStepKey.
 */
package pcc.cleancleaner.app.navigation.black_flow.steppers;

import model.CleanType;

import steppers.ResultStepFragment;

import android.os.Bundle;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class ResultStepKey extends BaseKey {
	public static final ResultStepFactory FACTORY = new ResultStepFactory();

	public abstract CleanType getId();

	public abstract int getStepperResult();

	public abstract int getFeatureNumber();

	public abstract boolean startsFromNotify();

	@Override
	protected BaseFragment createFragment() {
		ResultStepFragment fragment = new ResultStepFragment();
		// These are the same four argument keys as in ActionStepKey, so a key of either kind built
		// from the same values gives its fragment identical arguments.
		Bundle args = new Bundle();
		args.putSerializable("id", getId());
		args.putInt("STEPPER_RESULT", getStepperResult());
		args.putInt("FEATURE_NUMBER", getFeatureNumber());
		args.putBoolean("STEPPER_STARTS_FROM_NOTIFY", startsFromNotify());
		fragment.setArguments(args);
		return fragment;
	}

	public static final class ResultStepFactory {
		private ResultStepFactory() {

		}

		public final ResultStepKey create(CleanType id, int stepperResult, int featureNumber, boolean startsFromNotify) {
			return new AutoValue_ResultStepKey(id, stepperResult, featureNumber, startsFromNotify);
		}
	}
}
