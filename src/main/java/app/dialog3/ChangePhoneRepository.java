/*
 * Renders a dialog body from a DialogData2 as one column with four optional sections: a title
 * surface, a message row, a caller-supplied content lambda and a row of up to three buttons. Each
 * section opens a group under its own constant key and closes it with S whether or not it was
 * shown, which keeps the group structure balanced across recompositions. The column and each
 * nested row emit their node in the same order: check l(), call M, then call O with the
 * constructor or v, set measure policy, locals map, hash code, initializer and modifier, and
 * finally close with z.
 */
package app.dialog3;

import app.dialog.ComposeActionLambda;
import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.ButtonVariant;
import app.location.ui.StyledButton;
import app.location.ui.StyledButton2;
import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.util.s2_2;

import dialog.DialogData2;

import h3.e0_2$a;
import h3.g_2$a_2$a;
import h3.g_2$a_2$b;
import h3.g_2$a_2$c;
import h3.g_2$a_2$d;
import h3.g_2$a_2$e;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.e3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.wa_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.graphics.layer.j1_2;
import app.graphics.layer.l1_2;

import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class ChangePhoneRepository implements en.n_2 {
    public final DialogData2 data;
    /**
     * content may be null, in which case the middle section is skipped.
     */
    public final en.o_2 content;

    public ChangePhoneRepository(DialogData2 data, en.o_2 content) {
        this.data = data;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p1.o_2 composer = (p1.o_2) composerObj;
        int intValue = (Integer) changedObj;
        // The body runs only when w accepts bit 0 of the changed flags and whether the low two
        // bits differ from 2. For example, changed = 2 gives (0, false); when w rejects, the else
        // branch calls P instead of rebuilding.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            DialogData2 data = this.data;
            en.o_2 content = this.content;

            i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            int hashCode = Long.hashCode(composer.q());
            x2_2 localMap = composer.u();
            g2.h_2.a_2 companion = g2.h_2.a_2.b;
            g2.h_2 modifier = g2.g_2.c(companion, composer);

            // The same constructor and setter references are reused for both nested rows below.
            e0_2$a constructor = h3.g_2.a_2.b_5;

            // Emission requires l() to be non-null; otherwise hp.e0_2.d is called and the method
            // throws.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            // h() decides between calling O with the constructor and calling v().
            if (composer.h()) {
                composer.O(constructor);
            } else {
                composer.v();
            }
            g_2$a_2$c setMeasurePolicy = h3.g_2.a_2.f_4;
            x4_2.b(setMeasurePolicy, measurePolicy, composer);

            g_2$a_2$e setCompositionLocalMap = h3.g_2.a_2.e_4;
            x4_2.b(setCompositionLocalMap, localMap, composer);

            g_2$a_2$b setHashCode = h3.g_2.a_2.g;
            x4_2.b(setHashCode, hashCode, composer);

            g_2$a_2$a initializer = h3.g_2.a_2.h;
            x4_2.a(composer, initializer);

            g_2$a_2$d setModifier = h3.g_2.a_2.d_4;
            x4_2.b(setModifier, modifier, composer);


            // Each label is read once. A null label removes its button, and when all three are
            // null the whole button row is left out.
            String title = data.title;
            String doneLabel = data.doneLabel;
            String extLabel = data.extLabel;
            String closeLabel = data.closeLabel;
            // With a null title, only the shared empty-group key is opened, so the S below still
            // has a matching start.
            if (title == null) {
                composer.Y(-309665088);
            } else {
                composer.Y(-1672475688);

                // The surface takes its background and content colors from the ThemeColors read
                // through AppThemes.shapeSmall, and its body is ScaledIconContent over the same
                // data.
                g2.h_2 surfaceModifier = i3_2.d(i3_2.e(companion, 40), 1.0f);
                s4_2 colorsLocal = AppThemes.shapeSmall;
                wa_2.a(surfaceModifier, null, ((ThemeColors) composer.r(colorsLocal)).dialogBackground, ((ThemeColors) composer.r(colorsLocal)).dialogContent, null, 0.0f, z1.j_2.c(-1576714837, composer, new ScaledIconContent(data)), composer, 1572870, 50);
            }

            composer.S();

            CharSequence charSequence = data.message;
            if (charSequence == null) {
                composer.Y(-309665088);
            } else {
                composer.Y(-1672429392);

                g2.h_2 fullWidth = i3_2.d(companion, 1.0f);
                g2.h_2 padded = r2_2.j(r2_2.h(16, 0.0f, 2, fullWidth), 0.0f, 14, 0.0f, 18, 5);

                // The message row gets its own measure policy, hash code, locals map and modifier,
                // built from the padded full-width modifier.
                d3_2 rowPolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.j, composer, 0);
                int hashCode2 = Long.hashCode(composer.q());
                x2_2 localMap2 = composer.u();
                g2.h_2 modifier2 = g2.g_2.c(padded, composer);

                if (composer.l() == null) {
                    hp.e0_2.d();
                    throw null;
                }
                composer.M();
                if (composer.h()) {
                    composer.O(constructor);
                } else {
                    composer.v();
                }

                x4_2.b(setMeasurePolicy, rowPolicy, composer);

                x4_2.b(setCompositionLocalMap, localMap2, composer);

                // d0.p_2.a here replaces the separate hash-code and initializer calls used for the
                // column.
                d0.p_2.a(hashCode2, composer, setHashCode, composer, initializer);

                x4_2.b(setModifier, modifier2, composer);


                // Alpha for the message content depends on g(). When g() is true, the alpha is 1.0
                // if luminance is above 0.5, else 0.87; when g() is false, it is 1.0 if luminance
                // is below 0.5. For example, luminance 0.7 gives 1.0 with g() true and 0.87 with
                // g() false.
                long contentColor = ((j1_2) composer.r(i1.r0_2.a_5)).a;
                double luminance = l1_2.h(contentColor);
                p1.z_2.a(i1.q0_2.a.a((((i1.d0_2) composer.r(i1.e0_2.a)).g() ? luminance > 0.5d : luminance < 0.5d) ? 1.0f : 0.87f), z1.j_2.c(218834924, composer, new ComposeActionLambda(1, data)), composer, 56);

                composer.z();
            }

            composer.S();

            // S is called inside each branch here rather than after them, which still closes
            // exactly one group either way.
            if (content == null) {
                composer.Y(-309665088);
                composer.S();
            } else {
                composer.Y(-1672401589);

                en.o_2 contentLambda = content;
                // The content lambda receives i0.e0_2.a and the fixed flag value 6.
                Integer num = 6;
                contentLambda.invoke(i0.e0_2.a, composer, num);

                composer.S();
            }

            // The row opens when any label is non-null. The ext and done buttons also need their
            // action, so a row can hold fewer buttons than there are labels.
            if (closeLabel == null && extLabel == null && doneLabel == null) {
                composer.Y(-309665088);
            } else {
                composer.Y(-1672395374);

                g2.h_2 buttonsWidth = i3_2.d(companion, 1.0f);
                int padding = 16;
                g2.h_2 buttonsPadded = r2_2.j(r2_2.h(16, 0.0f, 2, buttonsWidth), 0.0f, 4, 0.0f, padding, 5);

                d3_2 rowPolicy2 = b3_2.a(i0.f_2.b, g2.b_2.a_2.j, composer, 6);
                int hashCode3 = Long.hashCode(composer.q());
                x2_2 localMap3 = composer.u();
                g2.h_2 modifier3 = g2.g_2.c(buttonsPadded, composer);

                if (composer.l() == null) {
                    hp.e0_2.d();
                    throw null;
                }
                composer.M();
                if (composer.h()) {
                    composer.O(constructor);
                } else {
                    composer.v();
                }
                x4_2.b(setMeasurePolicy, rowPolicy2, composer);

                x4_2.b(setCompositionLocalMap, localMap3, composer);

                d0.p_2.a(hashCode3, composer, setHashCode, composer, initializer);

                x4_2.b(setModifier, modifier3, composer);


                if (closeLabel != null) {
                    composer.Y(-1727518441);

                    ButtonSize buttonSize = ButtonSize.XS;
                    g2.h_2 buttonModifier = e3_2.b(companion, 1.0f);

                    // The close callback is cached in the composition and rebuilt only when
                    // I(data) reports a change or the slot still holds p1.o_2.a_2.a.
                    // DialogActionCallback kind 0 tolerates a null closeAction.
                    boolean changed = composer.I(data);
                    Object remembered = composer.G();
                    if (changed || remembered == p1.o_2.a_2.a) {
                        remembered = new DialogActionCallback(0, data);
                        composer.x(remembered);
                    }

                    Function0 onClose = (Function0) remembered;
                    StyledButton2.showStyledButton(buttonModifier, closeLabel, buttonSize, null, false, false, null, onClose, composer, 384, 504);

                } else {
                    composer.Y(-1732838568);
                }

                composer.S();

                if (extLabel == null || data.extAction == null) {
                    composer.Y(-1732838568);
                } else {
                    composer.Y(-1727155059);
                    // A spacer sized by the dialog_buttons_spacing dimension is emitted before
                    // this button, whether or not a close button precedes it.
                    s2_2.a(i3_2.n(companion, l20.u_2.b(mint.dating.R.dimen.dialog_buttons_spacing, composer)), composer);

                    ButtonSize buttonSize2 = ButtonSize.XS;
                    g2.h_2 extModifier = e3_2.b(companion, 1.0f);
                    StyledButton2.showStyledButton(extModifier, extLabel, buttonSize2, null, false, false, null, data.extAction, composer, 384, 504);
                }

                composer.S();

                if (doneLabel == null || data.doneAction == null) {
                    composer.Y(-1732838568);
                } else {
                    composer.Y(-1726522845);
                    s2_2.a(i3_2.n(companion, l20.u_2.b(mint.dating.R.dimen.dialog_buttons_spacing, composer)), composer);

                    ButtonSize buttonSize3 = ButtonSize.XS;

                    // The button variant follows the ordinal of the dialog type: 0 gives PRIMARY,
                    // 1 gives DANGER and any other ordinal throws rm.m_2.
                    int ordinal = data.type.ordinal();
                    ButtonVariant buttonVariant;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new rm.m_2();
                        }
                        buttonVariant = ButtonVariant.DANGER;
                    } else {
                        buttonVariant = ButtonVariant.PRIMARY;
                    }


                    StyledButton.Draw(e3_2.b(companion, 1.0f), doneLabel, buttonSize3, buttonVariant, null, false, false, false, false, false, null, null, null, null, false, null, null, null, data.doneAction, composer, 384, 0, 262128);

                }

                composer.S();

                composer.z();
            }

            composer.S();

            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
