/*
 * Re-invokes ChatMessageViewsKt.MessageWithActions with the label, duration, style, enabled flag
 * and both click callbacks captured at construction, on the composer it receives. The last
 * constructor int is dropped, the Integer argument is ignored, and the flag word is the constant
 * 1.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabelComposable implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final long duration;
    public final s3.c3_2 style;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public LabelComposable(String label, long duration, s3.c3_2 style, boolean enabled, Function0 onClick, Function0 onLongClick, int _flags) {
        this.label = label;
        this.duration = duration;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        ((Integer) b).intValue();
        int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatMessageViewsKt.MessageWithActions(label, duration, style, enabled, onClick, onLongClick, $composer, $changed$iv);
        return Unit.INSTANCE;
    }
}
