package app.profile.photocard;

import yads.gf0;
import yads.nq0;

import kotlin.jvm.functions.Function0;

/** Supplies a value from its source, the kind selecting how it is read. */
public final class PhotoCountSupplier implements Function0 {

    public final int kind;
    public final Object source;

    public PhotoCountSupplier(int type, Object source) {
        this.kind = type;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // source must match kind: 0 expects c1.i_2, 1 expects gf0, any other value nq0; a mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0:
                return wp.p_2.b0(((c1.i_2) source).c().d.toString()).toString();
            case 1:
                return gf0.p((gf0) source);
        }
        return nq0.N((nq0) source);
    }
}
