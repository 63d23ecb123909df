/*
 * A one-argument callback that, while the recording state is Recording, passes r a value capped at
 * zero: the float in the high 32 bits of the size from b3.u_2.g, plus e(). The call to
 * drawScope.a() runs in every state; only the write to scrollState depends on the mode.
 */
package app.chat.ui;

import ru.dalmenix.search2.core_ui.components.chat.RecordingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetClamp implements Function1 {
    public final p1.a2_2 scrollState;
    public final androidx.compose.runtime.MutableState mode;

    public OffsetClamp(p1.a2_2 scrollState, androidx.compose.runtime.MutableState mode) {
        this.scrollState = scrollState;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object a) {
        b3.f0_2 drawScope = (b3.f0_2) a;
        p1.a2_2 scrollState = this.scrollState;
        float maxScroll = scrollState.e();
        long drawSize = b3.u_2.g(drawScope, false);
        float offsetValue = Math.min(Float.intBitsToFloat((int) (drawSize >> 32)) + maxScroll, 0.0f);
        drawScope.a();
        RecordingState recordingState = (RecordingState) mode.getValue();
        if (recordingState == RecordingState.Recording) {
            scrollState.r(offsetValue);
        }
        return Unit.INSTANCE;
    }
}
