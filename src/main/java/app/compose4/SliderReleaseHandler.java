package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.d2_2;

public final class SliderReleaseHandler implements Function0 {
    public final int index;
    public final Function1 onChange;
    public final d2_2 dragging;
    public final a2_2 sliderState;
    public final b2_2 sliderInfo;

    public SliderReleaseHandler(int i, Function1 function1, d2_2 mutableState, a2_2 mutableFloatState, b2_2 mutableIntState) {
        this.index = i;
        this.onChange = function1;
        this.dragging = mutableState;
        this.sliderState = mutableFloatState;
        this.sliderInfo = mutableIntState;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        d2_2 mutableState = dragging;
        mutableState.setValue(bool);
        a2_2 mutableFloatState = sliderState;
        float value = mutableFloatState.e();
        int i = gn.a_2.b(value);
        int i2 = kn.k_2.l(i, 0, index);
        float value2 = (float) i2;
        mutableFloatState.r(value2);
        b2_2 mutableIntState = sliderInfo;
        mutableIntState.f(i2);
        Integer valueOf = Integer.valueOf(i2);
        // Unlike the change handler, this always fires onChange, even when the int matches the
        // last value sent while dragging.
        onChange.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
