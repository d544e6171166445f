/*
 * Parcelable form of a MainKey that carries no values. writeToParcel writes nothing, and CREATOR
 * restores a fresh key from any parcel.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Parcel;

final class AutoValue_MainKey extends $AutoValue_MainKey {

  public static final Creator<AutoValue_MainKey> CREATOR = new Creator<AutoValue_MainKey>() {
    @Override
    public AutoValue_MainKey createFromParcel(Parcel in) {
      return new AutoValue_MainKey(in);
    }

    @Override
    public AutoValue_MainKey[] newArray(int size) {
      return new AutoValue_MainKey[size];
    }
  };
  private static final ClassLoader classLoader = AutoValue_MainKey.class.getClassLoader();

  public AutoValue_MainKey() {
    super();
  }

  /**
   * Nothing was written, so nothing is read and the no-argument constructor produces an equivalent
   * key.
   */
  private AutoValue_MainKey(Parcel in) {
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
