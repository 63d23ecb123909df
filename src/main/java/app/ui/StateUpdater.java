/*
 * Stores the shared indeterminate range info under the RANGE_INFO key of the given semantics
 * scope.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reflect.KProperty;

import app.util3.EventKey;
import app.util3.EventTypes;
import semantics.PropertyTable;
import semantics.RangeInfo;
import app.util3.SemanticsScope;

/**
 * Sets the semantics range info to the indeterminate value.
 */
public final class StateUpdater implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        SemanticsScope semanticsScope = (SemanticsScope) p1;
        RangeInfo rangeInfo = RangeInfo.INDETERMINATE;
        KProperty<Object>[] properties = PropertyTable.properties;
        EventKey eventKey = EventTypes.RANGE_INFO;
        KProperty<Object> property = PropertyTable.properties[1];
        // Uses the RangeInfo.INDETERMINATE constant, so no new RangeInfo is built per call.
        semanticsScope.set(eventKey, rangeInfo);
        return Unit.INSTANCE;
    }
}
