/*
 * Makes EnergyActionKey parcelable by writing its mode string with writeValue and reading it back
 * through CREATOR. The restored key goes through the normal constructor, which throws if the
 * parcel yields a null mode.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Parcel;

final class AutoValue_EnergyActionKey extends $AutoValue_EnergyActionKey {

  public static final Creator<AutoValue_EnergyActionKey> CREATOR = new Creator<AutoValue_EnergyActionKey>() {
    @Override
    public AutoValue_EnergyActionKey createFromParcel(Parcel in) {
      return new AutoValue_EnergyActionKey(in);
    }

    @Override
    public AutoValue_EnergyActionKey[] newArray(int size) {
      return new AutoValue_EnergyActionKey[size];
    }
  };
  private static final ClassLoader classLoader = AutoValue_EnergyActionKey.class.getClassLoader();

  public AutoValue_EnergyActionKey(String mode) {
    super(mode);
  }

  private AutoValue_EnergyActionKey(Parcel in) {
    // readValue returns the string written by writeToParcel; a null here would fail the null check
    // in the superclass constructor.
    this((String) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getMode());
  }

}
