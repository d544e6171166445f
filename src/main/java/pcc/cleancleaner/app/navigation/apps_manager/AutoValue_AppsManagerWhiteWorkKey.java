/*
 * The concrete Parcelable form of AppsManagerWhiteWorkKey, with no fields. writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so a key restored through CREATOR is simply a
 * new empty instance.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AppsManagerWhiteWorkKey extends $AutoValue_AppsManagerWhiteWorkKey {

  @SuppressWarnings("unused")
  private static final ClassLoader classLoader = AutoValue_AppsManagerWhiteWorkKey.class.getClassLoader();
  /**
   * Android finds this static CREATOR field to rebuild the key from a Parcel. newArray only
   * allocates a typed array of the requested size.
   */
  public static final Parcelable.Creator<AutoValue_AppsManagerWhiteWorkKey> CREATOR = new Parcelable.Creator<AutoValue_AppsManagerWhiteWorkKey>() {
    public AutoValue_AppsManagerWhiteWorkKey createFromParcel(Parcel in) {
      return new AutoValue_AppsManagerWhiteWorkKey(in);
    }
  
    public AutoValue_AppsManagerWhiteWorkKey[] newArray(int size) {
      return new AutoValue_AppsManagerWhiteWorkKey[size];
    }
  };

  public AutoValue_AppsManagerWhiteWorkKey() {
    super();
  }

  /**
   * Reads nothing from the Parcel, matching writeToParcel, which writes nothing.
   */
  private AutoValue_AppsManagerWhiteWorkKey(Parcel in) {
    this();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
  }
  
}
