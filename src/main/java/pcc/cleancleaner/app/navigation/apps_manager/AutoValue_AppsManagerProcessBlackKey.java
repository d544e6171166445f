/*
 * The concrete Parcelable form of AppsManagerProcessBlackKey, holding one ProcessData value.
 * writeToParcel stores that value with writeValue. The Parcel constructor reads it back with
 * readValue, casts it and passes it to the superclass constructor, so a restored key returns the
 * same data from getData.
 */
package pcc.cleancleaner.app.navigation.apps_manager;

import android.os.Parcel;
import android.os.Parcelable;

import pcc.cleancleaner.app.fragment.black_flow.apps_manager.AppsManagerWorkBlack;

final class AutoValue_AppsManagerProcessBlackKey extends $AutoValue_AppsManagerProcessBlackKey {

  /**
   * Given to readValue so the ProcessData class can be resolved while unparceling.
   */
  @SuppressWarnings("unused")
  private static final ClassLoader classLoader = AutoValue_AppsManagerProcessBlackKey.class.getClassLoader();
  public static final Parcelable.Creator<AutoValue_AppsManagerProcessBlackKey> CREATOR = new Parcelable.Creator<AutoValue_AppsManagerProcessBlackKey>() {
    public AutoValue_AppsManagerProcessBlackKey createFromParcel(Parcel in) {
      return new AutoValue_AppsManagerProcessBlackKey(in);
    }
  
    public AutoValue_AppsManagerProcessBlackKey[] newArray(int size) {
      return new AutoValue_AppsManagerProcessBlackKey[size];
    }
  };

  /**
   * writeValue tags the value with its type. ProcessData must be a kind Parcel can write, such as
   * Parcelable or Serializable, or saving fails at runtime. A null value round-trips as null.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getData());
  }

  public AutoValue_AppsManagerProcessBlackKey(
      AppsManagerWorkBlack.ProcessData data) {
    super(data);
  }

  /**
   * Reads exactly one value, in the same order writeToParcel wrote it.
   */
  private AutoValue_AppsManagerProcessBlackKey(Parcel in) {
    this(
        (AppsManagerWorkBlack.ProcessData) in.readValue(classLoader)
    );
  }

  public int describeContents() {
    return 0;
  }

}
