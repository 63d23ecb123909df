/*
 * Replays ReactionsRow.showReactions with eleven captured values, acting as a Compose function of
 * (composer, changed). ChatInputContent calls the same function directly, with fixed values in
 * several of these slots.
 */
package app.chat2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StyledTextContent implements kotlin.jvm.functions.Function2 {
    public final ChatColors $style;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final float $height;
    public final List $items;
    public final g2.h_2 $modifier;
    public final float $width;
    public final int $$changed;
    public final boolean $singleLine;
    public final int $$default;
    public final Function1 $onChange;

    /**
     * The ChatColors parameter is named state but is stored in $style; invoke passes all fields on
     * in constructor order.
     */
    public StyledTextContent(g2.h_2 modifier, List list, boolean enabled, ChatColors state, Function1 onChange,
            boolean singleLine, boolean readOnly, float width, float height, int changed, int defaults) {
        this.$modifier = modifier;
        this.$items = list;
        this.$enabled = enabled;
        this.$style = state;
        this.$onChange = onChange;
        this.$singleLine = singleLine;
        this.$readOnly = readOnly;
        this.$width = width;
        this.$height = height;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // changedArg is ignored. The captured $$changed with bit 0 set goes through
        // updateChangedFlags, and $$default is passed unchanged as the last argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        ReactionsRow.showReactions($modifier, this.$items, $enabled, $style, $onChange, $singleLine, $readOnly, $width,
                $height, composer, changed, $$default);
        return Unit.INSTANCE;
    }
}
