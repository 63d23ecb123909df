/*
 * Drag callback for the slider. Each new position marks dragging true, stores the raw float and
 * rounds it to a whole step clamped to 0..maxValue. The step is written to sliderInfo and sent to
 * onChange only when it differs from the step stored last.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class SliderChangeHandler implements Function1 {
    public final int maxValue;
    public final Function1 onChange;
    public final MutableState dragging;
    public final MutableFloatState sliderState;
    public final MutableIntState sliderInfo;

    public SliderChangeHandler(int maxValue, Function1 onChange, MutableState dragging, MutableFloatState sliderState, MutableIntState sliderInfo) {
        this.maxValue = maxValue;
        this.onChange = onChange;
        this.dragging = dragging;
        this.sliderState = sliderState;
        this.sliderInfo = sliderInfo;
    }

    @Override
    public final Object invoke(Object value) {
        float position = (Float) value;
        dragging.setValue(Boolean.TRUE);
        sliderState.setFloatValue(position);
        int rounded = kotlin.math.MathKt.roundToInt(position);
        // coerceIn throws IllegalArgumentException if maxValue is negative, since the bounds would
        // be reversed.
        int step = kotlin.ranges.RangesKt.coerceIn(rounded, 0, maxValue);
        // Example with maxValue 5: positions 2.2 and 2.4 both round to 2, so only the first one
        // reports; 7.8 rounds to 8 and is clamped to 5.
        if (step != sliderInfo.getIntValue()) {
            sliderInfo.setIntValue(step);
            onChange.invoke(step);
        }
        return Unit.INSTANCE;
    }
}
