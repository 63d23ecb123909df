package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import layout.Placeable;

import yads.my1;
import yads.r96;
import yads.t52;
import yads.zl4;

/**
 * One-argument function whose behaviour is chosen by {@code kind}: a no-op
 * placement or a conversion of the argument.
 */
public final class ConverterFunction implements Function1 {
    public final int kind;

    public ConverterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 places nothing and returns Unit; kind 1 and any other kind convert the argument,
        // which must have the matching type or the cast throws.
        switch (kind) {
            case 0: {
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
                return Unit.INSTANCE;
            }
            case 1:
                return my1.a((t52) p1);
            default:
                return zl4.b((r96) p1);
        }
    }
}
