/*
 * Parcelable form of the antihack list key with no data; AntihackListKey.Companion.create and
 * CREATOR both produce an instance through the no-argument constructor, so restoring from a parcel
 * needs nothing from it.
 */
package pcc.cleancleaner.app.navigation.white_flow.antihack;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AntihackListKey extends $AutoValue_AntihackListKey {
  private static final ClassLoader CLASS_LOADER = AutoValue_AntihackListKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_AntihackListKey> CREATOR = new Parcelable.Creator<AutoValue_AntihackListKey>() {
    @Override
    public AutoValue_AntihackListKey createFromParcel(Parcel in) {
      return new AutoValue_AntihackListKey(in);
    }

    @Override
    public AutoValue_AntihackListKey[] newArray(int size) {
      return new AutoValue_AntihackListKey[size];
    }
  };

  public AutoValue_AntihackListKey() {

  }

  private AutoValue_AntihackListKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes no bytes; the Parcel constructor reads none, and the two must keep the same layout.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
