/*
 * Parcelable form of a SubsKey without values. CREATOR builds a new key from a parcel that
 * writeToParcel left empty.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Parcel;

final class AutoValue_SubsKey extends $AutoValue_SubsKey {

  public static final Creator<AutoValue_SubsKey> CREATOR = new Creator<AutoValue_SubsKey>() {
    @Override
    public AutoValue_SubsKey createFromParcel(Parcel in) {
      return new AutoValue_SubsKey(in);
    }

    @Override
    public AutoValue_SubsKey[] newArray(int size) {
      return new AutoValue_SubsKey[size];
    }
  };
  private static final ClassLoader classLoader = AutoValue_SubsKey.class.getClassLoader();

  public AutoValue_SubsKey() {
    super();
  }

  /**
   * Matches the empty writeToParcel by reading nothing before calling the no-argument constructor.
   */
  private AutoValue_SubsKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

}
