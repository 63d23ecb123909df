/*
 * Re-invokes ChatMessageViewsKt.ChatBubble with the color, width, background and icon captured at
 * construction, on the composer it is given. flags gets bit 0 set before updateChangedFlags and
 * changed is forwarded as is, the same two-word scheme as DateRangeComposable.
 */
package app.chat.ui;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgressComposable implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final float width;
    public final long background;
    public final z1.i_2 icon;
    public final int flags;
    public final int changed;

    public ProgressComposable(long color, float width, long background, z1.i_2 icon, int flags, int changed) {
        this.color = color;
        this.width = width;
        this.background = background;
        this.icon = icon;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        ((Integer) b).intValue();
        int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChatMessageViewsKt.ChatBubble(color, width, background, icon, $composer, $changed$iv, this.changed);
        return Unit.INSTANCE;
    }
}
