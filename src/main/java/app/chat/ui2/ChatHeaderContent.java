/*
 * Draws a title line and a status line from two string resource ids, each resolved with a1_2.c and
 * drawn by nd_2.b with its own c3_2 style. The values captured in the constructor are read on
 * every call, which returns Unit.
 */
package app.chat.ui2;

import e4.v_2;

import kotlin.jvm.functions.Function2;

import f8.a1_2;

import app.layout.r2_2;

import app.sheet.nd_2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

import s3.c3_2;

public final class ChatHeaderContent implements Function2 {
    public final int $titleRes;
    public final int $onlineRes;
    public final boolean $isOnline;

    public ChatHeaderContent(int titleRes, int onlineRes, boolean z) {
        this.$titleRes = titleRes;
        this.$onlineRes = onlineRes;
        this.$isOnline = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int result = (Integer) obj2;
        // The second argument is an int bit set. Its low bit, and whether its low two bits differ
        // from 2, decide through composer.w whether the lines are drawn or P is called instead.
        if (composer.w(result & 1, (result & 3) != 2)) {
            String strStringResource = a1_2.c(this.$titleRes, composer);
            c3_2 textStyle = new c3_2(0L, v_2.i(16), w3.o_2.d, null, null, 0L, null, 0, 0, v_2.i(18), 16646137);
            nd_2.b(strStringResource, r2_2.j(g2.h_2.a_2.b, 0.0F, 0.0F, 0.0F, 8, 7), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65532);
            // The status color follows $isOnline: true picks the gray500 color resource and false
            // picks the gray700 one.
            nd_2.b(a1_2.c(this.$onlineRes, composer), null, n3.a_2.a(this.$isOnline ? mint.dating.R.color.v3_gray500 : mint.dating.R.color.v3_gray700, composer), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, new c3_2(0L, v_2.i(14), null, null, null, 0L, null, 0, 0, v_2.i(16), 16646141), composer, 0, 1572864, 65530);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
