/*
 * Parcelable form of an OfferKey with no values. Writing a parcel adds nothing to it, and CREATOR
 * rebuilds an equivalent key without reading any data.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Parcel;

final class AutoValue_OfferKey extends $AutoValue_OfferKey {

  public static final Creator<AutoValue_OfferKey> CREATOR = new Creator<AutoValue_OfferKey>() {
    @Override
    public AutoValue_OfferKey createFromParcel(Parcel in) {
      return new AutoValue_OfferKey(in);
    }

    @Override
    public AutoValue_OfferKey[] newArray(int size) {
      return new AutoValue_OfferKey[size];
    }
  };
  private static final ClassLoader classLoader = AutoValue_OfferKey.class.getClassLoader();

  public AutoValue_OfferKey() {
    super();
  }

  /**
   * Reads nothing, matching the empty writeToParcel, and delegates to the no-argument constructor.
   */
  private AutoValue_OfferKey(Parcel in) {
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
