/*
 * Captures the arguments of one VelsaVikFormKt.FormContent call and replays them each time it is
 * invoked with a composer. Its second argument is ignored and Unit is returned.
 */
package app.velsavik.ui2;

import app.ui.r3_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

public final class VelsaVikFooterLambda implements Function2 {
    public final VelsaVikViewModel.PriceOption viewModelState;
    public final VelsaVikViewModel.PriceRequest actionState;
    public final r3_2 theme;
    /**
     * The four Function0 callbacks are passed in field order, so swapping two still compiles but
     * changes which action each slot fires.
     */
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function0 onQuaternary;
    public final Function1 onSelect;
    /**
     * Sent with bit 0 forced on before updateChangedFlags, for example 4 becomes 5.
     */
    public final int changedFlags;

    /**
     * Each parameter lands in the field of the same position; the int becomes changedFlags.
     */
    public VelsaVikFooterLambda(VelsaVikViewModel.PriceOption priceOption, VelsaVikViewModel.PriceRequest priceRequest, r3_2 itemStyle, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, int i) {
        this.viewModelState = priceOption;
        this.actionState = priceRequest;
        this.theme = itemStyle;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.onTertiary = function03;
        this.onQuaternary = function04;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        VelsaVikFormKt.FormContent(this.viewModelState, this.actionState, this.theme, this.onPrimary, this.onSecondary, this.onTertiary, this.onQuaternary, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
