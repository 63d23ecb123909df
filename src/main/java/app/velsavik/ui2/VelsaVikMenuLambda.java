/*
 * Replays velsaVikScreen from VelsaVikScreenKt2 each time it is invoked with a composer, ignores
 * the second argument and returns Unit. The flag word is the constant 1 run through
 * updateChangedFlags, so every replay sends the same flags whatever was captured.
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

/**
 * Captures the arguments of one velsaVikScreen call. The four Function0 callbacks are passed in
 * field order, so their order must match the parameters.
 */
public final class VelsaVikMenuLambda implements Function2 {
    public final VelsaVikViewModel.PriceOption viewModelState;
    public final VelsaVikViewModel.MenuState menuState;
    public final r3_2 theme;
    /**
     * The list reference is kept, not copied, so changes the caller makes to it show up on the
     * next replay.
     */
    public final List items;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    /**
     * The only Function1 callback; it is passed after the four Function0 callbacks and before the
     * composer.
     */
    public final Function1 onSelect;

    /**
     * Each parameter is stored in the field of the same position. The trailing int is not stored,
     * so it has no effect on the replayed call.
     */
    public VelsaVikMenuLambda(VelsaVikViewModel.PriceOption priceOption, VelsaVikViewModel.MenuState menuState, r3_2 itemStyle, List list, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, int i) {
        this.viewModelState = priceOption;
        this.menuState = menuState;
        this.theme = itemStyle;
        this.items = list;
        this.onFirst = function0;
        this.onSecond = function02;
        this.onThird = function03;
        this.onFourth = function04;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // The four Function0 callbacks go in as onFirst to onFourth, matching the constructor's
        // function0 to function04 order.
        VelsaVikScreenKt2.velsaVikScreen(this.viewModelState, this.menuState, this.theme, this.items, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
