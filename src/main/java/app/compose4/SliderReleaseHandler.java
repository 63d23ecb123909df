package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class SliderReleaseHandler implements Function0 {
    public final int index;
    public final Function1 onChange;
    public final MutableState dragging;
    public final MutableFloatState sliderState;
    public final MutableIntState sliderInfo;

    public SliderReleaseHandler(int i, Function1 function1, MutableState mutableState, MutableFloatState mutableFloatState, MutableIntState mutableIntState) {
        this.index = i;
        this.onChange = function1;
        this.dragging = mutableState;
        this.sliderState = mutableFloatState;
        this.sliderInfo = mutableIntState;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        MutableState mutableState = dragging;
        mutableState.setValue(bool);
        MutableFloatState mutableFloatState = sliderState;
        float value = mutableFloatState.getFloatValue();
        int i = kotlin.math.MathKt.roundToInt(value);
        int i2 = kotlin.ranges.RangesKt.coerceIn(i, 0, index);
        float value2 = (float) i2;
        mutableFloatState.setFloatValue(value2);
        MutableIntState mutableIntState = sliderInfo;
        mutableIntState.setIntValue(i2);
        Integer valueOf = Integer.valueOf(i2);
        // Unlike the change handler, this always fires onChange, even when the int matches the
        // last value sent while dragging.
        onChange.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
