/*
 * Defers a show call. When invoked, it passes the captured callback, controller, time and unit
 * value to owner.show, fixed at construction.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import units.UnitSpec;

public final class TimedDispatch implements Function0 {

    public final ColorTheme owner;
    public final Function0 onDone;
    public final ShapeSpec controller;
    public final long time;
    public final UnitSpec value;

    public TimedDispatch(ColorTheme owner, Function0 onDone, ShapeSpec controller, long time, UnitSpec value) {
        this.owner = owner;
        this.onDone = onDone;
        this.controller = controller;
        this.time = time;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        owner.show(onDone, controller, time, value);
        return Unit.INSTANCE;
    }
}
