/*
 * Passes the R.string.conversation_messages_disabled string, fetched via a1_2.c, and the text16
 * style read from AppThemes.typographyScheme to nd_2.b.
 */
package dialogs2;

import f8.a1_2;

import app.sheet.nd_2;

import kotlin.Unit;

import mint.dating.R;

import s3.c3_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;

public final class ConversationDisabledMessage implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int i = (Integer) obj2;
        // When composer.w returns false, neither the string nor the style is read and composer.P
        // is called.
        if (composer.w(i & 1, (i & 3) != 2)) {
            String strA = a1_2.c(R.string.conversation_messages_disabled, composer);
            c3_2 textStyle = ((CustomTypography) composer.r(AppThemes.typographyScheme)).text16;
            nd_2.b(strA, null, 0L, 0L, null, 0L, null, new d4.h_2(3), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65022);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
