/*
 * Parcelable ResultStepKey whose writeToParcel and Parcel constructor mirror each other: id,
 * stepper result, feature number, then notify flag, each as a boxed value. CREATOR calls the
 * constructor to restore the key.
 */
package pcc.cleancleaner.app.navigation.black_flow.steppers;

import model.CleanType;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ResultStepKey extends $AutoValue_ResultStepKey {
	public static final Parcelable.Creator<AutoValue_ResultStepKey> CREATOR = new Parcelable.Creator<AutoValue_ResultStepKey>() {
		@Override public AutoValue_ResultStepKey createFromParcel(Parcel in) {
			return new AutoValue_ResultStepKey(in);
		}

		@Override public AutoValue_ResultStepKey[] newArray(int size) {
			return new AutoValue_ResultStepKey[size];
		}
	};

	public AutoValue_ResultStepKey(
			CleanType id,
			int stepperResult,
			int featureNumber,
			boolean startsFromNotify) {
		super(id, stepperResult, featureNumber, startsFromNotify);
	}

	private AutoValue_ResultStepKey(Parcel in) {
		this(
				(CleanType) in.readValue(CLASS_LOADER),
				(Integer) in.readValue(CLASS_LOADER),
				(Integer) in.readValue(CLASS_LOADER),
				(Boolean) in.readValue(CLASS_LOADER)
		);
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * This order is the contract with the private constructor above; any new field must be added
	 * on both sides at the same position.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getId());
		dest.writeValue(getStepperResult());
		dest.writeValue(getFeatureNumber());
		dest.writeValue(startsFromNotify());
	}

	/**
	 * Shared by the four readValue calls in the Parcel constructor.
	 */
	private static final ClassLoader CLASS_LOADER = AutoValue_ResultStepKey.class.getClassLoader();
}
