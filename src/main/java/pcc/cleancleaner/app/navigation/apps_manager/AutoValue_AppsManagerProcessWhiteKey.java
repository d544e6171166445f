/*
 * The concrete Parcelable form of AppsManagerProcessWhiteKey, holding one ProcessData value.
 * writeToParcel stores that value with writeValue. The Parcel constructor reads it back with
 * readValue, casts it and passes it to the superclass constructor, so a restored key returns the
 * same data from getData.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

import pcc.cleancleaner.app.fragment.white_flow.apps_manager.AppsManagerWorkWhite;

final class AutoValue_AppsManagerProcessWhiteKey extends $AutoValue_AppsManagerProcessWhiteKey {

  /**
   * Given to readValue so the ProcessData class can be resolved while unparceling.
   */
  @SuppressWarnings("unused")
  private static final ClassLoader classLoader = AutoValue_AppsManagerProcessWhiteKey.class.getClassLoader();
  public static final Parcelable.Creator<AutoValue_AppsManagerProcessWhiteKey> CREATOR = new Parcelable.Creator<AutoValue_AppsManagerProcessWhiteKey>() {
    public AutoValue_AppsManagerProcessWhiteKey createFromParcel(Parcel in) {
      return new AutoValue_AppsManagerProcessWhiteKey(in);
    }
  
    public AutoValue_AppsManagerProcessWhiteKey[] newArray(int size) {
      return new AutoValue_AppsManagerProcessWhiteKey[size];
    }
  };

  /**
   * writeValue tags the value with its type. ProcessData must be a kind Parcel can write, such as
   * Parcelable or Serializable, or saving fails at runtime. A null value round-trips as null.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getData());
  }

  public AutoValue_AppsManagerProcessWhiteKey(
      AppsManagerWorkWhite.ProcessData data) {
    super(data);
  }

  /**
   * Reads exactly one value, in the same order writeToParcel wrote it.
   */
  private AutoValue_AppsManagerProcessWhiteKey(Parcel in) {
    this(
        (AppsManagerWorkWhite.ProcessData) in.readValue(classLoader)
    );
  }

  public int describeContents() {
    return 0;
  }

}
