package config;

import core.AppHolder;
import pcc.cleancleaner.app.App;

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
        return ((App) AppHolder.getContext()).getSessionHelper().isFeatureEnabled("init_sdk");
    }
}
