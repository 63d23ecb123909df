/*
 * One-argument function where kind 0 passes a String to w72.a, and any other kind builds a
 * Settings2 from the four fields of a SettingsArgs.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import settings.Settings2;

import args.SettingsArgs;

import yads.w72;

public final class IndexedMappingFunction implements Function1 {
    public final int kind;

    public IndexedMappingFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return w72.a((String) obj);
            default:
                SettingsArgs settingsArgs = (SettingsArgs) obj;
                // Fields go in positionally as first, second, third, fourth; reordering them would
                // silently swap values of the same type.
                return new Settings2(settingsArgs.first, settingsArgs.second, settingsArgs.third, settingsArgs.fourth);
        }
    }
}
