package app.overlay2;

import kotlin.Unit;

public final class EmptyComposable implements en.n_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // Nothing is emitted on either branch; only the false branch calls P.
        if (!composer.w(intValue & 1, (intValue & 3) != 2)) {
            composer.P();
        }
        return Unit.a;
    }
}
