package app.compose4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.d2_2;

public final class SliderChangeHandler implements Function1 {
    public final int index;
    public final Function1 onChange;
    public final d2_2 dragging;
    public final a2_2 sliderState;
    public final b2_2 sliderInfo;

    public SliderChangeHandler(int i, Function1 function1, d2_2 mutableState, a2_2 mutableFloatState, b2_2 mutableIntState) {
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
        d2_2 mutableState = dragging;
        mutableState.setValue(bool);
        a2_2 mutableFloatState = sliderState;
        mutableFloatState.r(f);
        int i = gn.a_2.b(f);
        int i2 = kn.k_2.l(i, 0, index);
        b2_2 mutableIntState = sliderInfo;
        // onChange fires only when the derived int differs from sliderInfo, so moves that yield
        // the same int send nothing.
        if (i2 != mutableIntState.v()) {
            mutableIntState.f(i2);
            Integer valueOf = Integer.valueOf(i2);
            onChange.invoke(valueOf);
        }
        return Unit.INSTANCE;
    }
}
