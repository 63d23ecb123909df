package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.SettingsUtils;

/**
 * Maps each input through SettingsUtils.normalize and returns that result.
 */
public final class SettingNormalizeMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return SettingsUtils.normalize(value);
    }
}
