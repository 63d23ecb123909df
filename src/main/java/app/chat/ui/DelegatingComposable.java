/*
 * Re-invokes VoiceRecordingView2.Content with the modifier, duration and four callbacks captured
 * at construction, passing on the composer it receives. The constructor's last int is accepted but
 * not stored, and the Integer argument to invoke is read and ignored.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DelegatingComposable implements kotlin.jvm.functions.Function2 {
    public final g2.h_2 modifier;
    public final long duration;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final Function0 onTap;
    public final Function0 onDismiss;

    public DelegatingComposable(g2.h_2 modifier, long duration, Function0 onStart, Function0 onEnd, Function0 onTap, Function0 onDismiss, int _flags) {
        this.modifier = modifier;
        this.duration = duration;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onTap = onTap;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        ((Integer) b).intValue();
        // The flag word is the constant 1 here, not a value carried in from the caller.
        int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(1);
        VoiceRecordingView2.Content(modifier, duration, onStart, onEnd, onTap, onDismiss, $composer, $changed$iv);
        return Unit.INSTANCE;
    }
}
