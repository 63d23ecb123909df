/*
 * Function2 that calls AgeGroupPickerKt.optionsRow with the stored option list, selected AgeGroup
 * and selection callback, using flags updateChangedFlags(1) whatever the incoming int is. That int
 * is read only through getClass(), so a null second argument throws NullPointerException before
 * optionsRow runs.
 */
package app.search.actions2;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.enums.AgeGroup;

public final class AgeGroupListContent
implements Function2 {

    public final List options;
    public final AgeGroup ageGroup;

    public final Function1 onSelect;

    public AgeGroupListContent(
            List list,
            AgeGroup age,
            Function1 function1,
            int n)
    {
        super();
        options = list;
        ageGroup = age;
        onSelect = function1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final Composer composer = (Composer) object;
        ((Integer)object2).getClass();
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        AgeGroupPickerKt.optionsRow(this.options, this.ageGroup, this.onSelect, composer, n);
        return Unit.INSTANCE;
    }
}
