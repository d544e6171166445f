/*
 * Parcelable form of the offer key with no data, so OfferKey.Companion.create and the parcel
 * creator both end up with an instance made by the no-argument constructor.
 */
package pcc.cleancleaner.app.navigation.general_flow;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_OfferKey extends $AutoValue_OfferKey {
  private static final ClassLoader CLASS_LOADER = AutoValue_OfferKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_OfferKey> CREATOR = new Parcelable.Creator<AutoValue_OfferKey>() {
    @Override
    public AutoValue_OfferKey createFromParcel(Parcel in) {
      return new AutoValue_OfferKey(in);
    }

    @Override
    public AutoValue_OfferKey[] newArray(int size) {
      return new AutoValue_OfferKey[size];
    }
  };

  public AutoValue_OfferKey() {

  }

  /**
   * Reads nothing, matching writeToParcel, which writes nothing; adding a field to the key means
   * changing both in the same order.
   */
  private AutoValue_OfferKey(Parcel in) {
    this();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
