/*
 * Builds one layout node holding, in order, a code input, an event message, a submit button, a
 * countdown button and a bottom action. All of them are driven by a RestorePasswordUiState and a
 * single onAction callback. Each child gets its own wrapper around onAction (ActionCallback,
 * IndexedObjectThunk, SwitchedCallbackAction, SwitchedActionThunk or ArgumentSupplier), created
 * once and reused until onAction changes. Which children are enabled follows from the state's
 * isLoading, blocked, event and cooldown together with this.enabled. The node is started, filled
 * and closed by hand on the composer, or the whole body is skipped through composer.P.
 */
package app.restorepassword2;

import app.actions.ActionCallback;
import app.bridge.IndexedObjectThunk;
import app.bridge.SwitchedActionThunk;
import app.bridge.SwitchedCallbackAction;
import app.dialogs.ArgumentSupplier;
import app.layout.LayoutModifiers;
import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import app.location.ui.StyledButton;
import app.util.Divider;

import h3.e0_2$a;

import app.layout.i3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import p1.o_2$a_2$a;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

public final class RestoreScreenLambda2 implements en.n_2 {
    public final RestorePasswordUiState state;
    public final Function1 onAction;
    public final boolean active;
    public final boolean enabled;
    public final String secondaryText;

    public RestoreScreenLambda2(RestorePasswordUiState state, Function1 onAction, boolean active, boolean enabled, String secondaryText) {
        this.state = state;
        this.onAction = onAction;
        this.active = active;
        this.enabled = enabled;
        this.secondaryText = secondaryText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int changed = (Integer) obj2;
        // This is the same gate as the other drawing lambdas here. The second argument to
        // composer.w is false only when changed's two low bits are exactly 2, for example with
        // changed 6.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            // i3_2.d gets 1.0F, and i0.r2_2.h then gets 22 as its first float.
            g2.h_2 horizontalPadding = i0.r2_2.h(22, 0.0F, 2, i3_2.d(modifierCompanion, 1.0F));
            // This 20 is passed to i0.r2_2.j and reused for the final Divider before BottomAction.
            float f10 = 20;
            g2.h_2 paddedModifier = i0.r2_2.j(horizontalPadding, 0.0F, f10, 0.0F, 28, 5);
            i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.n, composer, 48);
            int keyHash = Long.hashCode(composer.q());
            p1.x2_2 localMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(paddedModifier, composer);
            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // A null from composer.l leads to hp.e0_2.d and a thrown NullPointerException, so no
            // node is started.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            x4_2.b(h3.g_2.a_2.g, Integer.valueOf(keyHash), composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer);
            // The state is read into locals once, so every child in this pass works from the same
            // code, isLoading, blocked and event values.
            RestorePasswordUiState restorePasswordUiState = this.state;
            String code = restorePasswordUiState.code;
            boolean loading = restorePasswordUiState.isLoading;
            boolean blocked = restorePasswordUiState.blocked;
            RestorePasswordEvent restorePasswordEvent = restorePasswordUiState.event;
            Function1 function1 = this.onAction;
            boolean zChanged = composer.X(function1);
            Object objRememberedValue = composer.G();
            o_2$a_2$a empty = p1.o_2.a_2.a;
            // The callback is rebuilt only when composer.X reports a different onAction or
            // composer.G returns the empty marker, and then stored with composer.x. Each of the
            // later callbacks follows the same pattern.
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new ActionCallback(3, function1);
                composer.x(objRememberedValue);
            }
            Function1 onCodeChange = (Function1) objRememberedValue;
            // Any non-null event marks the input as having an error, for example a null event
            // gives false.
            boolean hasError = restorePasswordEvent != null;
            boolean zChanged2 = composer.X(function1);
            Object objRememberedValue2 = composer.G();
            if (zChanged2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new IndexedObjectThunk(2, function1);
                composer.x(objRememberedValue2);
            }
            // The input is enabled only when the state is neither blocked nor loading.
            // this.enabled does not affect it, so isLoading true disables the input even when
            // enabled is true.
            RestorePasswordCodeSceneKt.CodeInput(code, onCodeChange, hasError, !blocked && !loading, (Function0) objRememberedValue2, composer, 0);
            RestorePasswordCodeSceneKt.EventMessage(restorePasswordEvent, this.active, composer, 0);
            g2.h_2 buttonModifier = LayoutModifiers.spacedFullWidth(modifierCompanion, 14, composer, modifierCompanion, 1.0F);
            String buttonText = f8.a1_2.c(mint.dating.R.string.restore_password_new_password_button, composer);
            ButtonVariant buttonVariant = ButtonVariant.BRAND;
            ButtonSize buttonSize = ButtonSize.L;
            boolean canSubmit = this.enabled;
            // Submit needs all three conditions. For example, enabled true with loading false but
            // blocked true gives false.
            boolean submitEnabled = canSubmit && !loading && !blocked;
            // This reads isLoading again, so it always equals loading in this pass.
            boolean submitLoading = restorePasswordUiState.isLoading;
            boolean zChanged3 = composer.X(function1);
            Object objRememberedValue3 = composer.G();
            if (zChanged3 || objRememberedValue3 == empty) {
                objRememberedValue3 = new SwitchedCallbackAction(2, function1);
                composer.x(objRememberedValue3);
            }
            StyledButton.Draw(buttonModifier, buttonText, buttonSize, buttonVariant, null, submitEnabled, submitLoading, false, false, false, null, null, null, null, false, null, null, null, (Function0) objRememberedValue3, composer, 100666758, 0, 261776);
            Divider.Draw(i3_2.e(modifierCompanion, 10), composer);
            // The countdown button ignores blocked and needs cooldown at or below zero instead.
            // For example, enabled true, not loading and cooldown 5 gives false, while cooldown 0
            // gives true.
            boolean secondaryEnabled = canSubmit && !loading && restorePasswordUiState.cooldown <= 0;
            boolean zChanged4 = composer.X(function1);
            Object objRememberedValue4 = composer.G();
            if (zChanged4 || objRememberedValue4 == empty) {
                objRememberedValue4 = new SwitchedActionThunk(2, function1);
                composer.x(objRememberedValue4);
            }
            // CountdownButton gets 0 first and the enabled flag last, after the composer, unlike
            // the other calls here.
            RestorePasswordCodeSceneKt.CountdownButton(0, this.secondaryText, (Function0) objRememberedValue4, composer, secondaryEnabled);
            Divider.Draw(i3_2.e(modifierCompanion, f10), composer);
            boolean zChanged5 = composer.X(function1);
            Object objRememberedValue5 = composer.G();
            if (zChanged5 || objRememberedValue5 == empty) {
                objRememberedValue5 = new ArgumentSupplier(1, function1);
                composer.x(objRememberedValue5);
            }
            // BottomAction gets only the ArgumentSupplier-wrapped callback and changed 0.
            RestorePasswordCodeSceneKt.BottomAction((Function0) objRememberedValue5, composer, 0);
            // This pairs with composer.M above and must come after every child has been emitted.
            composer.z();
        } else {
            // This branch runs when composer.w returned false: nothing is emitted and composer.P
            // is called.
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
