package pcc.cleancleaner.app.fragment.white_flow.apps_manager;

import apps.AppInfo;

import jvminternal.Intrinsics;

import collections.CollectionsKt;

import sequences.SequencesKt;

import enums.EnumEntries;
import enums.EnumEntriesKt;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import listitems.AppItem;
import listitems.StepperFeature;

import whitelist.WhitelistRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Stateless singleton that holds the models and mapping steps of the apps manager flow. All access
 * goes through INSTANCE, because the constructor is private.
 */
public final class AppsManagerWorkWhite {
    public static final AppsManagerWorkWhite INSTANCE = new AppsManagerWorkWhite();
    private AppsManagerWorkWhite() {}

    /**
     * Pairs an app with its scan state. Equality and hash cover both fields, so the same app in a
     * different state counts as a different entry.
     */
    public static final class ScannedApp {

        private final AppInfo app;
        private final ScannedAppState state;

        public ScannedApp(AppInfo app, ScannedAppState state) {
            Intrinsics.checkNotNullParameter(app, "app");
            Intrinsics.checkNotNullParameter(state, "state");
            this.app = app;
            this.state = state;
        }

        public final AppInfo getApp() {
            return app;
        }

        public final ScannedAppState getState() {
            return state;
        }

        public final AppsManagerWorkWhite.ScannedApp copy(AppInfo app, ScannedAppState state) {
            Intrinsics.checkNotNullParameter(app, "app");
            Intrinsics.checkNotNullParameter(state, "state");
            return new AppsManagerWorkWhite.ScannedApp(app, state);
        }

        /**
         * Each set mask bit keeps a current field: bit 1 keeps the app and bit 2 keeps the state.
         * With mask 2 and a new app, only the app is replaced.
         */
        public static AppsManagerWorkWhite.ScannedApp copy$default(AppsManagerWorkWhite.ScannedApp scannedApp, AppInfo app, AppsManagerWorkWhite.ScannedApp.ScannedAppState state, int mask, Object marker) {
            if ((mask & 1) != 0) {
                app = scannedApp.app;
            }

            if ((mask & 2) != 0) {
                state = scannedApp.state;
            }

            return scannedApp.copy(app, state);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ScannedApp)) return false;
            ScannedApp otherApp = (ScannedApp) other;
            return Intrinsics.areEqual(this.app, otherApp.app) && this.state == otherApp.state;
        }

        @Override
        public int hashCode() {
            return app.hashCode() * 31 + state.hashCode();
        }

        @Override
        public String toString() {
            return "ScannedApp(app=" + this.app + ", state=" + this.state + ")";
        }

        /**
         * Idle is the state every entry gets from scanApps. Fixed is never set in this file.
         */
        public enum ScannedAppState {
            Idle,
            Fixed,
            ;
            private static final EnumEntries<ScannedAppState> entries = EnumEntriesKt.enumEntries(values());
        }
    }

    /**
     * Snapshot for the apps manager screen. The apps list is stored as given, not copied.
     * appsCount, potentialThreats and trustedApps are held separately and are never checked
     * against the list.
     */
    public static final class AppsManagerState {
        private final boolean isProcessing;
        private final List<ScannedApp> apps;
        private final int appsCount;
        private final int potentialThreats;
        private final int trustedApps;

        public AppsManagerState(boolean isProcessing, List<ScannedApp> apps, int appsCount, int potentialThreats, int trustedApps) {
            Intrinsics.checkNotNullParameter(apps, "apps");

            this.isProcessing = isProcessing;
            this.apps = apps;
            this.appsCount = appsCount;
            this.potentialThreats = potentialThreats;
            this.trustedApps = trustedApps;
        }

        public final int getPotentialThreats() {
            return this.potentialThreats;
        }

        public final List<ScannedApp> getApps() {
            return this.apps;
        }

        public final int getAppsCount() {
            return this.appsCount;
        }

        public final AppsManagerWorkWhite.AppsManagerState copy(boolean isProcessing, List<ScannedApp> apps, int appsCount, int potentialThreats, int trustedApps) {
            Intrinsics.checkNotNullParameter(apps, "apps");
            return new AppsManagerWorkWhite.AppsManagerState(isProcessing, apps, appsCount, potentialThreats, trustedApps);
        }

        /**
         * Each set mask bit keeps the existing field: 1 isProcessing, 2 apps, 4 appsCount, 8
         * potentialThreats, 16 trustedApps. Mask 3 keeps the flag and the list and takes all three
         * counts from the arguments.
         */
        public static AppsManagerWorkWhite.AppsManagerState copy$default(AppsManagerWorkWhite.AppsManagerState state, boolean isProcessing, List apps, int appsCount, int potentialThreats, int trustedApps, int mask, Object marker) {
            if ((mask & 1) != 0) {
                isProcessing = state.isProcessing;
            }

            if ((mask & 2) != 0) {
                apps = state.apps;
            }

            if ((mask & 4) != 0) {
                appsCount = state.appsCount;
            }

            if ((mask & 8) != 0) {
                potentialThreats = state.potentialThreats;
            }

            if ((mask & 16) != 0) {
                trustedApps = state.trustedApps;
            }

            return state.copy(isProcessing, apps, appsCount, potentialThreats, trustedApps);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AppsManagerState)) return false;
            AppsManagerState otherState = (AppsManagerState) other;
            return this.isProcessing == otherState.isProcessing && Intrinsics.areEqual(this.apps, otherState.apps) && this.appsCount == otherState.appsCount && this.potentialThreats == otherState.potentialThreats && this.trustedApps == otherState.trustedApps;
        }

        @Override
        public int hashCode() {
            // true starts the hash at 1 and false at 0. Each field is then mixed in with factor
            // 31, in the same order equals compares them.
            int result = isProcessing ? 1 : 0;
            result = 31 * result + apps.hashCode();
            result = 31 * result + Integer.hashCode(appsCount);
            result = 31 * result + Integer.hashCode(potentialThreats);
            result = 31 * result + Integer.hashCode(trustedApps);
            return result;
        }

        @Override
        public String toString() {
            boolean isProcessing = this.isProcessing;
            List apps = this.apps;
            int appsCount = this.appsCount;
            int potentialThreats = this.potentialThreats;
            int trustedApps = this.trustedApps;
            return "State(isProcessing=" + isProcessing + ", apps=" + apps + ", appsCount=" + appsCount + ", potentialThreats=" + potentialThreats + ", trustedApps=" + trustedApps + ")";
        }
    }

    /**
     * Row model for one app. buildListItems always supplies the package name as its id.
     */
    public static final class AppListItem extends AppItem {
        private final String appId;
        private final String appName;
        private final Drawable icon;
        private final int permissionsCount;
        private final ScannedApp.ScannedAppState state;
        private final int permissionsColor;

        public AppListItem(String id, String name, Drawable icon, int permissionsCount, ScannedApp.ScannedAppState state, int permissionsColor) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(state, "state");

            this.appId = id;
            this.appName = name;
            this.icon = icon;
            this.permissionsCount = permissionsCount;
            this.state = state;
            this.permissionsColor = permissionsColor;
        }

        @Override
        public String getId() {
            return appId;
        }

        public final String getName() {
            return appName;
        }

        public final Drawable getIcon() {
            return icon;
        }

        public final int getPermissionsCount() {
            return permissionsCount;
        }

        public final ScannedApp.ScannedAppState getState() {
            return state;
        }

        public final int getPermissionsColor() {
            return permissionsColor;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AppListItem)) return false;
            AppListItem otherItem = (AppListItem) other;
            // The icon takes part in equality. Two rows with the same text and numbers still
            // differ if they hold different Drawable instances, unless that Drawable type defines
            // its own equals.
            return Intrinsics.areEqual(this.appId, otherItem.appId) && Intrinsics.areEqual(this.appName, otherItem.appName) && Intrinsics.areEqual(this.icon, otherItem.icon) && this.permissionsCount == otherItem.permissionsCount && this.state == otherItem.state && this.permissionsColor == otherItem.permissionsColor;
        }

        @Override
        public int hashCode() {
            int result = appId.hashCode();
            result = 31 * result + appName.hashCode();
            result = 31 * result + icon.hashCode();
            result = 31 * result + Integer.hashCode(permissionsCount);
            result = 31 * result + state.hashCode();
            result = 31 * result + Integer.hashCode(permissionsColor);
            return result;
        }

        @Override
        public String toString() {
            return "AppListItem(id=" + appId + ", name=" + appName + ", icon=" + icon + ", permissionsCount=" + permissionsCount + ", state=" + state + ", permissionsColor=" + permissionsColor + ")";
        }

    }

    public enum ProcessAction {
        Trust,
        Next,
        Settings,
        ;
        private static final EnumEntries<ProcessAction> entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Carries one chosen action for one package through a Parcel.
     */
    public static final class ProcessData implements Parcelable {

        private final String packageName;
        private final String name;
        private final ProcessAction action;

        public ProcessData(String packageName, String name, ProcessAction action) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(action, "action");

            this.packageName = packageName;
            this.name = name;
            this.action = action;
        }

        public final String getPackageName() {
            return packageName;
        }

        public final String getName() {
            return name;
        }

        public final ProcessAction getAction() {
            return action;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match createFromParcel: package name, then name, then the
         * action.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "out");
            dest.writeString(this.packageName);
            dest.writeString(this.name);
            // The action is written by its constant name. Renaming or removing a constant makes
            // valueOf throw on parcels written with the old name.
            dest.writeString(this.action.name());
        }

        @Override
        public String toString() {
            return "ProcessData(packageName=" + packageName + ", name=" + name + ", action=" + action + ")";
        }

        public static final class ProcessDataCreator implements Parcelable.Creator<AppsManagerWorkWhite.ProcessData> {
            @Override
            public final AppsManagerWorkWhite.ProcessData createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Java evaluates the arguments left to right, so the three reads consume the
                // parcel in written order. A null string makes the constructor check or valueOf
                // throw.
                return new AppsManagerWorkWhite.ProcessData(source.readString(), source.readString(), AppsManagerWorkWhite.ProcessAction.valueOf(source.readString()));
            }

            @Override
            public final AppsManagerWorkWhite.ProcessData[] newArray(int size) {
                return new AppsManagerWorkWhite.ProcessData[size];
            }
        }

        public static final Creator<AppsManagerWorkWhite.ProcessData> CREATOR = new ProcessDataCreator();

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ProcessData)) return false;
            ProcessData otherData = (ProcessData) other;
            return Intrinsics.areEqual(this.packageName, otherData.packageName) && Intrinsics.areEqual(this.name, otherData.name) && this.action == otherData.action;
        }

        @Override
        public int hashCode() {
            int result = packageName.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + action.hashCode();
            return result;
        }
    }

    /**
     * Maps each scanned app to exactly one row, keeping the input order. An empty app list gives
     * an empty result.
     */
    public final List<StepperFeature> buildListItems(AppsManagerWorkWhite.AppsManagerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        List result = new ArrayList();
        Iterable scannedApps = (Iterable) state.getApps();
        // The size given here is only an initial capacity. The list still grows if more apps come
        // through.
        Collection items = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(scannedApps, 10)));
        Iterator iterator = scannedApps.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            AppsManagerWorkWhite.ScannedApp it = (AppsManagerWorkWhite.ScannedApp) item;
            String packageName = it.getApp().getPackageName();
            String name = it.getApp().getName();
            Drawable icon = it.getApp().getIcon();
            int permissionsCount = it.getApp().getPermissions().size();
            int color;
            // Colour resource chosen by the app's threat level
            switch (it.getApp().getThreatLevel()) {
                case HIGH:
                    color = 2131099806;
                    break;
                case MEDIUM:
                    color = 2131100525;
                    break;
                case LOW:
                    color = 2131099714;
                    break;
                // Reached only for a threat level with no case above. Any new threat level needs
                // its own case here, or building the whole list throws.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            AppListItem listItem = new AppListItem(packageName, name, icon, permissionsCount, it.getState(), color);
            items.add(listItem);
        }

        CollectionsKt.addAll((Collection) result, (Iterable) items);
        return (List) result;
    }

    /**
     * Turns installed apps into scanned entries, leaving out every app whose package name is on
     * the whitelist. Entries made here always start Idle.
     */
    public final List<ScannedApp> scanApps(List<AppInfo> apps) {
        Intrinsics.checkNotNullParameter(apps, "apps");

        List result = new ArrayList();
        Iterable allApps = (Iterable) apps;
        Collection notWhitelisted = (Collection) (new ArrayList());
        Iterator iterator = allApps.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Matching is by exact package name. The display name plays no part in the whitelist
            // check.
            if (!WhitelistRepository.INSTANCE.getPackageNames().contains(((AppInfo) element).getPackageName())) {
                notWhitelisted.add(element);
            }
        }

        // Stages applied to a sequence over the non-whitelisted apps: first with
        // TrustedAppKeySelector, then with ScannedAppMapper, then with the argument 5.
        CollectionsKt.addAll((Collection) result, (Iterable) SequencesKt.kuHUMan1ER4jQWUdlQCgl34GyFuza(
                SequencesKt.AzGVOynKksFKAXOL11j(
                        SequencesKt.VAuuuU4FmCIRG3AzJTRv1S(
                                SequencesKt.AAIwEITncJzFU7gYup(CollectionsKt.asSequence(notWhitelisted),
                                        AppsManagerWorkWhite$TrustedAppKeySelector.INSTANCE),
                                AppsManagerWorkWhite$ScannedAppMapper.INSTANCE),
                        5)));
        // The same value 5 is passed again, this time on the collected list.
        return CollectionsKt.twKF8VqqDBPucBHXOS(result, 5);

    }


}
