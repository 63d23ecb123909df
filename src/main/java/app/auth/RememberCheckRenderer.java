/*
 * Draws the remember-login toggle row and the forgot-password text, wiring the toggle to
 * onCheckedChange and the text to onForgot. The toggle's checked value is read from
 * state.rememberLogin each time the flag test passes; when the test fails, only P runs.
 */
package app.auth;

import app.behavior.ComposeBehaviorTrackingKt;

import app.ui.controls.ToggleRow;

import f8.a1_2;

import app.ui.html.ModifierKt;

import app.layout.h2_2;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mint.dating.R;

import s3.c3_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;

import auth.ui.AuthorizationUiState;

public final class RememberCheckRenderer implements en.n_2 {
    public final AuthorizationUiState state;
    public final Function1 onCheckedChange;
    public final Function0 onForgot;

    public RememberCheckRenderer(AuthorizationUiState state, Function1 onCheckedChange, Function0 onForgot) {
        this.state = state;
        this.onCheckedChange = onCheckedChange;
        this.onForgot = onForgot;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p1.o_2 composer = (p1.o_2) composerObject;
        int intValue = (Integer) changedObject;
        // Same test as the other renderers: the second argument is false only when the low two
        // bits of the flags equal 2.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            g2.h_2.a_2 companion = g2.h_2.a_2.b;
            // The toggle's touch target gets 3 as its last argument and is built on h2_2.e with
            // -16, while the text below uses 5 and 8.
            ToggleRow.ToggleRow(this.state.rememberLogin, ComposeBehaviorTrackingKt.behaviorTouchTarget(54, 6, h2_2.e(-16, 0.0f, 2, companion), 3, composer), a1_2.c(R.string.activity_authorization_2_remember_check, composer), false, null, 0L, 0, 0.0f, null, null, false, false, this.onCheckedChange, composer, 0, 0, 4088);
            // The text style starts from text14M of the CustomTypography read through
            // AppThemes.shapeMedium, goes through withDefaultTextStyle, and is then copied with
            // c3_2.a.
            nd_2.b(a1_2.c(R.string.activity_authorization_2_forget_password, composer), ModifierKt.clickableWithPadding(ComposeBehaviorTrackingKt.behaviorTouchTarget(54, 6, h2_2.e(8, 0.0f, 2, companion), 5, composer), this.onForgot), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, c3_2.a(AppThemes.withDefaultTextStyle(((CustomTypography) composer.r(AppThemes.shapeMedium)).text14M), 0L, 0L, null, null, null, 0L, 6, 0L, null, null, 16744447), composer, 0, 0, 65532);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
