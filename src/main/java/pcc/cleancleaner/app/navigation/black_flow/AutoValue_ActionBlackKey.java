/*
 * Concrete ActionBlackKey that can travel through a Parcel. writeToParcel writes the id and then
 * the params, and CREATOR calls the private Parcel constructor, which reads them back in that same
 * order.
 */
package pcc.cleancleaner.app.navigation.black_flow;

import model.CleanType;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ActionBlackKey extends $AutoValue_ActionBlackKey {
	public static final Parcelable.Creator<AutoValue_ActionBlackKey> CREATOR = new Parcelable.Creator<AutoValue_ActionBlackKey>() {
		@Override public AutoValue_ActionBlackKey createFromParcel(Parcel in) {
			return new AutoValue_ActionBlackKey(in);
		}

		@Override public AutoValue_ActionBlackKey[] newArray(int size) {
			return new AutoValue_ActionBlackKey[size];
		}
	};

	public AutoValue_ActionBlackKey(
			CleanType id,
			Bundle params) {
		super(id, params);
	}

	/**
	 * The reads must follow the write order in writeToParcel; swapping either side would cast a
	 * value to the wrong type.
	 */
	private AutoValue_ActionBlackKey(Parcel in) {
		this(
				(CleanType) in.readValue(CLASS_LOADER),
				(Bundle) in.readValue(CLASS_LOADER)
		);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getId());
		dest.writeValue(getParams());
	}

	/**
	 * The class loader passed to each readValue call, used to resolve the CleanType and Bundle
	 * values.
	 */
	private static final ClassLoader CLASS_LOADER = AutoValue_ActionBlackKey.class.getClassLoader();
}
