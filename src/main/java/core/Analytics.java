/*
 * Holds one process-wide Analytics instance, created when the class loads and reached through
 * getInstance. It keeps the registered modules in registration order, the SDK part's panel and
 * titles in Settings, and one EventLogger that PermissionHelper also logs through. The app
 * repository and remote-config views are made fresh on each call and keep no state. They read the
 * application context from AppHolder and the Firebase Remote Config singleton at the moment they
 * are used.
 */
package core;

import android.os.Bundle;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apps.AppInfo;
import appmodules.PanelFactory;
import events.EventLogger;

/**
 * Entry point of the newer code: its registered modules, the settings of the SDK part, remote
 * values, installed apps and event logging.
 */
public final class Analytics {
    private static final Analytics instance = new Analytics();
    /**
     * Modules are appended in call order, and the same module registered twice appears twice.
     */
    private final List<Object> modules = new ArrayList<>();
    private final Settings settings = new Settings();
    private final EventLogger events = new EventLogger();
    private final PermissionHelper permissionHelper = new PermissionHelper();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return instance;
    }

    public void register(Object module) {
        modules.add(module);
    }

    public Settings getSettings() {
        return settings;
    }

    public EventLogger getEvents() {
        return events;
    }

    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }

    /**
     * A new, stateless repository on each call, so callers may keep or drop it freely.
     */
    public AppRepository getAppRepository() {
        return new AppRepository();
    }

    /**
     * Made fresh on each call, and it holds nothing itself: every read goes to Firebase Remote
     * Config.
     */
    public RemoteConfig getRemoteConfig() {
        return new RemoteConfig();
    }

    /** What the SDK part shows: its panel, title and subtitle. */
    public static final class Settings {
        private PanelFactory.Panel panel;
        private PanelFactory.Title title;
        private PanelFactory.Title subtitle;

        public void setPanel(PanelFactory.Panel panel) {
            this.panel = panel;
        }

        public void setTitle(PanelFactory.Title title) {
            this.title = title;
        }

        public void setSubtitle(PanelFactory.Title subtitle) {
            this.subtitle = subtitle;
        }

        public PanelFactory.Panel getPanel() {
            return panel;
        }
    }

    /** Logs the steps of a permission request. */
    public static final class PermissionHelper {
        public void track(String event) {
            // A static nested class has no outer reference, so it reaches the logger through the
            // singleton, and each step is logged with an empty parameter bundle.
            instance.events.logEvent(event, new Bundle());
        }
    }

    public static final class AppRepository {
        /** The installed app, or null when the package is not installed. */
        public AppInfo getAppInfo(String packageName) {
            // Needs AppHolder.init to have run. Before that the context is null, and the resulting
            // NullPointerException is caught below and turned into null.
            PackageManager pm = AppHolder.getContext().getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                // Flag 0 asks for no extra package metadata, and only the icon is kept.
                return new AppInfo(info.loadIcon(pm));
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                return null;
            }
        }
    }

    public static final class RemoteConfig {
        /** Every remote value as a string, by key. */
        public Map<String, Object> getValues() {
            Map<String, Object> values = new HashMap<>();
            // getAll reads the values held at call time. Each value, whatever its remote type, is
            // stored as its string form, so a remote boolean true becomes the string "true".
            for (Map.Entry<String, FirebaseRemoteConfigValue> entry : FirebaseRemoteConfig.getInstance().getAll().entrySet()) {
                values.put(entry.getKey(), entry.getValue().asString());
            }
            return values;
        }
    }
}
