package app.bridge;

import yads.l66;
import yads.lr1;

public final class DoublePredicate implements l66 {
    public DoublePredicate() {
    }

    @Override // yads.l66
    public final boolean a(Object obj) {
        return lr1.a(((Double) obj).doubleValue());
    }
}
