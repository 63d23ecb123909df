/*
 * Composable lambda that renders ServiceCardsKt.ServiceSliderCard from its stored text, flags,
 * click callback and modifier.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ToggleBlock implements en.n_2 {
    public final String text;
    public final boolean enabled;
    public final boolean checked;
    public final boolean visible;
    public final Function0 onClick;
    public final g2.h_2 modifier;

    /**
     * The trailing changed argument is not stored. Whatever the caller passes, invoke always hands
     * g3_2.a(1) to ServiceSliderCard, and changedArg is ignored too.
     */
    public ToggleBlock(String text, boolean enabled, boolean checked, boolean visible, Function0 onClick, g2.h_2 modifier, int changed) {
        this.text = text;
        this.enabled = enabled;
        this.checked = checked;
        this.visible = visible;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ServiceCardsKt.ServiceSliderCard(this.text, this.enabled, this.checked, this.visible, this.onClick, this.modifier, (p1.o_2) composerArg, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
