/*
 * Parcelable PreStepKey that writes the clean type and then the feature number, and rebuilds
 * itself through CREATOR by reading them in that same order.
 */
package pcc.cleancleaner.app.navigation.black_flow.steppers;

import model.CleanType;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PreStepKey extends $AutoValue_PreStepKey {
	public static final Parcelable.Creator<AutoValue_PreStepKey> CREATOR = new Parcelable.Creator<AutoValue_PreStepKey>() {
		@Override public AutoValue_PreStepKey createFromParcel(Parcel in) {
			return new AutoValue_PreStepKey(in);
		}

		@Override public AutoValue_PreStepKey[] newArray(int size) {
			return new AutoValue_PreStepKey[size];
		}
	};

	public AutoValue_PreStepKey(
			CleanType id, int featureNumber) {
		super(id, featureNumber);
	}

	/**
	 * The Integer read second is unboxed into the int parameter; reordering the writes in
	 * writeToParcel would break this cast.
	 */
	private AutoValue_PreStepKey(Parcel in) {
		this(
				(CleanType) in.readValue(CLASS_LOADER),
				(Integer) in.readValue(CLASS_LOADER)
		);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getId());
		dest.writeValue(getFeatureNumber());
	}

	/**
	 * The loader given to readValue so the CleanType value can be resolved.
	 */
	private static final ClassLoader CLASS_LOADER = AutoValue_PreStepKey.class.getClassLoader();
}
