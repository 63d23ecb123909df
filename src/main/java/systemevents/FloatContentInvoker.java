/*
 * Wraps one call to the owner fragment's renderEventItem in a two-argument function that takes a
 * Composer and an Integer, replaying the captured event and its two float values.
 */
package systemevents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.EventVO;

/**
 * Lambda for content invoker.
 */
public final class FloatContentInvoker implements Function2 {
    public final EventsFragment owner;
    public final EventVO item;
    public final float startValue;
    public final float endValue;

    /**
     * Constructor of the lambda.
     */
    public FloatContentInvoker(EventsFragment owner,
                               EventVO item,
                               float startValue,
                               float endValue,
                               int ignored) {
        // The trailing int argument is not stored, so the changed value never depends on it.
        this.owner = owner;
        this.item = item;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public Object invoke(Object composer, Object int1) {
        ((Number) int1).intValue();
        // startValue and endValue are passed in that order, and the changed value is always
        // updateChangedFlags(1).
        owner.renderEventItem(item, startValue, endValue, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
