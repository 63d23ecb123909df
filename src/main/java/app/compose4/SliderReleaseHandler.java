/*
 * Release callback paired with SliderChangeHandler over the same three states. It clears dragging,
 * snaps the stored float to the nearest whole step within 0..maxValue and reports that step.
 */
package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class SliderReleaseHandler implements Function0 {
    public final int maxValue;
    public final Function1 onChange;
    public final MutableState dragging;
    public final MutableFloatState sliderState;
    public final MutableIntState sliderInfo;

    public SliderReleaseHandler(int maxValue, Function1 onChange, MutableState dragging, MutableFloatState sliderState, MutableIntState sliderInfo) {
        this.maxValue = maxValue;
        this.onChange = onChange;
        this.dragging = dragging;
        this.sliderState = sliderState;
        this.sliderInfo = sliderInfo;
    }

    @Override
    public final Object invoke() {
        dragging.setValue(Boolean.FALSE);
        float position = sliderState.getFloatValue();
        int rounded = kotlin.math.MathKt.roundToInt(position);
        int step = kotlin.ranges.RangesKt.coerceIn(rounded, 0, maxValue);
        // Writing the step back as a float snaps the slider to the whole number; for example 3.6
        // with maxValue 10 becomes 4.0.
        sliderState.setFloatValue((float) step);
        sliderInfo.setIntValue(step);
        // Unlike the drag handler, this reports even when the step equals the previous one, so
        // every release ends with a final value.
        onChange.invoke(step);
        return Unit.INSTANCE;
    }
}
