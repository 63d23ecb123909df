/*
 * Composable that renders the registration hint string as annotated text built by
 * rememberHtmlText. Clicks on that text go to an AgreementLinkClickHandler built from the same
 * annotated text and the fragment. The handler is reused until the text or the fragment changes.
 */
package registration2;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.ui.html.HtmlTextKt;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import s3.c3_2;

public final class RegistrationHintContent implements en.n_2 {
    public final RegistrationMainFragment $fragment;

    public RegistrationHintContent(RegistrationMainFragment registrationMainFragment) {
        this.$fragment = registrationMainFragment;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        p1.o_2 composer = (p1.o_2) o1;
        int changed = (Integer) o2;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            s3.b_2 annotatedText = HtmlTextKt.rememberHtmlText(
                    f8.a1_2.c(mint.dating.R.string.fragment_registration_2_registration_hint, composer),
                    w3.o_2.d, null, 0L, composer, 3072, 118);
            // Copies the style provided under nd_2.a, replacing its color with the theme's
            // textColor from AppThemes.localColors.
            c3_2 textStyle = c3_2.a((c3_2) composer.r(nd_2.a),
                    ((ThemeColors) composer.r(AppThemes.localColors)).textColor, e4.v_2.i(14), null, null, null,
                    0L, 3, 0L, null, null, 16744444);
            boolean textChanged = composer.X(annotatedText);
            RegistrationMainFragment fragment = this.$fragment;
            // Using | rather than || makes both checks run every time, so the handler follows both
            // the text and the fragment.
            boolean anyChanged = textChanged | composer.I(fragment);
            Object onClick = composer.G();
            if (anyChanged || onClick == p1.o_2.a_2.a) {
                onClick = new AgreementLinkClickHandler(annotatedText, fragment);
                composer.x(onClick);
            }
            t0.u0_2.a(annotatedText, null, textStyle, false, 0, 0, null, (Function1) onClick, composer, 0, 122);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
