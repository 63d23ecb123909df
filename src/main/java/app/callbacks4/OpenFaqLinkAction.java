/*
 * Handles a tap on the FAQ HTML text, given the tapped character offset as a boxed Integer, and
 * can launch the screen's TicketsLoadEffect in the captured coroutine scope through zp.g_2.b.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenFaqLinkAction implements Function1 {
    public final s3.b_2 text;
    public final zp.f0_2 scope;
    public final TicketComponents screen;

    public OpenFaqLinkAction(s3.b_2 b, zp.f0_2 c2, TicketComponents d) {
        this.text = b;
        this.scope = c2;
        this.screen = d;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = (Integer) obj;
        // reacts only when the tapped offset lies on a URL annotation
        if ((s3.b_2.d_2) sm.t_2.J(this.text.b(intValue, intValue, "TAG_URL")) != null) {
            // The annotation found at the offset is only tested for null; the effect is built from
            // the screen alone, with null as its second argument.
            TicketComponents.TicketsLoadEffect effect = new TicketComponents.TicketsLoadEffect(this.screen, null);
            zp.g_2.b(this.scope, null, null, effect, 3);
        }
        return Unit.INSTANCE;
    }
}
