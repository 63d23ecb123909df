/*
 * Replays velsaVikContent from VelsaVikContentKt2 with the composer passed to invoke, ignores the
 * second argument and returns Unit.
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
 * Captures the arguments of one velsaVikContent call so the composer can replay it with the same
 * list and position.
 */
public final class VelsaVikListLambda implements Function2 {
    public final VelsaVikViewModel.ListState viewModelState;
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

    public VelsaVikListLambda(VelsaVikViewModel.ListState listState, r3_2 itemStyle, List list, int i, boolean z, Function0 function0, Function1 function1, int i2) {
        this.viewModelState = listState;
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
        // For example, changedFlags 0 becomes 1 and 2 becomes 3 before updateChangedFlags; bits
        // already set stay set.
        VelsaVikContentKt2.velsaVikContent(this.viewModelState, this.theme, this.items, this.position, this.isEnabled, this.onClick, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
