/*
 * Packs two unrelated lambdas into one Function2. With $switching 0 it shows the guests services
 * panel through OptionalPanel.showPanel and GuestsServicesContent. With any other value it uses a
 * g2.b_2 alignment to turn a size and a layout direction into a position. The first branch returns
 * Unit, the second an e4.m_2.
 */
package app.guest.callbacks;

import kotlin.Unit;

import app.compose2.OptionalPanel;

public final class ServiceSwitchContent implements kotlin.jvm.functions.Function2 {
    public final int $switching;
    public final Object screen;

    public ServiceSwitchContent(int i, Object obj) {
        this.$switching = i;
        this.screen = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching) {
            case 0: {
                GuestsComposeFragment fragment = (GuestsComposeFragment) this.screen;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                ln.k_2<Object>[] properties = GuestsComposeFragment.delegatedProperties;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Both leading panel arguments are null here, whereas the chat panel in
                    // ButtonSwitchContent passes its view model first.
                    OptionalPanel.showPanel(null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1372347656, true, new GuestsServicesContent(fragment), composer, 54), composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                g2.b_2 alignment = (g2.b_2) this.screen;
                e4.q_2 size = (e4.q_2) obj;
                e4.s_2 layoutDirection = (e4.s_2) obj2;
                // The alignment is applied from a zero first argument against size.a under the
                // given direction, and the resulting long is wrapped directly in e4.m_2.
                long popupPosition = alignment.a(0L, size.a, layoutDirection);
                return new e4.m_2(popupPosition);
            }
        }
    }
}
