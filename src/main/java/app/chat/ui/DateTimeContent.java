/*
 * Composable callback that draws ChatMessageViewsKt.DateHeader for the stored DateTime, text and
 * s3.c3_2 style; obj2 is unboxed but not used.
 */
package app.chat.ui;

import kotlin.Unit;

import org.joda.time.DateTime;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DateTimeContent implements kotlin.jvm.functions.Function2 {
    public final DateTime dateTime;
    public final String text;
    public final s3.c3_2 style;

    /**
     * The trailing int is accepted but not stored.
     */
    public DateTimeContent(DateTime dateTime, String str, s3.c3_2 textStyle, int i) {
        this.dateTime = dateTime;
        this.text = str;
        this.style = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        // Flags are always updateChangedFlags(1), independent of obj2.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatMessageViewsKt.DateHeader(this.dateTime, this.text, this.style, composer, a);
        return Unit.INSTANCE;
    }
}
