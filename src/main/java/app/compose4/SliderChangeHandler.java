package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class SliderChangeHandler implements Function1 {
    public final int index;
    public final Function1 onChange;
    public final MutableState dragging;
    public final MutableFloatState sliderState;
    public final MutableIntState sliderInfo;

    public SliderChangeHandler(int i, Function1 function1, MutableState mutableState, MutableFloatState mutableFloatState, MutableIntState mutableIntState) {
        this.index = i;
        this.onChange = function1;
        this.dragging = mutableState;
        this.sliderState = mutableFloatState;
        this.sliderInfo = mutableIntState;
    }

    @Override
    public final Object invoke(Object value) {
        float f = (Float) value;
        Boolean bool = Boolean.TRUE;
        MutableState mutableState = dragging;
        mutableState.setValue(bool);
        MutableFloatState mutableFloatState = sliderState;
        mutableFloatState.setFloatValue(f);
        int i = kotlin.math.MathKt.roundToInt(f);
        int i2 = kotlin.ranges.RangesKt.coerceIn(i, 0, index);
        MutableIntState mutableIntState = sliderInfo;
        // onChange fires only when the derived int differs from sliderInfo, so moves that yield
        // the same int send nothing.
        if (i2 != mutableIntState.getIntValue()) {
            mutableIntState.setIntValue(i2);
            Integer valueOf = Integer.valueOf(i2);
            onChange.invoke(valueOf);
        }
        return Unit.INSTANCE;
    }
}
