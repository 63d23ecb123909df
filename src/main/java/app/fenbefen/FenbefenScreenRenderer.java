/*
 * Restart lambda that a recompose scope calls with a Composer to draw FenbefenContent again, using
 * the values captured at construction. invoke only unboxes the incoming integer and then computes
 * the flags by calling updateChangedFlags on the constant 1. The captured values are never
 * refreshed, so each rerun uses the same states, flows and callbacks until a new instance is
 * built.
 */
package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ads.nativead.NavItem;
import app.dramevia.FenbefenNewMainUiState;
import fenbefen.search.FenbefenSearchState;

/**
 * Reruns FenbefenContent with twelve captured values. The constructor's changed argument is not
 * stored, so the flags are always built from 1.
 */
public final class FenbefenScreenRenderer implements Function2 {
    public final FenbefenNewMainUiState $uiState;
    /**
     * Fills the second slot, where FenbefenScreenContent passes the swipes search state.
     */
    public final FenbefenSearchState $mutual;
    public final FenbefenSearchState $reverse;
    public final cq.g_2 $fenbefenMutualFlow;
    public final cq.g_2 $fenbefenYouLikedFlow;
    public final cq.g_2 $fenbefenYouLikeFlow;
    /**
     * Fills the seventh slot, where FenbefenScreenContent passes the view model's commands.
     */
    public final cq.e1_2 $toolbarState;
    /**
     * Fills the eighth slot, where FenbefenScreenContent passes the NavItem read from the ads
     * repository.
     */
    public final NavItem $toolbarTooltipState;
    /**
     * This field and the next two fill the ninth to eleventh slots, which FenbefenScreenContent
     * fills with the main, search and shared onEvent references, in that order.
     */
    public final Function1 $reportBlockFlow;
    public final Function1 $onSelect;
    public final Function1 $onOpen;
    /**
     * Fills the twelfth slot, where FenbefenScreenContent passes its remembered SwitchSupplier.
     */
    public final Function0 $onSuperlikeWidgetClick;

    public FenbefenScreenRenderer(FenbefenNewMainUiState uiState, FenbefenSearchState mutual, FenbefenSearchState reverse, cq.g_2 fenbefenMutualFlow, cq.g_2 fenbefenYouLikedFlow, cq.g_2 fenbefenYouLikeFlow, cq.e1_2 toolbarState, NavItem toolbarTooltipState, Function1 reportBlockFlow, Function1 onSelect, Function1 onOpen, Function0 onSuperlikeWidgetClick, int changed) {
        this.$uiState = uiState;
        this.$mutual = mutual;
        this.$reverse = reverse;
        this.$fenbefenMutualFlow = fenbefenMutualFlow;
        this.$fenbefenYouLikedFlow = fenbefenYouLikedFlow;
        this.$fenbefenYouLikeFlow = fenbefenYouLikeFlow;
        this.$toolbarState = toolbarState;
        this.$toolbarTooltipState = toolbarTooltipState;
        this.$reportBlockFlow = reportBlockFlow;
        this.$onSelect = onSelect;
        this.$onOpen = onOpen;
        this.$onSuperlikeWidgetClick = onSuperlikeWidgetClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The unboxing just above throws a NullPointerException if the scope passes null;
        // otherwise the value is discarded.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Fields go to FenbefenContent in declaration order. Each value's role comes from its
        // position in this call, not its field name, so reordering the fields or constructor
        // parameters changes behaviour.
        FenbefenScreenKt.FenbefenContent(this.$uiState, this.$mutual, this.$reverse, this.$fenbefenMutualFlow, this.$fenbefenYouLikedFlow, this.$fenbefenYouLikeFlow, this.$toolbarState, this.$toolbarTooltipState, this.$reportBlockFlow, this.$onSelect, this.$onOpen, this.$onSuperlikeWidgetClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
