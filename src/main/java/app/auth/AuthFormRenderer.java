/*
 * Adapter that keeps its constructor values and, each time invoke runs, forwards them to
 * AuthToggleField.AuthToggleField. The flags field is passed as an ordinary argument, while the
 * final flags argument always comes from g3_2.a with a fixed constant, whatever int the
 * constructor got.
 */
package app.auth;

import kotlin.Unit;

import app.links.AppFlavorTelecom;

import androidx.compose.runtime.g3_2;

public final class AuthFormRenderer implements en.n_2 {
    public final Integer value;
    public final int flags;
    public final boolean enabled;
    public final g2.h_2 state;
    public final z1.i_2 modifier;

    public AuthFormRenderer(Integer value, int flags, boolean enabled, g2.h_2 state, z1.i_2 modifier, int changed) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.brandScope;
        this.value = value;
        this.flags = flags;
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope;
        int UpdateChangedFlags;
        themeBrandScope = AppFlavorTelecom.brandScope;
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).getClass();
        // The cast just above throws ClassCastException for a non-Integer argument and getClass
        // throws NullPointerException for null; beyond that the incoming value is not read.
        UpdateChangedFlags = g3_2.a(196609);
        AuthToggleField.AuthToggleField(this.value, this.flags, this.enabled, this.state, this.modifier, composer, UpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
