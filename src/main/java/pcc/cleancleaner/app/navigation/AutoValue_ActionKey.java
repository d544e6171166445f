/*
 * Makes ActionKey parcelable. writeToParcel writes the id and then the boxed flag, and the private
 * Parcel constructor reads them back in the same order through CREATOR.
 */
package pcc.cleancleaner.app.navigation;

import android.os.Parcel;

final class AutoValue_ActionKey extends $AutoValue_ActionKey {

    public static final Creator<AutoValue_ActionKey> CREATOR = new Creator<AutoValue_ActionKey>() {
        @Override
        public AutoValue_ActionKey createFromParcel(Parcel in) {
            return new AutoValue_ActionKey(in);
        }

        @Override
        public AutoValue_ActionKey[] newArray(int size) {
            return new AutoValue_ActionKey[size];
        }
    };
    private static final ClassLoader classLoader = AutoValue_ActionKey.class.getClassLoader();

    public AutoValue_ActionKey(String actionId, boolean afterRewarded) {
        super(actionId, afterRewarded);
    }

    private AutoValue_ActionKey(Parcel in) {
        // The reads must follow the write order below; the Boolean is unboxed when passed to the
        // boolean parameter.
        this((String) in.readValue(classLoader), (Boolean) in.readValue(classLoader));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getActionId());
        // The flag is written boxed with writeValue, matching the readValue cast to Boolean on the
        // reading side.
        dest.writeValue(isAfterRewarded());
    }
}
