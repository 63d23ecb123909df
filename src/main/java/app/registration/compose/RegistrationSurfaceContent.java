/*
 * Builds a modifier from the h4_2 insets and attaches a pointer-input handler created from the
 * keyboard controller and the scope. It then passes that modifier, together with a nested
 * RegistrationScreenContent2 slot, to wa_2.a. The handler is kept in the composer slot and
 * recreated only when the scope or the controller changes. Every captured value except the scope
 * and the controller is handed unchanged to the nested content.
 */
package app.registration.compose;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.layout.d4_2;
import app.layout.h4_2;

import app.sheet.wa_2;

import i3.c3_2;
import i3.c3_2$a;
import i3.y3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.registration2.RegistrationPointerHandler;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class RegistrationSurfaceContent implements en.n_2 {
    public final l2.r_2 $scope;
    public final y3_2 $keyboardController;
    public final RegistrationViewModel.FieldName $content;
    public final boolean $selected;
    public final p0.a_2 $theme;
    public final boolean $enabledFlag;
    public final z1.i_2 $state;
    public final boolean $focusable;
    public final boolean $clickable;
    public final Function0 $onClick;
    public final boolean $loading;
    public final boolean $hasError;
    public final int $paddingStart;
    public final int $paddingEnd;
    public final Function0 $onBack;
    public final z1.i_2 $footer;

    public RegistrationSurfaceContent(l2.r_2 scope, y3_2 keyboardController, RegistrationViewModel.FieldName fieldName, boolean z,
            p0.a_2 theme, boolean z2, z1.i_2 state, boolean z3, boolean z4, Function0 function0, boolean z5, boolean z6,
            int i, int i2, Function0 function02, z1.i_2 footer) {
        this.$scope = scope;
        this.$keyboardController = keyboardController;
        this.$content = fieldName;
        this.$selected = z;
        this.$theme = theme;
        this.$enabledFlag = z2;
        this.$state = state;
        this.$focusable = z3;
        this.$clickable = z4;
        this.$onClick = function0;
        this.$loading = z5;
        this.$hasError = z6;
        this.$paddingStart = i;
        this.$paddingEnd = i2;
        this.$onBack = function02;
        this.$footer = footer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 p1 = (o_2) composerArg;
        int i = (Integer) changedArg;
        if (p1.w(i & 1, (i & 3) != 2)) {
            c3_2$a insetsSides = c3_2.a_5;
            d4_2 insets = h4_2.a;
            g2.h_2 modifier = h4_2.d(g2.h_2.a_2.b, insetsSides, insets);
            // The key passed alongside the handler is the constant Unit.INSTANCE, so it is the
            // same on every invocation; only the handler object can differ.
            Unit key = Unit.INSTANCE;
            l2.r_2 scope = this.$scope;
            boolean scopeChanged = p1.I(scope);
            y3_2 keyboardController = this.$keyboardController;
            boolean invalid = scopeChanged | p1.X(keyboardController);
            Object handler = p1.G();
            // On the first invocation the slot holds o_2.a_2.a, so a handler is always created and
            // stored then. Later, a new one is made only on a reported change.
            if (invalid || handler == o_2.a_2.a) {
                handler = new RegistrationPointerHandler(keyboardController, scope);
                p1.x(handler);
            }
            // The nested content is wrapped by z1.j_2.c under the constant 1983766606. A new
            // RegistrationScreenContent2 holding the fourteen forwarded values is created on each
            // run of this branch.
            wa_2.a(b3.b1_2.a(modifier, key, (PointerInputEventHandler) handler), null, 0L, 0L, null, 0.0F,
                    z1.j_2.c(1983766606, p1, new RegistrationScreenContent2(this.$content, this.$selected, this.$theme, this.$enabledFlag, this.$state, this.$focusable, this.$clickable, this.$onClick, this.$loading, this.$hasError, this.$paddingStart, this.$paddingEnd, this.$onBack, this.$footer)), p1, 1572864, 62);
        } else {
            p1.P();
        }
        return Unit.INSTANCE;
    }
}
