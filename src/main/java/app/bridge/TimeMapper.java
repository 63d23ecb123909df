package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.TimeUtils;

/**
 * Maps each input through TimeUtils.toTime and returns that result.
 */
public final class TimeMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return TimeUtils.toTime(value);
    }
}
