/*
 * Makes ResultKey parcelable. Its int action is written as a boxed Integer and read back through
 * CREATOR into a new key.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Parcel;

final class AutoValue_ResultKey extends $AutoValue_ResultKey {

  public static final Creator<AutoValue_ResultKey> CREATOR = new Creator<AutoValue_ResultKey>() {
    @Override
    public AutoValue_ResultKey createFromParcel(Parcel in) {
      return new AutoValue_ResultKey(in);
    }

    @Override
    public AutoValue_ResultKey[] newArray(int size) {
      return new AutoValue_ResultKey[size];
    }
  };
  private static final ClassLoader classLoader = AutoValue_ResultKey.class.getClassLoader();

  public AutoValue_ResultKey(int action) {
    super(action);
  }

  private AutoValue_ResultKey(Parcel in) {
    // readValue returns an Object, so it is cast to Integer and then unboxed to int; this relies
    // on writeToParcel having written the action with writeValue.
    this((int) (Integer) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(getAction());
  }

}
