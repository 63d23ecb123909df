/*
 * Composable content that shows a DataItemContent row for a profile, with the profile's status as
 * its text. When an icon resource id is present, a painter built from that id is also passed in.
 */
package app.settings.colortheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.ui.content2.DataItemRow;
import app.vo.ProfileVO;

import kotlin.Unit;

public final class LabeledIconContent implements Function2 {
    public final ProfileVO summary;
    public final Integer iconResId;

    public LabeledIconContent(ProfileVO profileVO, Integer num) {
        this.summary = profileVO;
        this.iconResId = num;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Skip recomposition when nothing changed
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            String str = this.summary.status;
            Integer num = this.iconResId;
            s2.b_2 painter;
            // Each branch calls Y with its own key and pairs it with S; a null id gives a null
            // painter, and otherwise n3.c_2.a builds one from the id.
            if (num == null) {
                composer.Y(-438365222);
                composer.S();
                painter = null;
            } else {
                composer.Y(-438365221);
                painter = n3.c_2.a(num, 0, composer);
                composer.S();
            }
            // The whole summary goes along with its status string, so the row receives both the
            // object and the text taken from it.
            DataItemRow.DataItemContent(this.summary, str, false, painter, composer, 4096, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
