package app.bridge;

import yads.l66;
import yads.ry1;

public final class LongPredicateC implements l66 {
    public LongPredicateC() {
    }

    @Override // yads.l66
    public final boolean a(Object obj) {
        return ry1.a(((Long) obj).longValue());
    }
}
