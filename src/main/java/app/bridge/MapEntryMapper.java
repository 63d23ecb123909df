package app.bridge;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import yads.h22;
import yads.uw2;

/**
 * Function1 that chooses by kind: kind 0 passes the argument to h22.b, and any other kind requires
 * a Map.Entry and passes it to uw2.a.
 */
public final class MapEntryMapper implements Function1 {
    public final int kind;

    public MapEntryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return h22.b(p1);
            default:
                return uw2.a((Map.Entry) p1);
        }
    }
}
