/*
 * Takes a Composer and an Integer and calls the CountrySelector composable again with the captured
 * scope, min and max ids, list and selection callback.
 */
package app.ui.profile2;

import androidx.compose.runtime.Composer;

import app.layout.DialogSurfaceScope;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AgeRangeDialogAction implements Function2 {
    public final int $$changed;
    public final List $countries;
    public final int $maxId;
    public final int $minId;
    public final Function1 $onSelect;
    public final DialogSurfaceScope $scope;

    public AgeRangeDialogAction(DialogSurfaceScope dialogSurfaceScope, int i, int i2, List list, Function1 function1, int i3) {
        this.$scope = dialogSurfaceScope;
        this.$minId = i;
        this.$maxId = i2;
        this.$countries = list;
        this.$onSelect = function1;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low flag bit is forced on, so a captured 0 becomes 1 before updateChangedFlags.
        CountrySelectorKt.CountrySelector(this.$scope, this.$minId, this.$maxId, this.$countries, this.$onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
