package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote switches of the newer code.
 */
public final class ConfigProvider {
    private static final ConfigProvider instance = new ConfigProvider();

    private ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return instance;
    }

    /** Whether the launcher sets up the SDK part: remote key "init_sdk", off by default. */
    public boolean shouldInitSdk() {
        return FirebaseRemoteConfig.getInstance().getBoolean("init_sdk");
    }
}
