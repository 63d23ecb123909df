/*
 * Draws a column-style block from a title, a main message, an optional extra message and one
 * button. Each invoke builds a single layout node on the composer by hand: it starts the node,
 * writes the measure policy, local map, key hash and materialized modifier, then emits the
 * children in order. The children are title, Divider, message, an optional Divider with the extra
 * message, a Divider, and the button. The button's click goes through a DismissCallback that is
 * reused across calls while onButtonClick stays the same. The whole body is skipped through
 * composer.P when the gate at the top fails.
 */
package app.restorepassword2;

import app.callbacks.DismissCallback;
import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import app.location.ui.StyledButton;
import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.util.Divider;

import h3.e0_2$a;

import app.layout.i3_2;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

public final class PasswordFormLambda implements en.n_2 {
    public final String title;
    public final s3.b_2 message;
    public final int textAlign;
    public final s3.b_2 extraMessage;
    public final String buttonText;
    public final Function0 onButtonClick;

    public PasswordFormLambda(String title, s3.b_2 message, int textAlign, s3.b_2 extraMessage, String buttonText, Function0 onButtonClick) {
        this.title = title;
        this.message = message;
        this.textAlign = textAlign;
        this.extraMessage = extraMessage;
        this.buttonText = buttonText;
        this.onButtonClick = onButtonClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int changed = (Integer) obj2;
        // The body runs only when composer.w returns true. It receives changed's lowest bit and
        // whether the two low bits differ from 2. For example, changed 2 gives 0 and false, and
        // changed 3 gives 1 and true.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 fillWidth = i3_2.d(modifierCompanion, 1.0F);
            // This 24 is used three times: as the first argument of i0.r2_2.h, as the fourth float
            // of i0.r2_2.j, and as the size of the Divider before the button.
            float f10 = 24;
            g2.h_2 paddedModifier = i0.r2_2.j(i0.r2_2.h(f10, 0.0F, 2, fillWidth), 0.0F, 32, 0.0F, f10, 5);
            i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.n, composer, 48);
            // The key hash, local map and materialized modifier are all taken before composer.M
            // and written into the node after it.
            int keyHash = Long.hashCode(composer.q());
            p1.x2_2 localMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(paddedModifier, composer);
            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // If composer.l returns null, hp.e0_2.d runs and then `throw null` raises a
            // NullPointerException, so no node is started.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            // composer.h picks the branch. When it is true the node is made from nodeFactory
            // through composer.O, and otherwise composer.v is called.
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            // Writes go in a fixed order: measure policy, local map, key hash, the x4_2.a call
            // with h3.g_2.a_2.h, then the modifier. The composer.z at the end pairs with the
            // composer.M above.
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            x4_2.b(h3.g_2.a_2.g, Integer.valueOf(keyHash), composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer);
            // Typography is read through composer.r and cast to CustomTypography. The title uses
            // text16, and both messages use a copy of text14.
            s4_2 typographyLocal = AppThemes.typography;
            c3_2 titleStyle = ((CustomTypography) composer.r(typographyLocal)).text16;
            g2.h_2 titleModifier = i3_2.d(modifierCompanion, 1.0F);
            // The title alignment is the fixed code 3, while both messages use this.textAlign.
            d4.h_2 titleAlign = new d4.h_2(3);
            nd_2.b(this.title, titleModifier, 0L, 0L, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65020);
            Divider.Draw(i3_2.e(modifierCompanion, 14), composer);
            // This is a copy of text14 with e4.v_2.i(22) in one slot. The mask 16646143 chooses
            // which other slots apply, and the extra message rebuilds the same style.
            c3_2 messageStyle = c3_2.a(((CustomTypography) composer.r(typographyLocal)).text14, 0L, 0L, null, null, null, 0L, 0, e4.v_2.i(22), null, null,
                    16646143);
            g2.h_2 messageModifier = i3_2.d(modifierCompanion, 1.0F);
            int align = this.textAlign;
            // align is kept in a local and reused for the extra message, so both messages get the
            // same alignment.
            d4.h_2 messageAlign = new d4.h_2(align);
            nd_2.c(this.message, messageModifier, 0L, 0L, null, 0L, messageAlign, 0L, 0, false, 0, 0, null, null, messageStyle, composer, 48, 0, 130556);
            s3.b_2 extra = this.extraMessage;
            // composer.Y gets key 327482700 when extraMessage is null and 327482701 otherwise.
            // Each branch ends with composer.S, and only the non-null branch draws the 16-unit
            // Divider and the extra text.
            if (extra == null) {
                composer.Y(327482700);
                composer.S();
            } else {
                composer.Y(327482701);
                Divider.Draw(i3_2.e(modifierCompanion, 16), composer);
                c3_2 extraStyle = c3_2.a(((CustomTypography) composer.r(typographyLocal)).text14, 0L, 0L, null, null, null, 0L, 0, e4.v_2.i(22), null, null,
                        16646143);
                nd_2.c(extra, i3_2.d(modifierCompanion, 1.0F), 0L, 0L, null, 0L, new d4.h_2(align), 0L, 0, false, 0, 0, null, null, extraStyle, composer,
                        48, 0, 130556);
                composer.S();
            }
            Divider.Draw(i3_2.e(modifierCompanion, f10), composer);
            ButtonVariant buttonVariant = ButtonVariant.BRAND;
            ButtonSize buttonSize = ButtonSize.M;
            Function0 onClick = this.onButtonClick;
            // A new DismissCallback is built only when composer.X reports a different onClick or
            // composer.G returns the p1.o_2.a_2.a marker. It is then stored with composer.x, and
            // otherwise the stored object is reused.
            boolean zChanged = composer.X(onClick);
            Object objRememberedValue = composer.G();
            if (zChanged || objRememberedValue == p1.o_2.a_2.a) {
                objRememberedValue = new DismissCallback(onClick, 1);
                composer.x(objRememberedValue);
            }
            // The button uses brand style and size M, with no modifier, and its click handler is
            // the stored callback rather than onButtonClick directly.
            StyledButton.Draw(null, this.buttonText, buttonSize, buttonVariant, null, false, false, false, false, false, null, null, null, null, false, null, null, null, (Function0) objRememberedValue, composer, 3456, 0, 262129);
            composer.z();
        } else {
            // This branch runs when composer.w returned false: nothing is emitted and composer.P
            // is called instead.
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
