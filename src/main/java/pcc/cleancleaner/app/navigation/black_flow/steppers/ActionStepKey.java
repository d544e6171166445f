/*
 * Navigation key that opens an ActionStepFragment and hands it four values in its argument Bundle.
 * The clean type goes under "id", and the stepper result, feature number and notify flag go under
 * fixed string keys. FACTORY.create returns an AutoValue_ActionStepKey.
 */
package pcc.cleancleaner.app.navigation.black_flow.steppers;

import model.CleanType;

import steppers.ActionStepFragment;

import android.os.Bundle;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class ActionStepKey extends BaseKey {
	public static final ActionStepFactory FACTORY = new ActionStepFactory();

	public abstract CleanType getId();

	public abstract int getStepperResult();

	public abstract int getFeatureNumber();

	public abstract boolean startsFromNotify();

	@Override
	protected BaseFragment createFragment() {
		ActionStepFragment fragment = new ActionStepFragment();
		// ResultStepKey writes the same four key names, so both step fragments receive their
		// arguments in one shape.
		Bundle args = new Bundle();
		args.putSerializable("id", getId());
		args.putInt("STEPPER_RESULT", getStepperResult());
		args.putInt("FEATURE_NUMBER", getFeatureNumber());
		args.putBoolean("STEPPER_STARTS_FROM_NOTIFY", startsFromNotify());
		fragment.setArguments(args);
		return fragment;
	}

	public static final class ActionStepFactory {
		private ActionStepFactory() {

		}

		public final ActionStepKey create(CleanType id, int stepperResult, int featureNumber, boolean startsFromNotify) {
			return new AutoValue_ActionStepKey(id, stepperResult, featureNumber, startsFromNotify);
		}
	}
}
