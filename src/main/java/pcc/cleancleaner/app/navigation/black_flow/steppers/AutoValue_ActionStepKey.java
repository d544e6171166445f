/*
 * Parcelable ActionStepKey whose writeToParcel writes the id, stepper result, feature number and
 * notify flag as boxed values. CREATOR calls the private Parcel constructor, which reads them back
 * in that order.
 */
package pcc.cleancleaner.app.navigation.black_flow.steppers;

import model.CleanType;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ActionStepKey extends $AutoValue_ActionStepKey {
	public static final Parcelable.Creator<AutoValue_ActionStepKey> CREATOR = new Parcelable.Creator<AutoValue_ActionStepKey>() {
		@Override public AutoValue_ActionStepKey createFromParcel(Parcel in) {
			return new AutoValue_ActionStepKey(in);
		}

		@Override public AutoValue_ActionStepKey[] newArray(int size) {
			return new AutoValue_ActionStepKey[size];
		}
	};

	public AutoValue_ActionStepKey(
			CleanType id,
			int stepperResult,
			int featureNumber,
			boolean startsFromNotify) {
		super(id, stepperResult, featureNumber, startsFromNotify);
	}

	private AutoValue_ActionStepKey(Parcel in) {
		// Each readValue result is cast to the type written at the same position; the Integer and
		// Boolean values are unboxed when passed to the int and boolean parameters.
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

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getId());
		dest.writeValue(getStepperResult());
		dest.writeValue(getFeatureNumber());
		dest.writeValue(startsFromNotify());
	}

	/**
	 * The loader passed to readValue, needed to resolve the CleanType entry.
	 */
	private static final ClassLoader CLASS_LOADER = AutoValue_ActionStepKey.class.getClassLoader();
}
