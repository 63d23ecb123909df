/*
 * Takes a Composer and an Integer and calls the AgeSelector composable again with the captured
 * scope, enabled flag, age and option lists, selected age and selection callback. This packaging
 * lets the same call be repeated later.
 */
package app.ui.profile2;

import androidx.compose.runtime.Composer;

import app.layout.DialogSurfaceScope;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.enums.AgeGroup;

public final class AgeGroupDialogAction implements Function2 {
    public final int $$changed;
    public final List $ages;
    public final boolean $enabled;
    public final Function1 $onSelect;
    public final List $options;
    public final DialogSurfaceScope $scope;
    public final AgeGroup $selectedAge;

    public AgeGroupDialogAction(DialogSurfaceScope dialogSurfaceScope, boolean enabled, List list, List list2, AgeGroup ageGroup, Function1 function1, int i) {
        this.$scope = dialogSurfaceScope;
        this.$enabled = enabled;
        this.$ages = list;
        this.$options = list2;
        this.$selectedAge = ageGroup;
        this.$onSelect = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags are ORed with 1 before updateChangedFlags adjusts them, so a captured
        // value of 6 becomes 7. The caller's Integer plays no part in the flags.
        AgeSelectorKt.AgeSelector(this.$scope, this.$enabled, this.$ages, this.$options, this.$selectedAge, this.$onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
