/*
 * Captures the arguments of one AgeCitySection call and replays them with the composer given to
 * invoke, ignoring the second argument and returning Unit.
 */
package app.velsavik.ui2;

import app.ui.r3_2;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

public final class VelsaVikPageLambda implements Function2 {
    public final VelsaVikViewModel.CityAgeState viewModelState;
    public final r3_2 theme;
    public final List items;
    /**
     * Passed through as it is; no range check against items happens here.
     */
    public final int position;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final Function1 onSelect;
    /**
     * Sent with bit 0 forced on before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Each parameter lands in the field of the same position; the list reference is kept, not
     * copied.
     */
    public VelsaVikPageLambda(VelsaVikViewModel.CityAgeState cityAgeState, r3_2 itemStyle, List list, int i, boolean z, Function0 function0, Function1 function1, int i2) {
        this.viewModelState = cityAgeState;
        this.theme = itemStyle;
        this.items = list;
        this.position = i;
        this.isEnabled = z;
        this.onClick = function0;
        this.onSelect = function1;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // For example, changedFlags 8 becomes 9 before updateChangedFlags, and a value whose low
        // bit is already set is unchanged.
        VelsaVikCityAgeSectionKt.AgeCitySection(this.viewModelState, this.theme, this.items, this.position, this.isEnabled, this.onClick, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
