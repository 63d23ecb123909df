/*
 * Restart function that calls BuyButtonKt.BuyButton again with the enabled flag, label resource,
 * modifier, visibility flag and click handler captured at construction. It builds the changed
 * flags from the stored flagBits and passes changedBits through unchanged.
 */
package app.velsavik.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlagConditionContent implements Function2 {
    public final boolean enabled;
    public final boolean visible;
    public final int changedBits;
    public final Modifier modifier;
    public final int flagBits;
    public final Function0 onClick;
    public final int labelRes;

    public FlagConditionContent(
            boolean enabled,
            int labelRes,
            Modifier modifier,
            boolean visible,
            Function0 onClick,
            int flagBits,
            int changedBits
    ) {
        this.enabled = enabled;
        this.labelRes = labelRes;
        this.modifier = modifier;
        this.visible = visible;
        this.onClick = onClick;
        this.flagBits = flagBits;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The lowest bit of flagBits is set before updateChangedFlags runs. For example, flagBits
        // 6 becomes 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagBits | 1);
        BuyButtonKt.BuyButton(
                this.enabled,
                this.labelRes,
                this.modifier,
                this.visible,
                this.onClick,
                (Composer) composer,
                updatedFlags,
                this.changedBits
        );
        return Unit.INSTANCE;
    }
}
