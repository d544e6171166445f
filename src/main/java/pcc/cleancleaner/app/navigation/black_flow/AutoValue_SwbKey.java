/*
 * Parcelable key holding one SwbWork.SwbData value. writeToParcel stores it with writeValue, and
 * CREATOR calls the private Parcel constructor, which restores it and casts the result back to
 * SwbData.
 */
package pcc.cleancleaner.app.navigation.black_flow;

import android.os.Parcel;
import android.os.Parcelable;

import pcc.cleancleaner.app.fragment.black_flow.swb.SwbWork;

final class AutoValue_SwbKey extends $AutoValue_SwbKey {
	public static final Parcelable.Creator<AutoValue_SwbKey> CREATOR = new Parcelable.Creator<AutoValue_SwbKey>() {
		@Override public AutoValue_SwbKey createFromParcel(Parcel in) {
			return new AutoValue_SwbKey(in);
		}

		@Override public AutoValue_SwbKey[] newArray(int size) {
			return new AutoValue_SwbKey[size];
		}
	};

	public AutoValue_SwbKey(
			SwbWork.SwbData data) {
		super(data);
	}

	/**
	 * readValue returns Object, so the cast relies on the single value having been written by
	 * writeToParcel below.
	 */
	private AutoValue_SwbKey(Parcel in) {
		this(
				(SwbWork.SwbData) in.readValue(CLASS_LOADER)
		);
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getData());
	}

	private static final ClassLoader CLASS_LOADER = AutoValue_SwbKey.class.getClassLoader();
}
