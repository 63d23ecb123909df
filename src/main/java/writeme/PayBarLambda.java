/*
 * Holds the arguments of one WriteMeScreenKt.PayBar call and runs it again with the composer
 * passed to invoke, returning Unit; the second invoke argument is not read.
 */
package writeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import jw.ServiceWriteMeStateUi;

public final class PayBarLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi $target;
    public final int $unread;
    public final Function0 $unlockedColor;
    public final Function0 $unreadColor;
    public final int $usedCount;

    /**
     * The int parameters are stored crosswise: i22 becomes $unread, which PayBar receives, and i
     * becomes $usedCount, which only feeds the flags.
     */
    public PayBarLambda(ServiceWriteMeStateUi serviceWriteMeStateUi, int i22, Function0 function0, Function0 function02,
            int i) {
        this.$target = serviceWriteMeStateUi;
        this.$unread = i22;
        this.$unlockedColor = function0;
        this.$unreadColor = function02;
        this.$usedCount = i;
    }

    @Override
    public final Object invoke(Object i, Object i2) {
        p1.o_2 composer = (p1.o_2) i;
        // Bit 0 is forced on, so a $usedCount of 6 is passed to updateChangedFlags as 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$usedCount | 1);
        WriteMeScreenKt.PayBar(this.$target, this.$unread, this.$unlockedColor, this.$unreadColor, composer, changed);
        return Unit.INSTANCE;
    }
}
