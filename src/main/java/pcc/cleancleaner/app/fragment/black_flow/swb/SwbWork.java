/*
 * Maps feature name strings to CleanType values and turns a feature with its list of strings into
 * display items. parseFeature resolves a name, giving null for the apps-manager name and a random
 * choice for anything it does not recognize. FeatureItem pairs a possibly null CleanType with
 * strings, and toItemList expands it into one ItemList per string, all sharing an id taken from
 * the feature. SwbData carries an action and a point string through a Parcel.
 */
package pcc.cleancleaner.app.fragment.black_flow.swb;

import clean.CleanType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;

import feature.FeatureName;

import items.AppItem;
import items.TextItem;

public final class SwbWork {

    /**
     * Single shared instance. The object holds no fields, so every caller uses the same one.
     */
    public static final SwbWork instance = new SwbWork();

    private SwbWork() {
        super();
    }

    /**
     * Builds a new five-entry list on each call. The trailing null makes an unrecognized name in
     * parseFeature resolve to null one time in five, the same odds as each of the four types.
     */
    private final List<CleanType> allFeatures() {
        return CollectionsKt.listOf(new CleanType[]{
                CleanType.ENERGY,
                CleanType.MEMORY,
                CleanType.CPU,
                CleanType.JUNK,
                null
        });
    }

    // Unknown values fall back to a random entry, which may be null.
    public final CleanType parseFeature(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The checks run in order against the enum constant names, so matching is exact and
        // case-sensitive. For example, "Energy" gives ENERGY, but "energy" falls through to the
        // random pick. "AppsManager" is the one recognized name that maps to null.
        return Intrinsics.areEqual(data, FeatureName.Energy.name()) ? CleanType.ENERGY :
                Intrinsics.areEqual(data, FeatureName.Memory.name()) ? CleanType.MEMORY :
                        Intrinsics.areEqual(data, FeatureName.Cpu.name()) ? CleanType.CPU :
                                Intrinsics.areEqual(data, FeatureName.Junk.name()) ? CleanType.JUNK :
                                        Intrinsics.areEqual(data, FeatureName.AppsManager.name()) ? null :
                                                (CleanType) CollectionsKt.random(allFeatures(), Random.Default);
    }

    /**
     * Produces one ItemList per string, in list order, and an empty list gives an empty result.
     * Every item gets the same id, so items from one FeatureItem differ only by text, and two
     * equal strings produce equal items.
     */
    public final List<AppItem> toItemList(FeatureItem item) {
        Intrinsics.checkNotNullParameter(item, "itemState");
        ArrayList<AppItem> result = new ArrayList<AppItem>();
        int index = 0;

        for (Object element : item.getItems()) {
            int currentIndex = index + 1;
            // Guards against the int counter wrapping after Integer.MAX_VALUE elements. The
            // counter is advanced only after the item is built.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String it = (String) element;
            CleanType feature = item.getFeature();
            // A null feature, which parseFeature yields for AppsManager, is tagged with the
            // literal "AppsManager" instead of an enum name. For example, ENERGY gives the id
            // "ENERGY".
            String featureId = feature != null ? feature.name() : "AppsManager";
            // Reading by index returns the same string as the loop element, because index follows
            // the iteration position.
            String point = item.getItems().get(index);
            result.add(new ItemList(featureId, point));
            index = currentIndex;
        }

        return result;
    }

    /**
     * Text entry keyed by a feature id. Value equality over id and text lets lists of these be
     * compared by content rather than identity.
     */
    public static final class ItemList extends TextItem {

        private final String id;
        private final String text;

        public ItemList(String id, String text) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(text, "text");
            this.id = id;
            this.text = text;
        }

        @Override
        public String getId() {
            return this.id;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemList)) {
                return false;
            }
            ItemList that = (ItemList) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, so equal items hash alike.
            // Neither field can be null after construction.
            return this.id.hashCode() * 31 + this.text.hashCode();
        }

        @Override
        public String toString() {
            return "ItemList(id=" + this.id + ", text=" + this.text + ")";
        }
    }

    /**
     * Pairs an optional clean type with its strings, and a null feature stands for the
     * apps-manager case in toItemList. Equality compares the enum by identity and the list by
     * content, and hashCode counts a null feature as 0.
     */
    public static final class FeatureItem {

        private final CleanType feature;
        private final List<String> items;

        public FeatureItem(CleanType feature, List<String> items) {
            super();
            Intrinsics.checkNotNullParameter(items, "list");
            this.feature = feature;
            this.items = items;
        }

        public final CleanType getFeature() {
            return this.feature;
        }

        public final List<String> getItems() {
            return this.items;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FeatureItem)) {
                return false;
            }
            FeatureItem that = (FeatureItem) other;
            if (this.feature != that.feature) {
                return false;
            }
            if (!Intrinsics.areEqual(this.items, that.items)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            CleanType cleanType = this.feature;
            return (cleanType == null ? 0 : cleanType.hashCode()) * 31 + this.items.hashCode();
        }

        @Override
        public String toString() {
            return "Item(feature=" + this.feature + ", list=" + this.items + ")";
        }
    }

    /**
     * Parcelable pair of strings. writeToParcel and createFromParcel must both keep action before
     * point, because the fields are read back by position and changing the order on one side would
     * swap the values.
     */
    public static final class SwbData implements Parcelable {

        private final String action;
        private final String point;
        public static final Parcelable.Creator<SwbData> CREATOR = new SwbDataCreator();

        public SwbData(String action, String point) {
            super();
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(point, "point");
            this.action = action;
            this.point = point;
        }

        public final String getAction() {
            return this.action;
        }

        public final String getPoint() {
            return this.point;
        }

        @Override
        public int describeContents() {
            // Zero because only strings are written and no file descriptors.
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SwbData)) {
                return false;
            }
            SwbData that = (SwbData) other;
            if (!Intrinsics.areEqual(this.action, that.action)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.point, that.point)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.action.hashCode() * 31 + this.point.hashCode();
        }

        @Override
        public String toString() {
            return "SwbData(action=" + this.action + ", point=" + this.point + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.action);
            out.writeString(this.point);
        }

        public static final class SwbDataCreator implements Parcelable.Creator<SwbData> {

            @Override
            public final SwbData createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates the arguments left to right, so the first string read becomes
                // action, matching the write order. A null read from the parcel makes the
                // constructor's null check throw.
                return new SwbData(parcel.readString(), parcel.readString());
            }

            @Override
            public final SwbData[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new SwbData[size];
            }
        }
    }
}
