/*
 * The concrete Parcelable form of AppsManagerBlackWorkKey, with no fields. writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so a key restored through CREATOR is simply a
 * new empty instance.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AppsManagerBlackWorkKey extends $AutoValue_AppsManagerBlackWorkKey {

  @SuppressWarnings("unused")
  private static final ClassLoader classLoader = AutoValue_AppsManagerBlackWorkKey.class.getClassLoader();
  /**
   * Android finds this static CREATOR field to rebuild the key from a Parcel. newArray only
   * allocates a typed array of the requested size.
   */
  public static final Parcelable.Creator<AutoValue_AppsManagerBlackWorkKey> CREATOR = new Parcelable.Creator<AutoValue_AppsManagerBlackWorkKey>() {
    public AutoValue_AppsManagerBlackWorkKey createFromParcel(Parcel in) {
      return new AutoValue_AppsManagerBlackWorkKey(in);
    }
  
    public AutoValue_AppsManagerBlackWorkKey[] newArray(int size) {
      return new AutoValue_AppsManagerBlackWorkKey[size];
    }
  };

  public AutoValue_AppsManagerBlackWorkKey() {
    super();
  }

  /**
   * Reads nothing from the Parcel, matching writeToParcel, which writes nothing.
   */
  private AutoValue_AppsManagerBlackWorkKey(Parcel in) {
    this();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
  }
  
}
