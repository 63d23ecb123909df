/*
 * Re-invokes ChatMessageViewsKt.MessageTimeAndStatus with the nine values captured at
 * construction, passing on the composer it is given; the Integer argument is read and ignored.
 * Both flag words are forwarded: flags goes through updateChangedFlags with bit 0 set, and changed
 * is passed as is.
 */
package app.chat.ui;

import kotlin.Unit;

import org.joda.time.DateTime;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DateRangeComposable implements kotlin.jvm.functions.Function2 {
    public final DateTime start;
    public final DateTime end;
    public final BubbleState picker;
    public final g2.h_2 modifier;
    public final s3.c3_2 style;
    public final n2.j1_2 theme;
    public final long duration;
    public final int flags;
    public final int changed;

    public DateRangeComposable(DateTime start, DateTime end, BubbleState picker, g2.h_2 modifier,
                               s3.c3_2 style, n2.j1_2 theme, long duration, int flags, int changed) {
        this.start = start;
        this.end = end;
        this.picker = picker;
        this.modifier = modifier;
        this.style = style;
        this.theme = theme;
        this.duration = duration;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        ((Integer) b).intValue();
        // OR-ing 1 keeps bit 0 set whatever flags holds; for example, 4 becomes 5 before
        // updateChangedFlags sees it.
        int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChatMessageViewsKt.MessageTimeAndStatus(start, end, picker, modifier, style, theme,
            duration, $composer, $changed$iv, this.changed);
        return Unit.INSTANCE;
    }
}
