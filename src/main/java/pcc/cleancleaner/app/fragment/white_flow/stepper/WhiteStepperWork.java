/*
 * Turns a step description into a list of stepper rows, and carries a parcelable progress record
 * for the same flow. ItemState holds a CleanType, a count of steps and a list of integers.
 * buildItems walks that list in order and emits one ItemWhiteStepperList per element. Each row
 * gets the feature name as its id, the element as its text, and one of two icon values chosen by
 * comparing the row's 1-based position with the count. ProcessData is an immutable value that
 * writes itself to a Parcel, and its creator must read the fields back in the same order they were
 * written.
 */
package pcc.cleancleaner.app.fragment.white_flow.stepper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

import android.os.Parcel;
import android.os.Parcelable;

import model.CleanType;
import adapter.StepperFeature;
import adapter.AppItem;

import java.util.ArrayList;
import java.util.List;

public final class WhiteStepperWork {
    /**
     * Sole instance, because the constructor is private; buildItems is reached through it.
     */
    public static final WhiteStepperWork INSTANCE = new WhiteStepperWork();
    private WhiteStepperWork() {
    }

    /**
     * Immutable row value. Equality and hashing cover id, text and icon together, so rows built by
     * buildItems for one feature share an id and differ only in text or icon.
     */
    public static final class ItemWhiteStepperList extends AppItem {
        private final String id;
        private final int text;
        private final int icon;

        @Override
        public String getId() {
            return this.id;
        }

        public final int getText() {
            return this.text;
        }

        public final int getIcon() {
            return this.icon;
        }

        public ItemWhiteStepperList(String id, int text, int icon) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
            this.text = text;
            this.icon = icon;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof ItemWhiteStepperList)) {
                return false;
            } else {
                WhiteStepperWork.ItemWhiteStepperList other = (WhiteStepperWork.ItemWhiteStepperList) obj;
                if (!Intrinsics.areEqual(this.id, other.id)) {
                    return false;
                } else if (this.text != other.text) {
                    return false;
                } else {
                    return this.icon == other.icon;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the three fields in the same order equals compares them, which keeps equal
            // rows at equal hashes.
            return (this.id.hashCode() * 31 + Integer.hashCode(this.text)) * 31 + Integer.hashCode(this.icon);
        }

        @Override
        public String toString() {
            return "ItemWhiteStepperList(id=" + this.id + ", text=" + this.text + ", icon=" + this.icon + ")";
        }
    }

    /**
     * Snapshot of flow progress: a required feature, an optional integer, a step number and an
     * optional email, all final.
     */
    public static final class ProcessData implements Parcelable {
        private final CleanType feature;
        private final Integer currentString;
        private final int currentStep;
        private final String email;
        public static final Parcelable.Creator<ProcessData> CREATOR = new ProcessDataCreator();

        public final CleanType getFeature() {
            return this.feature;
        }

        public final Integer getCurrentString() {
            return this.currentString;
        }

        public final int getCurrentStep() {
            return this.currentStep;
        }

        public final String getEmail() {
            return this.email;
        }

        public ProcessData(CleanType feature, Integer currentString, int currentStep, String email) {
            Intrinsics.checkNotNullParameter(feature, "feature");
            this.feature = feature;
            this.currentString = currentString;
            this.currentStep = currentStep;
            this.email = email;
        }

        // Bits of mask select which optional arguments fall back to null.
        public ProcessData(CleanType feature, Integer currentString, int currentStep, String email, int mask, DefaultConstructorMarker marker) {
            // For example, mask 10 (bits 2 and 8) nulls both optional values. Bits 1 and 4 have no
            // effect here, because feature and currentStep have no fallback.
            this(feature, (mask & 2) != 0 ? null : currentString, currentStep, (mask & 8) != 0 ? null : email);
        }

        public final WhiteStepperWork.ProcessData copy(CleanType feature, Integer currentString, int currentStep, String email) {
            Intrinsics.checkNotNullParameter(feature, "feature");
            return new WhiteStepperWork.ProcessData(feature, currentString, currentStep, email);
        }

        // Bits of mask select which arguments are taken from the source instance.
        public static WhiteStepperWork.ProcessData copy$default(WhiteStepperWork.ProcessData source, CleanType feature, Integer currentString, int currentStep, String email, int mask, Object unused) {
            // For example, mask 13 (1, 4 and 8) keeps only the caller's currentString and takes
            // feature, currentStep and email from source.
            if ((mask & 1) != 0) {
                feature = source.feature;
            }

            if ((mask & 2) != 0) {
                currentString = source.currentString;
            }

            if ((mask & 4) != 0) {
                currentStep = source.currentStep;
            }

            if ((mask & 8) != 0) {
                email = source.email;
            }

            // Goes through copy, so a null feature passed with bit 1 clear is still rejected by
            // its null check.
            return source.copy(feature, currentString, currentStep, email);
        }

        @Override
        public String toString() {
            return "ProcessData(feature=" + this.feature + ", currentString=" + this.currentString + ", currentStep=" + this.currentStep + ", email=" + this.email + ")";
        }

        @Override
        public int hashCode() {
            int result = this.feature.hashCode() * 31;
            Integer currentString = this.currentString;
            // Null optional fields add 0, matching equals, where two nulls count as equal.
            result = ((result + (currentString != null ? currentString.hashCode() : 0)) * 31 + Integer.hashCode(this.currentStep)) * 31;
            String email = this.email;
            return result + (email != null ? email.hashCode() : 0);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof WhiteStepperWork.ProcessData) {
                    WhiteStepperWork.ProcessData other = (WhiteStepperWork.ProcessData)obj;
                    // Enum constants are singletons, so identity comparison of feature is enough.
                    if (this.feature == other.feature && Intrinsics.areEqual(this.currentString, other.currentString) && this.currentStep == other.currentStep && Intrinsics.areEqual(this.email, other.email)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Stored by constant name and restored with valueOf. Renaming a CleanType constant
            // breaks reading parcels written before the rename.
            out.writeString(this.feature.name());
            Integer value = this.currentString;
            // A leading 1 or 0 flag marks whether the integer follows. This lets null survive the
            // round trip, since a bare int cannot hold null.
            if (value != null) {
                out.writeInt(1);
                out.writeInt(value);
            } else {
                out.writeInt(0);
            }

            out.writeInt(this.currentStep);
            // The email is written as is, including null, and read back with readString.
            out.writeString(this.email);
        }

        public static final class ProcessDataCreator implements Parcelable.Creator<ProcessData> {
            @Override
            public final WhiteStepperWork.ProcessData[] newArray(int size) {
                return new WhiteStepperWork.ProcessData[size];
            }

            @Override
            public final WhiteStepperWork.ProcessData createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the reads run in write order: name,
                // presence flag, the optional integer (only when the flag is nonzero), step, then
                // email. Reordering these arguments would misalign every field after the change.
                return new WhiteStepperWork.ProcessData(CleanType.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt(), parcel.readString());
            }
        }
    }

    /**
     * Input to buildItems: which feature, how many leading steps get the first icon, and the
     * per-step integers used as row text.
     */
    public static final class ItemState {
        private final CleanType feature;
        private final int countSteps;
        private final List<Integer> itemList;

        public final CleanType getFeature() {
            return this.feature;
        }

        public final int getCountSteps() {
            return this.countSteps;
        }

        public final List<Integer> getItemList() {
            return this.itemList;
        }

        public ItemState(CleanType feature, int countSteps, List<Integer> itemList) {
            Intrinsics.checkNotNullParameter(feature, "feature");
            Intrinsics.checkNotNullParameter(itemList, "itemList");
            this.feature = feature;
            this.countSteps = countSteps;
            this.itemList = itemList;
        }

        @Override
        public String toString() {
            return "ItemState(feature=" + this.feature + ", countSteps=" + this.countSteps + ", itemList=" + this.itemList + ")";
        }

        @Override
        public int hashCode() {
            return (this.feature.hashCode() * 31 + Integer.hashCode(this.countSteps)) * 31 + this.itemList.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof WhiteStepperWork.ItemState) {
                    WhiteStepperWork.ItemState other = (WhiteStepperWork.ItemState)obj;
                    if (this.feature == other.feature && this.countSteps == other.countSteps && Intrinsics.areEqual(this.itemList, other.itemList)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns a new list with one row per element of itemList, in list order. An empty itemList
     * yields an empty list.
     */
    public final List<StepperFeature> buildItems(WhiteStepperWork.ItemState itemState) {
        Intrinsics.checkNotNullParameter(itemState, "itemState");
        ArrayList<StepperFeature> destination = new ArrayList<>();
        int index = 0;

        for (Object item : itemState.getItemList()) {
            int stepNumber = index + 1;
            // index only goes negative after int overflow. The loop then throws instead of
            // producing wrapped positions.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ((Number) item).intValue();
            List itemList = itemState.getItemList();
            // Because index walks the list from 0, it is always in range here. text is therefore
            // the element at this position, and the 0 fallback is not reached.
            int text = ((Number) (index >= 0 && index <= CollectionsKt.getLastIndex(itemList) ? itemList.get(index) : Integer.valueOf(0))).intValue();
            // Steps up to countSteps get the first icon, the rest the second.
            int icon = itemState.getCountSteps() >= stepNumber ? 2131231029 : 2131231030;

            // Every row carries the same id, the feature's constant name.
            destination.add(new ItemWhiteStepperList(itemState.getFeature().name(), text, icon));
            index = stepNumber;
        }

        return destination;
    }

}
