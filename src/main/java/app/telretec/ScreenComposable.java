package app.telretec;

import app.compose2.OptionalPanel;

import en.n_2;

import kotlin.Unit;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.r0_2;

public final class ScreenComposable implements n_2 {
    public final TelreTecFragment owner;

    public ScreenComposable(TelreTecFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            TelreTecFragment owner = this.owner;
            d2_2 state = q6.b_2.c(owner.getViewModel().state, composer);
            Object rememberedHost = composer.G();
            Object empty = o_2.a_2.a;
            // The snackbar host is created once and then reused. A change to owner or state never
            // replaces it.
            if (rememberedHost == empty) {
                rememberedHost = new x2_2();
                composer.x(rememberedHost);
            }
            x2_2 hostState = (x2_2) rememberedHost;
            Unit key = Unit.INSTANCE;
            // The non-short-circuit | makes both checks run on every call, even when the first is
            // already true.
            boolean invalid = composer.I(owner) | composer.X(state);
            Object rememberedEffect = composer.G();
            // The effect is rebuilt when owner or state changes, but it is keyed on the constant
            // Unit, so the key itself never varies.
            if (invalid || rememberedEffect == empty) {
                rememberedEffect = new ScreenEffect(owner, null, hostState, state);
                composer.x(rememberedEffect);
            }
            r0_2.e((n_2) rememberedEffect, key, composer);
            OptionalPanel.Panel(null, null, z1.j_2.c(-338262534, composer, new ContentComposable(hostState, owner, state)), composer, 384, 3);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
