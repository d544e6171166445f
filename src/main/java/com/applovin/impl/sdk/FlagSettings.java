/*
 * Exposes three boolean SDK settings through paired static getters and setters that all delegate
 * to SettingAccessor. Each setter returns whether the stored value changed, so callers can react
 * only to real transitions.
 */
package com.applovin.impl.sdk;

import android.content.Context;

public class FlagSettings {

    public static boolean updateFirstFlag(boolean flag, Context context) {
        return updateFlag(SdkSetting.FIRST_FLAG, flag, context);
    }

    public static boolean updateSecondFlag(boolean flag, Context context) {
        return updateFlag(SdkSetting.SECOND_FLAG, flag, context);
    }

    public static boolean updateThirdFlag(boolean flag, Context context) {
        return updateFlag(SdkSetting.THIRD_FLAG, flag, context);
    }

    public static Boolean getFirstFlag(Context context) {
        return getFlag(SdkSetting.FIRST_FLAG, context);
    }

    public static Boolean getSecondFlag(Context context) {
        return getFlag(SdkSetting.SECOND_FLAG, context);
    }

    public static Boolean getThirdFlag(Context context) {
        return getFlag(SdkSetting.THIRD_FLAG, context);
    }

    // Stores the new value and reports whether it differs from the previously stored one
    private static boolean updateFlag(SdkSetting<Boolean> setting, Boolean value, Context context) {
        // The old value must be read before writing, since a read after the set would only see the
        // new value.
        Boolean flag = getFlag(setting, context);
        SettingAccessor.set(setting, value, context);
        // A missing previous value counts as a change, so the first update of a flag returns true
        // whatever value is stored.
        return flag == null || flag != value;
    }

    private static Boolean getFlag(SdkSetting<Boolean> setting, Context context) {
        return SettingAccessor.get(setting, null, context);
    }
}
