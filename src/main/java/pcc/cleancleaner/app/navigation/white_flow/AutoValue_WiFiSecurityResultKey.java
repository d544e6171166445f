/*
 * Parcelable form of the Wi-Fi security result key, whose only state is a
 * WhiteStepperWork.ProcessData passed up to the superclass. writeToParcel stores it with
 * writeValue, and the Parcel constructor reads it back with readValue using this class's loader,
 * so both sides keep a single value in the same slot.
 */
package pcc.cleancleaner.app.navigation.white_flow;

import android.os.Parcel;
import android.os.Parcelable;

import pcc.cleancleaner.app.fragment.white_flow.stepper.WhiteStepperWork;

final class AutoValue_WiFiSecurityResultKey extends $AutoValue_WiFiSecurityResultKey {
  /**
   * Class loader handed to readValue so the ProcessData type can be resolved when the key is
   * rebuilt from a parcel.
   */
  private static final ClassLoader CLASS_LOADER = AutoValue_WiFiSecurityResultKey.class.getClassLoader();

  public static final Parcelable.Creator<AutoValue_WiFiSecurityResultKey> CREATOR = new Parcelable.Creator<AutoValue_WiFiSecurityResultKey>() {
    @Override
    public AutoValue_WiFiSecurityResultKey createFromParcel(Parcel in) {
      return new AutoValue_WiFiSecurityResultKey(in);
    }

    @Override
    public AutoValue_WiFiSecurityResultKey[] newArray(int size) {
      return new AutoValue_WiFiSecurityResultKey[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getData());
  }

  public AutoValue_WiFiSecurityResultKey(WhiteStepperWork.ProcessData data) {
    super(data);
  }

  private AutoValue_WiFiSecurityResultKey(Parcel in) {
    // A null written by writeValue comes back as null; a non-null value that is not a ProcessData
    // makes the cast throw ClassCastException.
    this((WhiteStepperWork.ProcessData) in.readValue(CLASS_LOADER));
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
