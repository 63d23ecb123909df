/*
 * Function2 that draws ChatPreviewSection with the Composer it receives. It ignores the second
 * argument and passes changed flags built by updateChangedFlags(1).
 */
package app.settings.colortheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DefaultContent implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ColorThemeContentKt.ChatPreviewSection(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
