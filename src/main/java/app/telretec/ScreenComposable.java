/*
 * Top-level composable for the fragment: it turns the view model's state into a MutableState and
 * keeps one x2_2 host for the composition. It then starts ScreenEffect keyed on Unit and lays out
 * an OptionalPanel whose content is a ContentComposable. The effect and the content receive the
 * same host and state holder, so both act on one snackbar host and one state.
 */
package app.telretec;

import app.compose2.OptionalPanel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.r0_2;

public final class ScreenComposable implements Function2 {
    public final TelreTecFragment owner;

    public ScreenComposable(TelreTecFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TelreTecFragment owner = this.owner;
            // The holder returned here goes to both ScreenEffect and ContentComposable.
            MutableState state = q6.b_2.c(owner.getViewModel().state, composer);
            Object rememberedHost = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Only the empty check guards this slot, so the host is created once and survives
            // recompositions even when the owner changes.
            if (rememberedHost == empty) {
                rememberedHost = new x2_2();
                composer.updateRememberedValue(rememberedHost);
            }
            x2_2 hostState = (x2_2) rememberedHost;
            Unit key = Unit.INSTANCE;
            // Bitwise | makes both checks run on every pass; with || the second would be skipped
            // whenever the first is true.
            boolean invalid = composer.changedInstance(owner) | composer.changed(state);
            Object rememberedEffect = composer.rememberedValue();
            if (invalid || rememberedEffect == empty) {
                rememberedEffect = new ScreenEffect(owner, null, hostState, state);
                composer.updateRememberedValue(rememberedEffect);
            }
            // The key is the Unit singleton, which is equal on every pass.
            r0_2.e((n_2) rememberedEffect, key, composer);
            OptionalPanel.Panel(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-338262534, true, new ContentComposable(hostState, owner, state), composer, 54), composer, 384, 3);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
