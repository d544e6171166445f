/*
 * Parcelable form of the antihack result key with no data. AntihackResultKey.Companion.create
 * calls the public constructor, while CREATOR.createFromParcel calls the private Parcel
 * constructor, which reads nothing and chains to it.
 */
package pcc.cleancleaner.app.navigation.white_flow.antihack;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AntihackResultKey extends $AutoValue_AntihackResultKey {
  private static final ClassLoader CLASS_LOADER = AutoValue_AntihackResultKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_AntihackResultKey> CREATOR = new Parcelable.Creator<AutoValue_AntihackResultKey>() {
    @Override
    public AutoValue_AntihackResultKey createFromParcel(Parcel in) {
      return new AutoValue_AntihackResultKey(in);
    }

    // Array factory required by Parcelable.Creator; every slot of the new array starts as null.
    @Override
    public AutoValue_AntihackResultKey[] newArray(int size) {
      return new AutoValue_AntihackResultKey[size];
    }
  };

  public AutoValue_AntihackResultKey() {

  }

  private AutoValue_AntihackResultKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes nothing, matching the Parcel constructor, which reads nothing.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
