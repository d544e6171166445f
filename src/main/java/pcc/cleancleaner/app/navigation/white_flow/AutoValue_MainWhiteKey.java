/*
 * Parcelable form of the main white key with no data: MainWhiteKey.Companion.create and
 * CREATOR.createFromParcel both return an instance made by the empty constructor.
 */
package pcc.cleancleaner.app.navigation.white_flow;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MainWhiteKey extends $AutoValue_MainWhiteKey {
  private static final ClassLoader CLASS_LOADER = AutoValue_MainWhiteKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_MainWhiteKey> CREATOR = new Parcelable.Creator<AutoValue_MainWhiteKey>() {
    @Override
    public AutoValue_MainWhiteKey createFromParcel(Parcel in) {
      return new AutoValue_MainWhiteKey(in);
    }

    @Override
    public AutoValue_MainWhiteKey[] newArray(int size) {
      return new AutoValue_MainWhiteKey[size];
    }
  };

  public AutoValue_MainWhiteKey() {

  }

  /**
   * Consumes no bytes from the parcel, matching writeToParcel below, which writes none; a field
   * added to the key must be written and read in the same order in both places.
   */
  private AutoValue_MainWhiteKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
