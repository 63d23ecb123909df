package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ValueMapper;

/**
 * Maps each input through ValueMapper.map and returns that result directly.
 */
public final class ValueMapFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return ValueMapper.map(value);
    }
}
