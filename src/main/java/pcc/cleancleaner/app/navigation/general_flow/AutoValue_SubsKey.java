/*
 * Parcelable form of the subs key with no data; SubsKey.Companion.create and CREATOR both produce
 * instances through the no-argument constructor.
 */
package pcc.cleancleaner.app.navigation.general_flow;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SubsKey extends $AutoValue_SubsKey {
  private static final ClassLoader CLASS_LOADER = AutoValue_SubsKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_SubsKey> CREATOR = new Parcelable.Creator<AutoValue_SubsKey>() {
    @Override
    public AutoValue_SubsKey createFromParcel(Parcel in) {
      return new AutoValue_SubsKey(in);
    }

    @Override
    public AutoValue_SubsKey[] newArray(int size) {
      return new AutoValue_SubsKey[size];
    }
  };

  public AutoValue_SubsKey() {

  }

  private AutoValue_SubsKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes no bytes, so the Parcel constructor must read none; both sides have to change together
   * if the key gains a field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
