/*
 * Two-mode Function2 whose meaning depends on kind: kind 0 treats the arguments as a composer and
 * change flags and draws the FAQ body of a TicketComponents screen, while any other kind treats
 * both arguments as ints and forwards them as a paged photo action to a captured Function1. In
 * kind 0, the HTML FAQ text is laid out first with a tap handler, followed by a full-width XL
 * button whose click runs ScreenAction(2, screen).
 */
package app.callbacks4;

import actions.ScreenAction;
import app.call2.CallLabelFormatter;
import ru.dalmenix.search2.presentation.ui.components.ButtonSize;
import app.location.ui.StyledButton;
import app.dramevia.SympathyAction;
import app.ui.html.HtmlTextKt;
import app.layout.i3_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import mint.dating.R;
import p1.o_2$a_2$a;
import s3.c3_2;
import scope.ScopeFactory;

public final class SupportFaqLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public SupportFaqLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                TicketComponents ticketComponents2 = (TicketComponents) this.target;
                p1.o_2 composer = (p1.o_2) obj;
                int flags = (Integer) obj2;
                if (composer.w(flags & 1, (flags & 3) != 2)) {
                    // The coroutine scope comes from G(); only when G() returns the sentinel
                    // p1.o_2.a_2.a is a new one built from composer.t() through ScopeFactory.
                    Object rememberedScope = composer.G();
                    o_2$a_2$a empty = p1.o_2.a_2.a;
                    if (rememberedScope == empty) {
                        p1.o0_2 unusedLocal = p1.r0_2.a;
                        rememberedScope = ScopeFactory.create(composer.t(), composer);
                    }
                    zp.f0_2 rememberCoroutineScope = (zp.f0_2) rememberedScope;
                    s3.b_2 rememberHtmlText = HtmlTextKt.rememberHtmlText(f8.a1_2.c(R.string.support_faq_text, composer), null, null, 0L, composer, 196608, 94);
                    c3_2 textStyle = ticketComponents2.theme.typography.body;
                    boolean changedInstance = composer.X(rememberHtmlText) | composer.I(rememberCoroutineScope) | composer.I(ticketComponents2);
                    Object rememberedValue = composer.G();
                    if (changedInstance || rememberedValue == empty) {
                        rememberedValue = new OpenFaqLinkAction(rememberHtmlText, rememberCoroutineScope, ticketComponents2);
                        composer.x(rememberedValue);
                    }
                    t0.u0_2.a(rememberHtmlText, null, textStyle, false, 0, 0, null, (Function1) rememberedValue, composer, 0, 122);
                    g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
                    String label = CallLabelFormatter.buildLabel(modifierCompanion, 12, composer, R.string.support_faq_to_chat, composer);
                    ButtonSize buttonSize = ButtonSize.XL;
                    g2.h_2 fillMaxWidth = i3_2.d(modifierCompanion, 1.0F);
                    boolean changed = composer.I(ticketComponents2);
                    Object rememberedValue2 = composer.G();
                    if (changed || rememberedValue2 == empty) {
                        rememberedValue2 = new ScreenAction(2, ticketComponents2);
                        composer.x(rememberedValue2);
                    }
                    StyledButton.Render(fillMaxWidth, label, buttonSize, null, null, false, false, false, false, false, null, null, null, null, false, null, null, null, (Function0) rememberedValue2, composer, 390, 0, 262136);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            default:
                // Here obj and obj2 are two ints, not a composer; for example (3, 7) sends
                // LikesIncomingPhotoPagedAction(3, 7) to the callback, and nothing is drawn.
                Function1 function1 = (Function1) this.target;
                int intValue = (Integer) obj;
                int intValue2 = (Integer) obj2;
                function1.invoke(new SympathyAction.LikesIncomingPhotoPagedAction(intValue, intValue2));
                return Unit.INSTANCE;
        }
    }
}
