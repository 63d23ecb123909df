/*
 * Draws the stored text when the composer.w check on the low flag bits passes, and calls
 * composer.P() otherwise. ReceiveCallScreen uses it for the description inside its rounded card.
 */
package app.compose;

import e4.v_2;

import en.n_2;

import app.layout.r2_2;

import app.sheet.nd_2;

import kotlin.Unit;

import mint.dating.R;

import androidx.compose.runtime.o_2;

public final class TextContentLambda implements n_2 {
    public final String text;

    public TextContentLambda(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        int flags = (Integer) p2;

        if (composer.w(flags & 1, (flags & 3) != 2)) {
            // The text goes to nd_2.b as a plain string, without the BBCode parsing that
            // ReceiveCallScreen's hints get, with modifier r2_2.f(..., 16), the base text color,
            // size v_2.i(14) and d4.h_2(3) as its alignment.
            g2.h_2 modifier = r2_2.f(g2.h_2.a_2.b, 16);
            long color = n3.a_2.a(R.color.tabor_base_text_color, composer);
            long fontSize = v_2.i(14);
            d4.h_2 alignment = new d4.h_2(3);

            nd_2.b(
                    text,
                    modifier,
                    color,
                    fontSize,
                    null,
                    0L,
                    null,
                    alignment,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3120,
                    0,
                    130544
            );
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
