/*
 * Function2 that calls AgeGroupPickerKt.optionItem with the stored text, enabled flag, click
 * callback and updateChangedFlags(1). The constructor takes the int first and the boolean last, an
 * order that differs from the optionItem call.
 */
package app.search.actions2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class AgeGroupSectionContent
implements Function2 {

    public final String title;
    public final boolean enabled;

    public final Function0 onClick;

    public AgeGroupSectionContent(
            int n,
            String text,
            Function0 function0,
            boolean bl
    ) {
        super();
        title = text;
        enabled = bl;
        onClick = function0;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final Composer composer = (Composer) object;
        ((Integer)object2).getClass();
        AgeGroupPickerKt.optionItem(this.title, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
