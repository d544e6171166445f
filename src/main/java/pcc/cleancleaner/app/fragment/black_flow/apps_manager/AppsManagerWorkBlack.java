package pcc.cleancleaner.app.fragment.black_flow.apps_manager;

import apps.AppInfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanbelix.sdk.utils.Text;

import filters.AppFilters;

import items.AppItem;
import items.StepperFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import utils.PackageNames;

public final class AppsManagerWorkBlack {
    private static final EventFlow eventFlow = new EventFlow();

    public static final class AppListItem extends AppItem {
        private final Drawable icon;
        private final String id;
        private final Text description;
        private final String name;
        private final Text slowDown;
        private final ScannedApp.ScanStatus state;
        private final int slowDownColor;

        public AppListItem(String id, String name, Drawable icon, Text description, Text slowDown, ScannedApp.ScanStatus state, int slowDownColor) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(slowDown, "slowDown");
            Intrinsics.checkNotNullParameter(state, "state");

            this.id = id;
            this.name = name;
            this.icon = icon;
            this.description = description;
            this.slowDown = slowDown;
            this.state = state;
            this.slowDownColor = slowDownColor;
        }

        public final Text getSlowDown() {
            return slowDown;
        }

        public final Drawable getIcon() {
            return icon;
        }

        public final ScannedApp.ScanStatus getState() {
            return state;
        }

        @Override
        public String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final int getSlowDownColor() {
            return slowDownColor;
        }

        public final Text getDescription() {
            return description;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AppListItem)) return false;
            AppListItem other = (AppListItem) o;
            if (!Intrinsics.areEqual(this.id, other.id)) return false;
            if (!Intrinsics.areEqual(this.name, other.name)) return false;
            if (!Intrinsics.areEqual(this.icon, other.icon)) return false;
            if (!Intrinsics.areEqual(this.description, other.description)) return false;
            if (!Intrinsics.areEqual(this.slowDown, other.slowDown)) return false;
            if (this.state != other.state) return false;
            return this.slowDownColor == other.slowDownColor;
        }

        @Override
        public int hashCode() {
            int result = this.id.hashCode();
            result = 31 * result + this.name.hashCode();
            result = 31 * result + this.icon.hashCode();
            result = 31 * result + this.description.hashCode();
            result = 31 * result + this.slowDown.hashCode();
            result = 31 * result + this.state.hashCode();
            result = 31 * result + Integer.hashCode(this.slowDownColor);
            return result;
        }

        @Override
        public String toString() {
            return "AppListItem(" +
                    "id=" + this.id + ", " +
                    "name=" + this.name + ", " +
                    "icon=" + this.icon + ", " +
                    "description=" + this.description + ", " +
                    "slowDown=" + this.slowDown + ", " +
                    "state=" + this.state + ", " +
                    "slowDownColor=" + this.slowDownColor +
                    ")";
        }
    }

    public static final class EventFlow implements ZM4Y0X9W1j.lbtLh8p6Qv6B1quylaJih1at<String> {
        @Override
        public Object W4jxAP9r5UhV6(ZM4Y0X9W1j.QoZWKHQv3bcaudFXakCYCmjo<? super String> collector,
                                      Continuation<?> continuation) {
            return this.sharedFlow.W4jxAP9r5UhV6(collector, continuation);
        }

        private final ZM4Y0X9W1j.lbtLh8p6Qv6B1quylaJih1at<String> sharedFlow;

        @Override
        public Object PvcHeWeqCdZk(String value, Continuation<? super Unit> continuation) {
            return this.sharedFlow.PvcHeWeqCdZk(value, continuation);
        }

        public EventFlow() {
            super();

            this.sharedFlow = ZM4Y0X9W1j.LiVnihmf0wWjawxEVCJ5URU.W4jxAP9r5UhV6(0, 0, null, 7, null);
        }
    }

    public static final class ProcessData implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        private final String packageName;

        public static final Parcelable.Creator<ProcessData> CREATOR = new ProcessDataCreator();

        @Override
        public String toString() {
            return "ProcessData(" +
                    "packageName=" + this.packageName + ", " +
                    "name=" + this.name + ", " +
                    "action=" + this.action + ", " +
                    "isCleaner=" + this.isCleaner +
                    ")";
        }

        private final boolean isCleaner;
        private final String name;
        private final AppAction action;

        public ProcessData(String packageName, String name, AppAction action, boolean isCleaner) {
            super();
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(action, "action");

            this.packageName = packageName;
            this.name = name;
            this.action = action;
            this.isCleaner = isCleaner;
        }

        public final AppAction getAction() {
            return action;
        }

        public final String getPackageName() {
            return packageName;
        }

        public final boolean isCleaner() {
            return isCleaner;
        }

        public final String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ProcessData)) return false;
            ProcessData data = (ProcessData) o;
            if (!Intrinsics.areEqual(this.packageName, data.packageName)) return false;
            if (!Intrinsics.areEqual(this.name, data.name)) return false;
            if (this.action != data.action) return false;
            return this.isCleaner == data.isCleaner;
        }

        @Override
        public int hashCode() {
            int result = this.packageName.hashCode();
            result = 31 * result + this.name.hashCode();
            result = 31 * result + this.action.hashCode();
            result = 31 * result + (this.isCleaner ? 1 : 0);
            return result;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");
            dest.writeString(this.packageName);
            dest.writeString(this.name);
            dest.writeString(this.action.name());
            dest.writeInt(this.isCleaner ? 1 : 0);
        }

        public static final class ProcessDataCreator implements Parcelable.Creator<ProcessData> {
            @Override
            public final ProcessData createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ProcessData(
                        parcel.readString(),
                        parcel.readString(),
                        AppAction.valueOf(parcel.readString()),
                        parcel.readInt() != 0
                );
            }

            @Override
            public final ProcessData[] newArray(int size) {
                final var emptyArray = new ProcessData[size];
                return emptyArray;
            }
        }
    }

    public static final class ScannedApp {
        public static ScannedApp copyDefault(ScannedApp scannedApp, AppInfo app, ScanStatus state, boolean z, int i, Text text, int index, Object o) {
            return scannedApp.copy(
                    (index & 1) != 0 ? scannedApp.app : app,
                    (index & 2) != 0 ? scannedApp.state : state,
                    (index & 4) != 0 ? scannedApp.isCleaner : z,
                    (index & 8) != 0 ? scannedApp.slowDownPercent : i,
                    (index & 16) != 0 ? scannedApp.description : text
            );
        }

        public final boolean isCleaner() {
            return isCleaner;
        }

        public final ScannedApp copy(AppInfo app, ScanStatus state, boolean isCleaner, int slowDownPercent, Text description) {
            Intrinsics.checkNotNullParameter(app, "app");
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(description, "description");
            return new ScannedApp(app, state, isCleaner, slowDownPercent, description);
        }

        public final int getSlowDownPercent() {
            return slowDownPercent;
        }

        private final AppInfo app;
        private final ScanStatus state;
        private final boolean isCleaner;
        private final int slowDownPercent;
        private final Text description;

        public final AppInfo getApp() {
            return app;
        }

        public ScannedApp(AppInfo app, ScanStatus state, boolean isCleaner, int slowDownPercent, Text description) {
            super();
            Intrinsics.checkNotNullParameter(app, "app");
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(description, "description");

            this.app = app;
            this.state = state;
            this.isCleaner = isCleaner;
            this.slowDownPercent = slowDownPercent;
            this.description = description;
        }

        public final ScanStatus getState() {
            return state;
        }

        public final Text getDescription() {
            return description;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ScannedApp)) return false;
            ScannedApp other = (ScannedApp) o;
            if (!Intrinsics.areEqual(this.app, other.app)) return false;
            if (this.state != other.state) return false;
            if (this.isCleaner != other.isCleaner) return false;
            if (this.slowDownPercent != other.slowDownPercent) return false;
            return Intrinsics.areEqual(this.description, other.description);
        }

        @Override
        public int hashCode() {
            int result = this.app.hashCode();
            result = 31 * result + this.state.hashCode();
            result = 31 * result + (this.isCleaner ? 1 : 0);
            result = 31 * result + Integer.hashCode(this.slowDownPercent);
            result = 31 * result + this.description.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ScannedApp(" +
                    "app=" + this.app + ", " +
                    "state=" + this.state + ", " +
                    "isCleaner=" + this.isCleaner + ", " +
                    "slowDownPercent=" + this.slowDownPercent + ", " +
                    "description=" + this.description +
                    ")";
        }

        public enum ScanStatus {
            Idle, Fixed;

            private static final EnumEntries<ScanStatus> ENTRIES = EnumEntriesKt.enumEntries(values());
        }
    }

    public static final class ScanState {
        private final boolean isProcessing;
        public static ScanState copyDefault(ScanState state, boolean z, List list, int i, int index, int i2, Object o) {
            return state.copy(
                    (i2 & 1) != 0 ? state.isProcessing : z,
                    (i2 & 2) != 0 ? state.apps : list,
                    (i2 & 4) != 0 ? state.appsCount : i,
                    (i2 & 8) != 0 ? state.potentialThreats : index
            );
        }

        public final ScanState copy(boolean isProcessing, List<ScannedApp> apps, int appsCount, int potentialThreats) {
            Intrinsics.checkNotNullParameter(apps, "apps");
            return new ScanState(isProcessing, apps, appsCount, potentialThreats);
        }

        private final List<ScannedApp> apps;
        private final int appsCount;
        private final int potentialThreats;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ScanState)) return false;
            ScanState other = (ScanState) o;
            if (this.isProcessing != other.isProcessing) return false;
            if (!Intrinsics.areEqual(this.apps, other.apps)) return false;
            if (this.appsCount != other.appsCount) return false;
            return this.potentialThreats == other.potentialThreats;
        }

        @Override
        public int hashCode() {
            int result = this.isProcessing ? 1 : 0;
            result = 31 * result + this.apps.hashCode();
            result = 31 * result + Integer.hashCode(this.appsCount);
            result = 31 * result + Integer.hashCode(this.potentialThreats);
            return result;
        }

        public final int getPotentialThreats() {
            return potentialThreats;
        }

        public ScanState(boolean isProcessing, List<ScannedApp> apps, int appsCount, int potentialThreats) {
            super();
            Intrinsics.checkNotNullParameter(apps, "apps");

            this.isProcessing = isProcessing;
            this.apps = apps;
            this.appsCount = appsCount;
            this.potentialThreats = potentialThreats;
        }

        public final List<ScannedApp> getApps() {
            return apps;
        }

        public final boolean isProcessing() {
            return isProcessing;
        }

        public final int getAppsCount() {
            return appsCount;
        }

        @Override
        public String toString() {
            return "State(" +
                    "isProcessing=" + this.isProcessing + ", " +
                    "apps=" + this.apps + ", " +
                    "appsCount=" + this.appsCount + ", " +
                    "potentialThreats=" + this.potentialThreats +
                    ")";
        }
    }

    public enum AppAction {
        Uninstall, Trust, Skip, Settings;

        private static final EnumEntries<AppAction> ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static final AppsManagerWorkBlack INSTANCE = new AppsManagerWorkBlack();

    public final List<ScannedApp> scanApps(List<AppInfo> apps, Context context) {
        Intrinsics.checkNotNullParameter(apps, "apps");
        Intrinsics.checkNotNullParameter(context, "context");
        List<ScannedApp> result = new ArrayList<>();
        // Apps whose package is not on the ignore list
        ArrayList<AppInfo> candidates = new ArrayList<>();
        for (AppInfo app : apps) {
            String packageKey = PackageNames.normalize(app.getPackageName());
            if (!AppFilters.INSTANCE.getIgnoredPackages().contains(packageKey)) {
                candidates.add(app);
            }
        }
        String[] descriptions = context.getResources().getStringArray(2130903092);
        Intrinsics.checkNotNullExpressionValue(descriptions, "getStringArray(...)");
        // Candidates whose name marks them as cleaner apps
        ArrayList<AppInfo> cleaners = new ArrayList<>();
        Iterator<AppInfo> iterator = candidates.iterator();
        while (iterator.hasNext()) {
            AppInfo app = iterator.next();
            AppFilters filters = AppFilters.INSTANCE;
            String lowerName = app.getName().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (filters.isCleanerName(lowerName)) {
                cleaners.add(app);
            }
        }
        Collection<ScannedApp> cleanerApps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cleaners, 10));
        for (AppInfo app : cleaners) {
            ScannedApp.ScanStatus state = ScannedApp.ScanStatus.Idle;
            IntRange percentRange = new IntRange(21, 25);
            Random.Default random = Random.Default;
            int slowDownPercent = RangesKt.random(percentRange, random);
            Object description = ArraysKt.random(descriptions, random);
            Intrinsics.checkNotNullExpressionValue(description, "random(...)");
            Text.PlainText text = new Text.PlainText((String) description);
            cleanerApps.add(new ScannedApp(app, state, true, slowDownPercent, text));
        }
        CollectionsKt.addAll(result, cleanerApps);
        // At most five further candidates that are not cleaners
        CollectionsKt.addAll(result, SequencesKt.toList(SequencesKt.take(SequencesKt.map(SequencesKt.filter(
                CollectionsKt.asSequence(candidates), new ContainsPackageFilter(cleaners)),
                new RandomDescriptionMapper(descriptions)), 5)));
        if (result.size() > 1) {
            CollectionsKt.sortWith(result, new ScannedAppSlowDownComparator<>());
        }
        return CollectionsKt.take(result, 5);
    }

    public final EventFlow getEventFlow() {
        return AppsManagerWorkBlack.eventFlow;
    }

    public final List<StepperFeature> buildAppItems(ScanState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        ArrayList<StepperFeature> result = new ArrayList<>();
        Iterable<ScannedApp> scannedApps = state.getApps();
        Collection<AppListItem> listItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scannedApps, 10));
        for (ScannedApp scannedApp : scannedApps) {
            String id = scannedApp.getApp().getPackageName();
            String name = StringsKt.trim(scannedApp.getApp().getName()).toString();
            Drawable icon = scannedApp.getApp().getIcon();
            Text description = scannedApp.getDescription();
            Text.ResText slowDown = new Text.ResText(2131952175, CollectionsKt.listOf(scannedApp.getSlowDownPercent()));
            int percent = scannedApp.getSlowDownPercent();
            int slowDownColor;
            if (percent >= 0 && percent < 11) {
                slowDownColor = 2131099714;
            } else {
                slowDownColor = (10 <= percent && percent < 21) ? 2131100525 : 2131099806;
            }
            listItems.add(new AppListItem(id, name, icon, description, slowDown, scannedApp.getState(), slowDownColor));
        }
        CollectionsKt.addAll(result, listItems);
        return result;
    }

    private AppsManagerWorkBlack() {
        super();
    }
}
