/*
 * Renders a terms block as HTML text from a string resource, with a link handler bound to onAccept
 * and onDecline. Below it come a spacer and a row holding the footer text with the year and a help
 * text that calls onHelp. Everything runs only when the flag test passes; otherwise only P is
 * called. Two values go through the G/x pair: the link handler, rebuilt when any of three X checks
 * is true, and the year, computed only when G returns the sentinel.
 */
package app.auth;

import app.util.s2_2;

import app.behavior.ComposeBehaviorTrackingKt;

import f8.a1_2;

import h3.e0_2$a;

import app.ui.html.HtmlTextKt;
import app.ui.html.ModifierKt;

import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;

import app.sheet.nd_2;
import app.sheet.r0_2;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mint.dating.R;

import app.graphics.layer.j1_2;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

import t0.u0_2;

public final class AuthScreenRenderer implements en.n_2 {
    public final Function0 onAccept;
    public final Function0 onDecline;
    public final Function0 onHelp;

    public AuthScreenRenderer(Function0 onAccept, Function0 onDecline, Function0 onHelp) {
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.onHelp = onHelp;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p1.o_2 composer = (p1.o_2) composerObject;
        int intValue = (Integer) changedObject;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            String stringResource = a1_2.c(R.string.authorization_legacy_terms_text, composer);
            g2.h_2.a_2 companion = g2.h_2.a_2.b;
            // rememberHtmlText is both the displayed text and one of the three values checked with
            // X before the stored handler is reused, so it must exist before the handler block.
            s3.b_2 rememberHtmlText = HtmlTextKt.rememberHtmlText(stringResource, w3.o_2.d, null, 0L, composer, 3072, 118);
            g2.h_2 behaviorTouchTarget = ComposeBehaviorTrackingKt.behaviorTouchTarget(54, 6, companion, 10, composer);
            c3_2 copy = c3_2.a((c3_2) composer.r(nd_2.a), ((j1_2) composer.r(r0_2.a_5)).a, 0L, null, null, null, 0L, 3, 0L, null, null, 16744446);
            // The non-short-circuit | makes all three X calls run even after one returns true;
            // with || the later calls would be skipped.
            boolean changed = composer.X(rememberHtmlText) | composer.X(this.onAccept) | composer.X(this.onDecline);
            Object rememberedValue = composer.G();
            // A new ClickableLinkHandler is built and handed to x when any check is true or G
            // returns the a_2.a sentinel; otherwise the stored handler is reused as is.
            if (changed || rememberedValue == p1.o_2.a_2.a) {
                rememberedValue = new ClickableLinkHandler(rememberHtmlText, this.onAccept, this.onDecline, 0);
                composer.x(rememberedValue);
            }
            // The stored value is cast to Function1 and given to u0_2.a as its click callback,
            // together with the copied text style.
            u0_2.a(rememberHtmlText, behaviorTouchTarget, copy, false, 0, 0, null, (Function1) rememberedValue, composer, 0, 120);
            s2_2.a(i3_2.e(companion, 12), composer);
            // Row node with the footer texts
            d3_2 rowPolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48);
            int CurrentCompositeKeyHash = Long.hashCode(composer.q());
            x2_2 currentCompositionLocalMap = composer.u();
            g2.h_2 materialized = g2.g_2.c(companion, composer);
            h3.g_2.B1.getClass();
            e0_2$a constructor = h3.g_2.a_2.b_5;
            // Same guard as before the first node: a null l() leads to d() and then a
            // NullPointerException from throw null.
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
            x4_2.b(h3.g_2.a_2.f_4, rowPolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, currentCompositionLocalMap, composer);
            x4_2.b(h3.g_2.a_2.g, CurrentCompositeKeyHash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
            // Current year, remembered once
            Object rememberedValue2 = composer.G();
            if (rememberedValue2 == p1.o_2.a_2.a) {
                // Calendar field 1 is YEAR in the default time zone; boxing it lets it be stored
                // through x and read back below through Number.
                rememberedValue2 = Integer.valueOf(Calendar.getInstance().get(1));
                composer.x(rememberedValue2);
            }
            // The year is the only format argument of widget_tabor_footer_text_1, and this text
            // has no click handler.
            nd_2.b(a1_2.d(R.string.widget_tabor_footer_text_1, new Object[]{Integer.valueOf(((Number) rememberedValue2).intValue())}, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            s2_2.a(i3_2.n(companion, 24), composer);
            // Only the help text is wrapped by clickableWithPadding with onHelp; its touch target
            // gets 9 where the HTML text above got 10.
            nd_2.b(a1_2.c(R.string.widget_tabor_footer_help, composer), ModifierKt.clickableWithPadding(ComposeBehaviorTrackingKt.behaviorTouchTarget(54, 6, companion, 9, composer), this.onHelp), 0L, 0L, w3.o_2.d, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131036);
            // z closes the row opened by M, after the footer text, the 24 spacer and the help text
            // have been added.
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
