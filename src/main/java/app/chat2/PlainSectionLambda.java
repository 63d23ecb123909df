/*
 * Holds the arguments for one VoiceMessageControls.PlayPauseButton call and repeats that call each
 * time invoke runs with a Composer. The button is composed again with the same modifier, width,
 * height, enabled flag and click handler on every call.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.links.UiStateUtils;

public final class PlainSectionLambda implements Function2 {
    public final UiStateUtils modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int width;
    public final int height;

    public PlainSectionLambda(
            UiStateUtils modifier,
            int width,
            int height,
            boolean enabled,
            Function0 onClick,
            int changedFlags) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The first argument must be a Composer, or the cast throws ClassCastException;
        // changedObject is not read.
        Composer composer = (Composer) composerObject;
        // The flags always come from Compose's updateChangedFlags applied to the constant 1, so
        // every call passes the same value whatever changedObject holds.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        VoiceMessageControls.PlayPauseButton(modifier, width, height, enabled, onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
