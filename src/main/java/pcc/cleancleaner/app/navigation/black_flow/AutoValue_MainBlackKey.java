/*
 * Parcelable form of MainBlackKey with no fields: writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so CREATOR just yields a fresh key.
 */
package pcc.cleancleaner.app.navigation.black_flow;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MainBlackKey extends $AutoValue_MainBlackKey {
	public static final Parcelable.Creator<AutoValue_MainBlackKey> CREATOR = new Parcelable.Creator<AutoValue_MainBlackKey>() {
		@Override public AutoValue_MainBlackKey createFromParcel(Parcel in) {
			return new AutoValue_MainBlackKey(in);
		}

		@Override public AutoValue_MainBlackKey[] newArray(int size) {
			return new AutoValue_MainBlackKey[size];
		}
	};

	public AutoValue_MainBlackKey() {
		super();
	}

	private AutoValue_MainBlackKey(Parcel in) {
		this();
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Nothing is written because the key carries no state; adding a field would need a matching
	 * write here and a read in the Parcel constructor.
	 */
	@SuppressWarnings("EmptyMethod")
	@Override public void writeToParcel(Parcel dest, int flags) {	}
}
