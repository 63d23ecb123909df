package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.SettingsUtils;

/**
 * Maps each input through SettingsUtils.resolveSetting and returns that result.
 */
public final class SettingMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return SettingsUtils.resolveSetting(value);
    }
}
