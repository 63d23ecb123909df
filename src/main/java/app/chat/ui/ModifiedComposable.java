/*
 * Re-invokes VoiceRecordingViewKt.VoiceRecordingView with the captured ChatInputState, click
 * callback and shape on the composer it receives. Unlike the sibling wrappers that drop their last
 * int, this one stores it in flags and sets bit 0 before updateChangedFlags, so 2 becomes 3.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifiedComposable implements kotlin.jvm.functions.Function2 {
    public final ChatInputState modifier;
    public final Function0 onClick;
    public final g0.i_2 shape;
    public final int flags;

    public ModifiedComposable(ChatInputState modifier, Function0 onClick, g0.i_2 shape, int _flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.shape = shape;
        this.flags = _flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        ((Integer) b).intValue();
        int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        VoiceRecordingViewKt.VoiceRecordingView(modifier, onClick, shape, $composer, $changed$iv);
        return Unit.INSTANCE;
    }
}
