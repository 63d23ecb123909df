/*
 * Draws the captcha dialog body from a composer and a flags integer. An outer column holds a
 * header whose content wraps onClose, then a padded inner column with the image area, a hint line,
 * a field column with the code input and an optional error line, and the send button. Each column
 * is set up with the same sequence of node calls. Persistent objects are read from the composer
 * and built only when the read yields emptySlot; some callbacks are also rebuilt when their inputs
 * are reported changed. The image area's measure policy, content and toggle action share the state
 * objects created here.
 */
package captcha;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import app.billing.ui.ChangeAdapter;
import app.billing.ui.ClickAdapter;
import app.calls.CaptchaHeaderContent;
import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import app.location.ui.StyledButton;

import e4.v_2;

import f3.k0_2;
import f3.z0_2;

import f8.a1_2;

import app.layout.a0_2;
import app.layout.c0_2;
import app.layout.i3_2;
import app.layout.j1_2;
import app.layout.r2_2;

import app.sheet.nd_2;
import app.sheet.u5_2;
import app.sheet.wa_2;

import i3.j2_2;
import i3.y3_2;

import k4.w_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l2.d0_2;
import l2.g0_2;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.h2_2;
import androidx.compose.runtime.r0_2;
import androidx.compose.runtime.s2_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

import t0.t1_2;

public final class CaptchaDialogContent implements Function2 {
    public final g2.h_2 modifier;
    public final Function0 onClose;
    /**
     * Goes only to the send button; onSend itself is not gated here.
     */
    public final boolean sendEnabled;
    public final Function0 onSend;
    public final Bitmap image;
    public final Function0 onImageClick;
    public final String code;
    public final Function1 onCodeChange;
    /**
     * Passed to the code field and also decides whether the error line is drawn below it.
     */
    public final boolean isError;

    public CaptchaDialogContent(g2.h_2 modifier, Function0 function0, boolean z, Function0 function02, Bitmap bitmap, Function0 function03, String str, Function1 function1, boolean z2) {
        this.modifier = modifier;
        this.onClose = function0;
        this.sendEnabled = z;
        this.onSend = function02;
        this.image = bitmap;
        this.onImageClick = function03;
        this.code = str;
        this.onCodeChange = function1;
        this.isError = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        // Unboxing makes a null second argument fail here with NullPointerException.
        int changed = (Integer) obj2;
        // Bit 0 and a test on the low two bits go to w. Example: with changed 2, (2 & 3) != 2 is
        // false; with 3 or 0 it is true. If w returns false, the else branch at the end calls P
        // and nothing is drawn.
        if (composerStartRestartGroup.w(changed & 1, (changed & 3) != 2)) {
            i0.f_2.m_2 verticalArrangement = i0.f_2.c;
            g2.d_2.a_2 startAlignment = g2.b_2.a_2.m;
            c0_2 columnMeasurePolicy = a0_2.a(verticalArrangement, startAlignment, composerStartRestartGroup, 0);
            // Long.hashCode folds the 64-bit value from q into an int by XORing its high and low
            // halves.
            int compositeKeyHash = Long.hashCode(composerStartRestartGroup.q());
            x2_2 localMap = composerStartRestartGroup.u();
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 materializedModifier = g2.g_2.c(modifierCompanion, composerStartRestartGroup);
            h3.g_2.B1.getClass();
            h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
            // When l() returns null, hp.e0_2.d() runs, and if it returns, throw null ends the
            // method with a NullPointerException.
            if (composerStartRestartGroup.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composerStartRestartGroup.M();
            // Each of the three columns makes the same choice: it calls O with nodeFactory when
            // h() is true and v otherwise.
            if (composerStartRestartGroup.h()) {
                composerStartRestartGroup.O(nodeFactory);
            } else {
                composerStartRestartGroup.v();
            }
            // For every column these values are applied in the same order: measure policy, local
            // map, key hash with applyKeyHash, then modifier. The inner and field columns pass the
            // key-hash pair through d0.p_2.a instead of separate x4_2 calls.
            h3.g_2.a_2.c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, columnMeasurePolicy, composerStartRestartGroup);
            h3.g_2.a_2.e setLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setLocalMap, localMap, composerStartRestartGroup);
            Integer numValueOf = compositeKeyHash;
            h3.g_2.a_2.b setKeyHash = h3.g_2.a_2.g;
            x4_2.b(setKeyHash, numValueOf, composerStartRestartGroup);
            h3.g_2.a_2.a applyKeyHash = h3.g_2.a_2.h;
            x4_2.a(composerStartRestartGroup, applyKeyHash);
            h3.g_2.a_2.d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, materializedModifier, composerStartRestartGroup);
            // this.modifier is used only here, widened through i3_2.d with 1.0f. The header
            // content built from CaptchaHeaderContent is the only place where onClose is wired in.
            wa_2.a(i3_2.d(this.modifier, 1.0f), null, 0L, 0L, null, 0.0f, z1.j_2.c(-899500933, composerStartRestartGroup, new CaptchaHeaderContent(this.onClose)), composerStartRestartGroup, 1572864, 62);
            // Reused for the inner column's padding and for both spacers, the one before the hint
            // line and the one before the send button.
            float f = 16;
            // The inner column starts from modifierCompanion plus padding, not from this.modifier.
            g2.h_2 paddedModifier = r2_2.j(r2_2.h(f, 0.0f, 2, modifierCompanion), 0.0f, f, 0.0f, 32, 5);
            c0_2 contentMeasurePolicy = a0_2.a(verticalArrangement, startAlignment, composerStartRestartGroup, 0);
            int contentKeyHash = Long.hashCode(composerStartRestartGroup.q());
            x2_2 contentLocalMap = composerStartRestartGroup.u();
            g2.h_2 contentModifier = g2.g_2.c(paddedModifier, composerStartRestartGroup);
            if (composerStartRestartGroup.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composerStartRestartGroup.M();
            if (composerStartRestartGroup.h()) {
                composerStartRestartGroup.O(nodeFactory);
            } else {
                composerStartRestartGroup.v();
            }
            x4_2.b(setMeasurePolicy, contentMeasurePolicy, composerStartRestartGroup);
            x4_2.b(setLocalMap, contentLocalMap, composerStartRestartGroup);
            d0.p_2.a(contentKeyHash, composerStartRestartGroup, setKeyHash, composerStartRestartGroup, applyKeyHash);
            x4_2.b(setModifier, contentModifier, composerStartRestartGroup);
            g2.d_2.a_2 centerAlignment = g2.b_2.a_2.n;
            // j1_2 receives centerAlignment; this value and i3_2.e with 56 form the modifier of
            // the image area.
            g2.h_2 imageModifier = i3_2.e(new j1_2(centerAlignment), 56);
            composerStartRestartGroup.Y(-1003410150);
            composerStartRestartGroup.Y(212064437);
            composerStartRestartGroup.S();
            e4.d_2 density = (e4.d_2) composerStartRestartGroup.r(j2_2.h_4);
            // Every read below follows one rule: a new object is built only when G() returns
            // emptySlot, and that new object is handed to x().
            Object objG = composerStartRestartGroup.G();
            Composer.a_2.a emptySlot = Composer.a_2.a;
            if (objG == emptySlot) {
                objG = new w_2(density);
                composerStartRestartGroup.x(objG);
            }
            w_2 measurer = (w_2) objG;
            Object objG2 = composerStartRestartGroup.G();
            if (objG2 == emptySlot) {
                objG2 = new k4.k_2();
                composerStartRestartGroup.x(objG2);
            }
            k4.k_2 layoutScope = (k4.k_2) objG2;
            Object objG3 = composerStartRestartGroup.G();
            if (objG3 == emptySlot) {
                // The flag object starts from Boolean.FALSE. CaptchaMeasurePolicy and
                // ToggleCheckedAction both receive it, so a toggle and the measuring see the same
                // value.
                objG3 = cj.c_2.i(Boolean.FALSE);
                composerStartRestartGroup.x(objG3);
            }
            d2_2 mutableState = (d2_2) objG3;
            Object objG4 = composerStartRestartGroup.G();
            if (objG4 == emptySlot) {
                objG4 = new k4.o_2(layoutScope);
                composerStartRestartGroup.x(objG4);
            }
            k4.o_2 constraintSet = (k4.o_2) objG4;
            Object objG5 = composerStartRestartGroup.G();
            if (objG5 == emptySlot) {
                // This Unit-holding object is shared by CaptchaMeasurePolicy and CaptchaContent,
                // which ties the measuring and the drawn content to one instance.
                s2_2 remeasureState = new s2_2<>(Unit.INSTANCE, h2_2.a);
                composerStartRestartGroup.x(remeasureState);
                objG5 = remeasureState;
            }
            d2_2 mutableState2 = (d2_2) objG5;
            // Using | instead of || means that both I(measurer) and e(257) run on every pass. The
            // policy is rebuilt when either returns true or when the slot is empty.
            boolean zI = composerStartRestartGroup.I(measurer) | composerStartRestartGroup.e(257);
            Object objG6 = composerStartRestartGroup.G();
            if (zI || objG6 == emptySlot) {
                objG6 = new CaptchaMeasurePolicy(mutableState2, measurer, constraintSet, mutableState);
                composerStartRestartGroup.x(objG6);
            }
            z0_2 measurePolicy = (z0_2) objG6;
            Object objG7 = composerStartRestartGroup.G();
            if (objG7 == emptySlot) {
                // No change check is made for this action: a new one is built only when the read
                // yields emptySlot.
                objG7 = new ToggleCheckedAction(mutableState, constraintSet);
                composerStartRestartGroup.x(objG7);
            }
            Function0 function0 = (Function0) objG7;
            boolean zI2 = composerStartRestartGroup.I(measurer);
            Object objG8 = composerStartRestartGroup.G();
            if (zI2 || objG8 == emptySlot) {
                // Rebuilt whenever I(measurer) is true, so the callback always holds the measurer
                // stored above.
                objG8 = new ApplyConstraintsLambda(measurer);
                composerStartRestartGroup.x(objG8);
            }
            // The bitmap and onImageClick reach the screen only through CaptchaContent, which also
            // receives the shared layout scope and the toggle action. The constraint callback is
            // attached to the area's modifier through p3.w_2.a.
            k0_2.a(p3.w_2.a(imageModifier, false, (Function1) objG8), z1.j_2.c(1200550679, composerStartRestartGroup, new CaptchaContent(mutableState2, layoutScope, function0, this.image, this.onImageClick)), measurePolicy, composerStartRestartGroup, 48);
            composerStartRestartGroup.S();
            be.s2_2.a(i3_2.e(modifierCompanion, f), composerStartRestartGroup);
            // Hint line below the image: the captcha_dialog_image_click string, with 14 passed
            // through v_2.i.
            nd_2.b(a1_2.c(mint.dating.R.string.captcha_dialog_image_click, composerStartRestartGroup), null, 0L, v_2.i(14), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 3072, 0, 131062);
            Object objRemembered = nu.f_2.b(modifierCompanion, 10, composerStartRestartGroup);
            // When nu.f_2.b returns emptySlot, a new requester from t1_2.a is used; otherwise the
            // returned object is cast and reused.
            d0_2 focusRequester = (d0_2) (objRemembered == emptySlot ? t1_2.a(composerStartRestartGroup) : objRemembered);
            y3_2 keyboardController = (y3_2) composerStartRestartGroup.r(j2_2.q_3);
            Unit unit = Unit.INSTANCE;
            boolean zX3 = composerStartRestartGroup.X(keyboardController);
            Object objG12 = composerStartRestartGroup.G();
            if (zX3 || objG12 == emptySlot) {
                // Rebuilt when X(keyboardController) is true. The same focusRequester is attached
                // to the code field below, which links this effect to that field.
                objG12 = new ShowDialogAfterDelay(focusRequester, keyboardController, null);
                composerStartRestartGroup.x(objG12);
            }
            // The key passed here is Unit, which never changes; only the function object can
            // differ between passes.
            r0_2.e((Function2) objG12, unit, composerStartRestartGroup);
            c0_2 fieldMeasurePolicy = a0_2.a(verticalArrangement, startAlignment, composerStartRestartGroup, 0);
            int fieldKeyHash = Long.hashCode(composerStartRestartGroup.q());
            x2_2 fieldLocalMap = composerStartRestartGroup.u();
            g2.h_2 fieldColumnModifier = g2.g_2.c(modifierCompanion, composerStartRestartGroup);
            if (composerStartRestartGroup.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composerStartRestartGroup.M();
            if (composerStartRestartGroup.h()) {
                composerStartRestartGroup.O(nodeFactory);
            } else {
                composerStartRestartGroup.v();
            }
            x4_2.b(setMeasurePolicy, fieldMeasurePolicy, composerStartRestartGroup);
            x4_2.b(setLocalMap, fieldLocalMap, composerStartRestartGroup);
            d0.p_2.a(fieldKeyHash, composerStartRestartGroup, setKeyHash, composerStartRestartGroup, applyKeyHash);
            x4_2.b(setModifier, fieldColumnModifier, composerStartRestartGroup);
            // Full-width modifier carrying the focusRequester that was also given to
            // ShowDialogAfterDelay.
            g2.h_2 fieldModifier = g0_2.a(i3_2.d(modifierCompanion, 1.0f), focusRequester);
            r0.f_2 roundedShape = r0.g_2.b(12);
            // Built by c3_2.a from the style read through nd_2.a, supplying w3.o_2.j; the other
            // arguments are zeros or nulls.
            c3_2 textStyle = c3_2.a((c3_2) composerStartRestartGroup.r(nd_2.a), 0L, 0L, w3.o_2.j, null, null, 0L, 0, 0L, null, null, 16777211);
            Function1 function1 = this.onCodeChange;
            boolean zX = composerStartRestartGroup.X(function1);
            Object objG9 = composerStartRestartGroup.G();
            if (zX || objG9 == emptySlot) {
                // Edits reach onCodeChange through a type-2 ChangeAdapter, which is rebuilt when X
                // reports that the callback changed.
                objG9 = new ChangeAdapter(2, function1);
                composerStartRestartGroup.x(objG9);
            }
            Function1 function12 = (Function1) objG9;
            String str = this.code;
            z1.i_2 composableLambda = CaptchaComposableSingletons.lambda2;
            boolean z2 = this.isError;
            // The field shows this.code, reports edits through the adapter, uses the 12-radius
            // rounded shape and also receives isError.
            u5_2.a(str, function12, fieldModifier, false, textStyle, composableLambda, z2, null, null, null, 0, 0, roundedShape, null, composerStartRestartGroup, 1572864);
            if (z2) {
                // Each branch calls Y with its own key, and both are followed by the single S()
                // after the if, so there is one Y per S whichever branch runs.
                composerStartRestartGroup.Y(-1070550165);
                g2.h_2 errorModifier = r2_2.h(0, 0.0f, 2, modifierCompanion);
                String errorText = a1_2.c(mint.dating.R.string.captcha_dialog_code_error, composerStartRestartGroup);
                long errorFontSize = v_2.i(14);
                // Error line: the captcha_dialog_code_error string at size 14, coloured from the
                // error text colour resource.
                nd_2.b(errorText, errorModifier, n3.a_2.a(mint.dating.R.color.tabor_base_error_text_color, composerStartRestartGroup), errorFontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 3120, 0, 131056);
            } else {
                composerStartRestartGroup.Y(-1081326633);
            }
            composerStartRestartGroup.S();
            // The three M calls are matched by three z calls in reverse order: the field column
            // closes here, and the inner and outer columns close after the button.
            composerStartRestartGroup.z();
            be.s2_2.a(i3_2.e(modifierCompanion, f), composerStartRestartGroup);
            j1_2 buttonModifier = new j1_2(centerAlignment);
            String strC = a1_2.c(mint.dating.R.string.captcha_dialog_send_button, composerStartRestartGroup);
            ButtonSize buttonSize = ButtonSize.L;
            ButtonVariant buttonVariant = ButtonVariant.BRAND;
            Function0 function02 = this.onSend;
            boolean zX2 = composerStartRestartGroup.X(function02);
            Object objG10 = composerStartRestartGroup.G();
            if (zX2 || objG10 == emptySlot) {
                // Taps reach onSend through a type-2 ClickAdapter, which is rebuilt when X reports
                // that onSend changed.
                objG10 = new ClickAdapter(2, function02);
                composerStartRestartGroup.x(objG10);
            }
            Function0 onSendClick = (Function0) objG10;
            // The button gets the captcha_dialog_send_button text, size L, the BRAND variant, and
            // sendEnabled passed straight through.
            StyledButton.Draw(buttonModifier, strC, buttonSize, buttonVariant, null, this.sendEnabled, false, false, false, false, null, null, null, null, false, null, null, null, onSendClick, composerStartRestartGroup, 3456, 0, 262096);
            composerStartRestartGroup.z();
            composerStartRestartGroup.z();
        } else {
            // Reached when w returns false; none of the columns or slot reads above run on this
            // pass.
            composerStartRestartGroup.P();
        }
        return Unit.INSTANCE;
    }
}
