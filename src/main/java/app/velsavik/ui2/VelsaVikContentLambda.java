/*
 * Each invoke replays a VelsaVikScreen call with the composer it is given, ignores its second
 * argument and returns Unit. Both flag words pass through updateChangedFlags before the call, and
 * the first one has bit 0 set.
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
 * Holds every argument of one VelsaVikScreen call so the composer can replay it later. Each
 * field goes back in the same position on every invoke, so reordering fields or parameters changes
 * what the screen receives.
 */
public final class VelsaVikContentLambda implements Function2 {
    public final VelsaVikViewModel.PriceOption viewModelState;
    public final VelsaVikViewModel.DayState dayState;
    public final r3_2 theme;
    public final String name;
    public final List items;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final n_2 content;
    public final Function1 onClick;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function1 onSelect;
    /**
     * The first flag word is sent with bit 0 forced on; the other bits pass through unchanged.
     */
    public final int changedFlags;
    /**
     * The second flag word goes through updateChangedFlags without the bit 0 change that
     * changedFlags gets.
     */
    public final int defaultFlags;

    /**
     * Each parameter is stored in the field at the same position. The list reference is kept, not
     * copied, so changes the caller makes to it show up on the next replay.
     */
    public VelsaVikContentLambda(VelsaVikViewModel.PriceOption priceOption, VelsaVikViewModel.DayState dayState, r3_2 itemStyle, String str, List list, boolean z, boolean z2, n_2 function2, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function1 function12, int i, int i2) {
        this.viewModelState = priceOption;
        this.dayState = dayState;
        this.theme = itemStyle;
        this.name = str;
        this.items = list;
        this.isLoading = z;
        this.isEnabled = z2;
        this.content = function2;
        this.onClick = function1;
        this.onRetry = function0;
        this.onBack = function02;
        this.onRefresh = function03;
        this.onSelect = function12;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // ORing with 1 sets the low bit, so changedFlags 6 is sent as 7 and 7 stays 7, while
        // defaultFlags is passed as given.
        VelsaVikScreenKt.VelsaVikScreen(this.viewModelState, this.dayState, this.theme, this.name, this.items, this.isLoading, this.isEnabled, this.content, this.onClick, this.onRetry, this.onBack, this.onRefresh, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
