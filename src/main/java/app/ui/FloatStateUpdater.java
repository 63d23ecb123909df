package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ranges.DragEvent;
import ranges.MathUtils;

import reflect.KProperty;

import app.util3.EventKey;
import app.util3.EventTypes;
import semantics.PropertyTable;
import semantics.RangeInfo;
import app.util3.SemanticsScope;

/**
 * Sets the semantics range info to the value clamped into the range.
 */
public final class FloatStateUpdater implements Function1 {
    public final float value; // The value to clamp into the range.
    public final DragEvent event;
    public final int changed;

    /**
     * The event supplies the range, and changed is stored in the range info as given.
     */
    public FloatStateUpdater(float value, DragEvent event, int changed) {
        this.value = value;
        this.event = event;
        this.changed = changed;
    }

    /**
     * Builds the range info from the clamped value and stores it in the semantics.
     */
    @Override
    public final Object invoke(Object p1) {
        SemanticsScope semanticsScope = (SemanticsScope) p1;
        // The value is clamped first, so a value outside the range is reported at the nearer
        // bound, e.g. 1.5 in a range of 0 to 1 gives 1.0.
        float clamped = ((Number) MathUtils.coerceIn(value, event)).floatValue();
        RangeInfo rangeInfo = new RangeInfo(clamped, event, changed);
        KProperty<Object>[] properties = PropertyTable.properties;
        EventKey eventKey = EventTypes.RANGE_INFO;
        KProperty<Object> property = PropertyTable.properties[1];
        semanticsScope.set(eventKey, rangeInfo);
        return Unit.INSTANCE;
    }
}
