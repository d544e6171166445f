/*
 * The concrete Parcelable form of AppsManagerScanningKey, with no fields. writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so a key restored through CREATOR is simply a
 * new empty instance.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AppsManagerScanningKey extends $AutoValue_AppsManagerScanningKey {

  @SuppressWarnings("unused")
  private static final ClassLoader classLoader = AutoValue_AppsManagerScanningKey.class.getClassLoader();
  /**
   * Android finds this static CREATOR field to rebuild the key from a Parcel. newArray only
   * allocates a typed array of the requested size.
   */
  public static final Parcelable.Creator<AutoValue_AppsManagerScanningKey> CREATOR = new Parcelable.Creator<AutoValue_AppsManagerScanningKey>() {
    public AutoValue_AppsManagerScanningKey createFromParcel(Parcel in) {
      return new AutoValue_AppsManagerScanningKey(in);
    }
  
    public AutoValue_AppsManagerScanningKey[] newArray(int size) {
      return new AutoValue_AppsManagerScanningKey[size];
    }
  };

  public AutoValue_AppsManagerScanningKey() {
    super();
  }

  /**
   * Reads nothing from the Parcel, matching writeToParcel, which writes nothing.
   */
  private AutoValue_AppsManagerScanningKey(Parcel in) {
    this();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
  }
  
}
