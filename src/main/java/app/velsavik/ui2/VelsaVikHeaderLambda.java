/*
 * Replays VelsaVikContent with the composer passed to invoke, ignores the second argument and
 * returns Unit. The flag word comes from a fixed constant run through updateChangedFlags, not from
 * a captured field, so every replay sends the same flags.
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
 * Captures the arguments of one VelsaVikContent call. Field order must match the call below,
 * since days, title and subtitles are passed positionally.
 */
public final class VelsaVikHeaderLambda implements Function2 {
    public final VelsaVikViewModel.PriceOption viewModelState;
    public final VelsaVikViewModel.HeaderState headerState;
    public final r3_2 theme;
    public final List days;
    public final String title;
    public final List subtitles;
    /**
     * The two booleans are adjacent and of the same type, so swapping them compiles but exchanges
     * the loading and enabled inputs.
     */
    public final boolean isLoading;
    public final boolean isEnabled;
    public final n_2 content;
    public final Function1 onClick;
    /**
     * onBack, onRefresh and onRetry share the Function0 type and go in this order, so a reorder
     * here or in the call wires the wrong action without a compile error.
     */
    public final Function0 onBack;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function1 onSelect;

    /**
     * Each parameter is stored in the field of the same position. The list references are kept,
     * not copied, so later changes to days or subtitles show up on the next replay.
     */
    public VelsaVikHeaderLambda(VelsaVikViewModel.PriceOption priceOption, VelsaVikViewModel.HeaderState headerState, r3_2 itemStyle, List list, String str, List list2, boolean z, boolean z2, n_2 function2, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function1 function12, int i) {
        this.viewModelState = priceOption;
        this.headerState = headerState;
        this.theme = itemStyle;
        this.days = list;
        this.title = str;
        this.subtitles = list2;
        this.isLoading = z;
        this.isEnabled = z2;
        this.content = function2;
        this.onClick = function1;
        this.onBack = function0;
        this.onRefresh = function02;
        this.onRetry = function03;
        this.onSelect = function12;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        VelsaVikContentKt.VelsaVikContent(this.viewModelState, this.headerState, this.theme, this.days, this.title, this.subtitles, this.isLoading, this.isEnabled, this.content, this.onClick, this.onBack, this.onRefresh, this.onRetry, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(805306369));
        return Unit.INSTANCE;
    }
}
