/*
 * Navigation key that opens a PreStepFragment with two arguments: the clean type under "id" and an
 * int under "FEATURE_NUMBER". FACTORY.create builds the AutoValue_PreStepKey subclass.
 */
package pcc.cleancleaner.app.navigation.black_flow.steppers;

import model.CleanType;

import steppers.PreStepFragment;

import android.os.Bundle;

import base.BaseFragment;

import pcc.cleancleaner.app.navigation.BaseKey;

public abstract class PreStepKey extends BaseKey {
	public static final PreStepFactory FACTORY = new PreStepFactory();

	public abstract CleanType getId();
	
	public abstract int getFeatureNumber();

	@Override
	protected BaseFragment createFragment() {
		PreStepFragment fragment = new PreStepFragment();
		Bundle args = new Bundle();
		// Unlike the action and result keys, this step passes no stepper result or notify flag.
		args.putSerializable("id", getId());
		args.putInt("FEATURE_NUMBER", getFeatureNumber());
		fragment.setArguments(args);
		return fragment;
	}

	public static final class PreStepFactory {
		private PreStepFactory() {

		}

		public final PreStepKey create(CleanType id, int featureNumber) {
			return new AutoValue_PreStepKey(id, featureNumber);
		}
	}
}
