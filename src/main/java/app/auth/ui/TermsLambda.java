/*
 * Builds the terms text under an authorization form as one clickable annotated string. It joins
 * HTML-derived terms text with a footer line that carries the current year, colours links
 * according to the app flavor, and routes taps to a UrlTagClickHandler. The year and the handler
 * are kept in the composition, so later runs reuse them rather than rebuilding them.
 */
package app.auth.ui;

import app.sheet.nd_2;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import p1.o_2$a_2$a;

import s3.c3_2;

import app.links.AppFlavorTelecom;

import app.theme.AppThemes;
import app.theme.ThemeColors;
import app.ui.html.HtmlTextKt;
import app.behavior.ComposeBehaviorTrackingKt;

public final class TermsLambda implements en.n_2 {
    public final boolean isInvitation;
    public final Function0 onAgreementClick;
    public final Function0 onPrivacyClick;

    public TermsLambda(Function0 onAgreementClick, Function0 onPrivacyClick, boolean isInvitation) {
        AppFlavorTelecom.ThemeBrandScope themeBrandScope = AppFlavorTelecom.themeBrandScope;
        this.isInvitation = isInvitation;
        this.onAgreementClick = onAgreementClick;
        this.onPrivacyClick = onPrivacyClick;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        AppFlavorTelecom flavor = AppFlavorTelecom.Mint;
        p1.o_2 composer = (p1.o_2) arg0;
        int arg1Int = (Integer) arg1;
        int i = 1;
        // The body runs only when composer.w returns true for the low flag bit and for whether the
        // low two bits differ from 2; otherwise composer.P runs.
        if (composer.w(i & arg1Int, (arg1Int & 3) != 2)) {
            // the current year is remembered in the composition
            Object value = composer.G();
            o_2$a_2$a x = p1.o_2.a_2.a;

            // The year is computed only when no value is stored yet, so it is read once per
            // composition and keeps that value even across a new year.
            if (value == x) {
                value = Calendar.getInstance().get(1);
                composer.x(value);
            }
            int currentYear = ((Number) value).intValue();

            // isInvitation chooses between the invitation and login terms strings; the chosen text
            // passes through wp.p_2.c0 before rendering.
            String strStringResource = wp.p_2.c0(f8.a1_2.c(this.isInvitation ? mint.dating.R.string.authorization_invitation_terms_text : mint.dating.R.string.authorization_login_terms_text, composer)).toString();
            w3.o_2 fontWeight = w3.o_2.d;
            long linkColor;
            // The Mint flavor takes the light link colour and any other flavor the dark one; each
            // branch is wrapped in its own composer.Y and composer.S with a distinct key.
            if (flavor.isCurrent()) {
                composer.Y(720650666);
                linkColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).textLinkColorLight;
                composer.S();
            } else {
                composer.Y(720652331);
                linkColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).textLinkColorDark;
                composer.S();
            }

            s3.b_2 htmlText = HtmlTextKt.rememberHtmlText(strStringResource, fontWeight, null, linkColor, composer, 3072, 54);
            // The footer is formatted with currentYear as its only argument, then passed to
            // wp.n_2.u together with a space and char 160.
            String footerText = wp.n_2.u(' ', f8.a1_2.d(mint.dating.R.string.widget_tabor_footer_text_1, new Object[]{currentYear}, composer), (char) 160);
            s3.b_2.b_3 annotatedText = new s3.b_2.b_3();
            annotatedText.c(htmlText);
            // A single space is appended directly to the builder's b, between the terms and the
            // footer, so the two parts never run together.
            annotatedText.b.append(' ');
            annotatedText.b(footerText);

            s3.b_2 annotatedText2 = annotatedText.j();

            g2.h_2 behaviorTouchTarget = ComposeBehaviorTrackingKt.behaviorTouchTarget(54, 6, g2.h_2.a_2.b, 10, composer);

            // The style is the one read from nd_2.a, copied with the colour field a of the n2.j1_2
            // read from i1.r0_2.a_5 and the value 3 in one position.
            c3_2 a = c3_2.a((c3_2) composer.r(nd_2.a), ((n2.j1_2) composer.r(i1.r0_2.a_5)).a, 0L, null, null, null, 0L, 3, 0L, null, null, 16744446);

            boolean zChangedXDeferredCompositionData = composer.X(annotatedText2);
            Function0 handler = this.onAgreementClick;
            boolean zChangedXDeferredCompositionData2 = zChangedXDeferredCompositionData | composer.X(handler);

            Function0 nextValue = this.onPrivacyClick;
            boolean zChangedXDeferredCompositionData3 = zChangedXDeferredCompositionData2 | composer.X(nextValue);

            Object urlTagClickHandler = composer.G();

            // A new handler is built when the text or either callback has changed, or when nothing
            // is stored; otherwise the stored handler is reused.
            if (zChangedXDeferredCompositionData3 || urlTagClickHandler == x) {
                urlTagClickHandler = new UrlTagClickHandler(annotatedText2, handler, nextValue);
                composer.x(urlTagClickHandler);
            }
            // The text is rendered with the cast handler as its Function1, so taps on tagged
            // ranges reach onAgreementClick or onPrivacyClick.
            t0.u0_2.a(annotatedText2, behaviorTouchTarget, a, false, 0, 0, null, (Function1) urlTagClickHandler, composer, 0, 120);
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
