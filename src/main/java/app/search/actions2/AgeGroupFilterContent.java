/*
 * Function2 that calls AgeGroupPickerKt.AgePickerSheet again with the stored title, option list,
 * AgeGroup and the close and select callbacks. The changed flags are fixed at 3072 | 1, which is
 * 3073, and run through RecomposeScopeImplKt.updateChangedFlags. The incoming int is only
 * null-checked through getClass(), so a null second argument throws NullPointerException before
 * the sheet is called.
 */
package app.search.actions2;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.enums.AgeGroup;

public final class AgeGroupFilterContent implements Function2 {

    public final String title;
    public final List options;
    public final AgeGroup ageGroup;

    public final Function0 onClose;
    public final Function1 onSelect;

    public AgeGroupFilterContent(
            String string, List list2, AgeGroup ageGroup, Function0 function0, Function1 function1, int n) {
        super();
        this.title = string;
        this.options = list2;
        this.ageGroup = ageGroup;
        this.onClose = function0;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object object, Object param2) {
        final Composer composer = (Composer) object;
        ((Integer)param2).getClass();
        final int n = RecomposeScopeImplKt.updateChangedFlags(3072 | 1);
        AgeGroupPickerKt.AgePickerSheet(this.title, this.options, this.ageGroup, this.onClose, this.onSelect, composer, n);
        return Unit.INSTANCE;
    }
}
