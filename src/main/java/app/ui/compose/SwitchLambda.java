/*
 * Calls AnimatedListSection.drawList with the stored visibility flag, state and modifier plus the
 * Composer passed in; the int second argument is read and discarded.
 */
package app.ui.compose;

import en.Function2;

import g2.Modifier;

import k0.m0_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SwitchLambda implements Function2 {
    public final boolean visible;
    public final m0_2 state;
    public final Modifier modifier;

    /**
     * Keeps visible, state and modifier, which each call reuses unchanged.
     */
    public SwitchLambda(boolean visible, m0_2 state, Modifier modifier, int changed) {
        this.visible = visible;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2){
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AnimatedListSection.drawList(visible, this.state, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
