/*
 * Parcelable form of the antihack check email key with no data. Instances come from
 * AntihackCheckEmailKey.Companion.create or, after a parcel round trip, from CREATOR through the
 * Parcel constructor, which delegates to the empty constructor.
 */
package pcc.cleancleaner.app.navigation.white_flow.antihack;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AntihackCheckEmailKey extends $AutoValue_AntihackCheckEmailKey {
  private static final ClassLoader CLASS_LOADER = AutoValue_AntihackCheckEmailKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_AntihackCheckEmailKey> CREATOR = new Parcelable.Creator<AutoValue_AntihackCheckEmailKey>() {
    @Override
    public AutoValue_AntihackCheckEmailKey createFromParcel(Parcel in) {
      return new AutoValue_AntihackCheckEmailKey(in);
    }

    @Override
    public AutoValue_AntihackCheckEmailKey[] newArray(int size) {
      return new AutoValue_AntihackCheckEmailKey[size];
    }
  };

  public AutoValue_AntihackCheckEmailKey() {

  }

  /**
   * Reads nothing because writeToParcel writes nothing; keep both in step if a field is added.
   */
  private AutoValue_AntihackCheckEmailKey(Parcel in) {
    this();
  }

  /**
   * Returns 0 since nothing written to the parcel is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
