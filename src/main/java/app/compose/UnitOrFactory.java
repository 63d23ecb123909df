package app.compose;

import app.theme.CustomShapes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitOrFactory implements Function0 {
    public final int kind;

    public UnitOrFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns Unit. Any other value builds a new CustomShapes() on every call, so no
        // instance is shared between calls.
        int type = kind;
        switch (type) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return new CustomShapes();
            }
        }
    }
}
