/*
 * Composable lambda that shows the number of characters left, maxLength minus the text length, in
 * a fixed small text style. The padding depends on useCompactPadding.
 */
package app.ui.textfield;

import app.layout.r2_2;

import app.sheet.nd_2;

import kotlin.Unit;

import s3.c3_2;

public final class CounterText implements en.n_2 {
    public final int maxLength;
    public final String text;
    public final boolean useCompactPadding;

    public CounterText(int i, String str, boolean z) {
        this.maxLength = i;
        this.text = str;
        this.useCompactPadding = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        // Drawing happens only when w returns true for these flag bits; otherwise P is called
        // instead.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            // Remaining characters
            String valueOf = String.valueOf(this.maxLength - this.text.length());
            g2.h_2.a_2 companion = g2.h_2.a_2.b;
            // Both branches start from the same companion modifier and pass different numeric
            // arguments to r2_2.j.
            g2.h_2 padding = this.useCompactPadding ? r2_2.j(companion, 0.0F, 14, 10, 0.0F, 9) : r2_2.j(companion, 0.0F, 12, 0.0F, 0.0F, 13);
            w3.o_2 fontWeight = w3.o_2.i;
            long fontSize = e4.v_2.i(12);
            long lineHeight = e4.v_2.i(16);
            long letterSpacing = e4.v_2.g(0.4);
            nd_2.b(valueOf, padding, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new c3_2(0L, fontSize, fontWeight, null, null, letterSpacing, null, 0, 0, lineHeight, 16646009), composer, 0, 0, 65532);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
