/*
 * The concrete Parcelable form of AppsManagerCongratulationsKey, with no fields. Saving writes
 * nothing and restoring reads nothing, so every key rebuilt by CREATOR is just a new empty
 * instance built by the public constructor.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AppsManagerCongratulationsKey extends $AutoValue_AppsManagerCongratulationsKey {

  @SuppressWarnings("unused")
  private static final ClassLoader classLoader = AutoValue_AppsManagerCongratulationsKey.class.getClassLoader();
  /**
   * Android finds this static CREATOR field to rebuild the key from a Parcel. newArray only
   * allocates a typed array of the requested size.
   */
  public static final Parcelable.Creator<AutoValue_AppsManagerCongratulationsKey> CREATOR = new Parcelable.Creator<AutoValue_AppsManagerCongratulationsKey>() {
    public AutoValue_AppsManagerCongratulationsKey createFromParcel(Parcel in) {
      return new AutoValue_AppsManagerCongratulationsKey(in);
    }
  
    public AutoValue_AppsManagerCongratulationsKey[] newArray(int size) {
      return new AutoValue_AppsManagerCongratulationsKey[size];
    }
  };

  public AutoValue_AppsManagerCongratulationsKey() {
    super();
  }

  /**
   * Reads nothing from the Parcel, matching writeToParcel, which writes nothing.
   */
  private AutoValue_AppsManagerCongratulationsKey(Parcel in) {
    this();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
  }
  
}
