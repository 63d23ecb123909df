package app.overlay2;

import kotlin.Unit;

public final class MessageComposable implements en.n_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // Passes a null item with fixed flags 6, unlike ContentLambda, which forwards its
            // item.
            FriendsTabEntry.show(null, composer, 6);
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
