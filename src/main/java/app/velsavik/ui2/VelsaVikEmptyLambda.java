/*
 * Renders VelsaVikPreviews.ShowPreview with the given composer and a flag word of 1 run through
 * updateChangedFlags; it holds no state, so every instance behaves the same.
 */
package app.velsavik.ui2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class VelsaVikEmptyLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // This call takes the composer first and the flags second.
        VelsaVikPreviews.ShowPreview(composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
