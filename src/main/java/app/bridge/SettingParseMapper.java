package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.SettingsUtils;

/**
 * Maps each input through SettingsUtils.parse and returns that result.
 */
public final class SettingParseMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return SettingsUtils.parse(value);
    }
}
