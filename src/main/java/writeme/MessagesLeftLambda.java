package writeme;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

import jw.ServiceWriteMeStateUi;

public final class MessagesLeftLambda implements en.n_2 {
    public final ServiceWriteMeStateUi $target;
    public final int $type;

    public MessagesLeftLambda(int i, ServiceWriteMeStateUi serviceWriteMeStateUi) {
        this.$target = serviceWriteMeStateUi;
        this.$type = i;
    }

    @Override
    public final Object invoke(Object i, Object i2) {
        p1.o_2 composer = (p1.o_2) i;
        // The flags come from $type with bit 0 forced on, so 0 gives g3_2.a(1).
        int changed = g3_2.a(this.$type | 1);
        WriteMeScreenKt.MessagesLeft(this.$target, composer, changed);
        return Unit.INSTANCE;
    }
}
