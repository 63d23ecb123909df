/*
 * Composes two sections for a profile with a divider between them. The first is ProfileInfo with
 * its first two options on, under textStyle copied with 18 through v_2.i. The second is the
 * country flag under 0.6 or 0.5, chosen by x0_2.c. It skips its group when the composer reports
 * nothing to redo.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import app.ui.x0_2;

import e4.v_2;

import app.layout.i3_2;

import app.sheet.nd_2;
import app.sheet.q0_2;

import kotlin.Unit;

import androidx.compose.runtime.z_2;

import s3.c3_2;

import app.util.Divider;

import app.vo.ProfileVO;

public final class TextSectionLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;
    public final c3_2 textStyle;

    public TextSectionLambda(c3_2 textStyle, ProfileVO profileVO) {
        this.textStyle = textStyle;
        this.content = profileVO;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The same boxed 56 is unboxed for both z_2.a calls.
            Integer num = 56;
            z_2.a(nd_2.a.a(c3_2.a(this.textStyle, 0L, v_2.i(18), null, null, null, 0L, 0, 0L, null, null, 16777213)), z1.j_2.c(-1836212648, composer, new ExpandedPanelLambda(this.content)), composer, num.intValue());
            // The divider gets 5 here, where ArticleHeaderLambda passes 4.
            Divider.draw(i3_2.e(androidx.compose.ui.Modifier.Companion, 5), composer);
            z_2.a(q0_2.a.a(Float.valueOf(x0_2.c(composer) ? 0.6f : 0.5f)), z1.j_2.c(1855585423, composer, new DefaultPanelLambda(this.content)), composer, num.intValue());
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
