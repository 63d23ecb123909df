/*
 * Composable content callback that takes a composer and a changed-flags integer. It either emits
 * an OptionalPanel whose content is a MultiSwitchContent of kind 2 bound to the held
 * IntroActivity, or calls P on the composer.
 */
package app.compose.content;

import kotlin.Unit;

import app.compose2.OptionalPanel;
import app.guest.callbacks.MultiSwitchContent;

import androidx.compose.runtime.o_2;

public final class ScreenContentLambda implements en.n_2 {
    public final IntroActivity activity;

    public ScreenContentLambda(IntroActivity introActivity) {
        this.activity = introActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int changed = (Integer) obj2;
        int stability = IntroActivity.STABILITY;
        // Two values go to w: the low bit of changed, and whether its low two bits differ from 2.
        // The panel is composed only when w returns true.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            OptionalPanel.showPanel(null, null, z1.j_2.c(-450316481, composer, new MultiSwitchContent(2, this.activity)), composer, 384, 3);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
