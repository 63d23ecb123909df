/*
 * Ends an interaction on a range value. Each run first resets flag and reports false through
 * onToggle. Then, only while isActive reports false, it rebuilds the range held in position
 * against bounds, writes it back if it differs, notifies onMove and onChanged, clears dragging and
 * bumps version.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ToggleDragAction implements Function0 {
    public final Function1 onToggle;
    public final Function0 isActive;
    public final kn.j_2 bounds;
    public final kn.j_2 initial;
    public final Function1 onMove;
    public final Function1 onChanged;
    public final MutableState flag;
    public final MutableState position;
    public final MutableState dragging;
    public final MutableState version;

    public ToggleDragAction(Function1 onToggle, Function0 isActive, kn.j_2 bounds, kn.j_2 initial,
                     Function1 onMove, Function1 onChanged,
                     MutableState flag, MutableState position, MutableState dragging, MutableState version) {
        this.onToggle = onToggle;
        this.isActive = isActive;
        this.bounds = bounds;
        this.initial = initial;
        this.onMove = onMove;
        this.onChanged = onChanged;
        this.flag = flag;
        this.position = position;
        this.dragging = dragging;
        this.version = version;
    }

    @Override
    public final Object invoke() {
        // The same Boolean.FALSE instance is written to flag, handed to onToggle and later written
        // to dragging.
        Boolean off = Boolean.FALSE;
        this.flag.setValue(off);
        this.onToggle.invoke(off);

        // isActive is re-queried on every run; when it returns true, only flag and onToggle are
        // updated, and position, the callbacks and version stay untouched. A null result would
        // throw on unboxing.
        if (!(Boolean) this.isActive.invoke()) {
            MutableState position = this.position;

            // clamp the current range into the bounds
            kn.h_2 raw = (kn.j_2) position.getValue();
            kn.h_2 bounds = this.bounds;
            int min = kn.k_2.l(raw.b, bounds.b, bounds.c);
            // max takes the min just computed as its lower argument, so these two lines must stay
            // in this order.
            int max = kn.k_2.l(raw.c, min, bounds.c);
            kn.j_2 snapped = new kn.j_2(min, max, 1);

            // position is written only when equals reports a difference from the current value.
            if (!snapped.equals((kn.j_2) position.getValue())) {
                position.setValue(snapped);
            }
            // onMove fires only when the result differs from initial, whereas onChanged below
            // fires on every inactive run, even when nothing moved.
            if (!snapped.equals(this.initial)) {
                this.onMove.invoke(snapped);
            }

            this.onChanged.invoke(snapped);
            this.dragging.setValue(off);
            MutableState version = this.version;
            // version grows by one on each inactive run, so readers see a new value even when
            // snapped equals the previous range; past Integer.MAX_VALUE it wraps to a negative
            // value.
            version.setValue(((Number) version.getValue()).intValue() + 1);
        }
        return Unit.INSTANCE;
    }
}
