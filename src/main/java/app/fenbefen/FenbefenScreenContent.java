/*
 * A composable lambda called with a Composer and a changed int. On each run that is not skipped,
 * it reads the three snapshot states and takes the flows, the commands and a nav item from the
 * fragment. It then builds or reuses four remembered callbacks, in a fixed order, and passes
 * everything to FenbefenContent. Compose matches remembered slots by position, so the main,
 * search, shared and supplier slots must stay in this order from one composition to the next.
 */
package app.fenbefen;

import app.ads.nativead.NavItem;
import app.dramevia.FenbefenNewMainUiState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.SympathyData;

import searchscreen.SwitchSupplier;

import fenbefen.search.FenbefenSearchState;
import fenbefen.search.FenbefenSearchViewModel;

import y6.b3_2;

/**
 * Compose body of the fenbefen main screen. It reads three observed states plus the view model's
 * flows and commands, then hands everything to FenbefenContent.
 */
public final class FenbefenScreenContent implements Function2 {
    /**
     * Supplies the view models and the ads repository, and is the instance that changedInstance
     * checks before reusing the remembered supplier.
     */
    public final FenbefenMainFragment fragment;
    /**
     * Snapshot state holding the FenbefenNewMainUiState, which is the first argument to
     * FenbefenContent.
     */
    public final MutableState uiState;
    /**
     * Snapshot state whose FenbefenSearchState is the second argument to FenbefenContent.
     */
    public final MutableState swipesState;
    /**
     * Snapshot state whose FenbefenSearchState is the third argument to FenbefenContent.
     */
    public final MutableState mutualState;

    public FenbefenScreenContent(FenbefenMainFragment fenbefenMainFragment, MutableState uiState, MutableState swipesState, MutableState mutualState) {
        this.fragment = fenbefenMainFragment;
        this.uiState = uiState;
        this.swipesState = swipesState;
        this.mutualState = mutualState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        ln.k_2<Object>[] properties = FenbefenMainFragment.delegatedProperties16;
        // The first argument is false only when the low two bits of changed are exactly 2. For
        // changed 6 (binary 110), 6 & 3 is 2, so skipping is allowed. Changed 7 gives 3, which
        // forces the body to run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // These state values are read again on every pass that composes, so later changes
            // reach FenbefenContent.
            FenbefenNewMainUiState fenbefenNewMainUiState = (FenbefenNewMainUiState) this.uiState.getValue();
            FenbefenSearchState swipesSearchState = (FenbefenSearchState) this.swipesState.getValue();
            FenbefenSearchState mutualSearchState = (FenbefenSearchState) this.mutualState.getValue();
            FenbefenMainFragment fenbefenMainFragment = this.fragment;
            cq.g_2<b3_2<SympathyData>> fenbefenMutual = fenbefenMainFragment.getViewModel().fenbefenMutual;
            cq.g_2<b3_2<SympathyData>> fenbefenYouLiked = fenbefenMainFragment.getViewModel().fenbefenYouLiked;
            cq.g_2<b3_2<SympathyData>> fenbefenYouLike = fenbefenMainFragment.getViewModel().fenbefenYouLike;
            cq.k1_2 commands = fenbefenMainFragment.getViewModel().commands;
            // The ads repository is a delegated property, read through the first entry of
            // delegatedProperties16.
            NavItem navItem = (NavItem) fenbefenMainFragment.adsRepository.getValue(FenbefenMainFragment.delegatedProperties16[0]);
            FenbefenMainViewModel viewModel = fenbefenMainFragment.getViewModel();
            // This is true when the view model instance differs from the one recorded at this
            // position in the previous composition.
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new handler is built only when I(viewModel) is true or G() returned the Composer.Companion.getEmpty()
            // marker. Otherwise the value G() returned is reused, so FenbefenContent keeps
            // getting the same Function1 instance.
            if (viewModelChanged || rememberedValue == empty) {
                // The name and signature strings describe the bound onEvent method and must match
                // FenbefenMainViewModel's.
                FenbefenMainFragment.SympathyEventReference eventReference = new FenbefenMainFragment.SympathyEventReference(1, viewModel, FenbefenMainViewModel.class, "onEvent", "onEvent(Lru/dalmenix/search2/activities/fenbefen/new_sympathy/models/FenbefenNewMainEvent;)V", 0);
                composer.updateRememberedValue(eventReference);
                rememberedValue = eventReference;
            }
            // The remembered value is cast to ln.g_2 and then to Function1, so whatever occupies
            // this slot has to be both types.
            Function1 onMainEvent = (Function1) ((ln.g_2) rememberedValue);
            FenbefenSearchViewModel searchViewModel = fenbefenMainFragment.getSearchViewModel();
            boolean searchViewModelChanged = composer.changedInstance(searchViewModel);
            Object rememberedSearchValue = composer.rememberedValue();
            if (searchViewModelChanged || rememberedSearchValue == empty) {
                // Search and shared view models both bind FenbefenSearchViewModel.onEvent. Each
                // gets its own reference, checked against its own instance.
                FenbefenMainFragment.SympathyDialogReference dialogReference = new FenbefenMainFragment.SympathyDialogReference(1, searchViewModel, FenbefenSearchViewModel.class, "onEvent", "onEvent(Lru/dalmenix/search2/activities/fenbefen/search/FenbefenSearchEvent;)V", 0);
                composer.updateRememberedValue(dialogReference);
                rememberedSearchValue = dialogReference;
            }
            Function1 onSearchEvent = (Function1) ((ln.g_2) rememberedSearchValue);
            // The shared view model comes from its own getter and is tracked in its own remembered
            // slot, so replacing one view model does not rebuild the other view model's reference.
            FenbefenSearchViewModel sharedViewModel = fenbefenMainFragment.getSharedViewModel();
            boolean sharedViewModelChanged = composer.changedInstance(sharedViewModel);
            Object rememberedSharedValue = composer.rememberedValue();
            if (sharedViewModelChanged || rememberedSharedValue == empty) {
                FenbefenMainFragment.SympathyActionReference actionReference = new FenbefenMainFragment.SympathyActionReference(1, sharedViewModel, FenbefenSearchViewModel.class, "onEvent", "onEvent(Lru/dalmenix/search2/activities/fenbefen/search/FenbefenSearchEvent;)V", 0);
                composer.updateRememberedValue(actionReference);
                rememberedSharedValue = actionReference;
            }
            Function1 onSharedEvent = (Function1) ((ln.g_2) rememberedSharedValue);
            // The supplier is keyed on the fragment itself, so it is rebuilt only when a different
            // fragment instance composes this lambda.
            boolean fragmentChanged = composer.changedInstance(fenbefenMainFragment);
            Object rememberedSupplier = composer.rememberedValue();
            if (fragmentChanged || rememberedSupplier == empty) {
                rememberedSupplier = new SwitchSupplier(3, fenbefenMainFragment);
                composer.updateRememberedValue(rememberedSupplier);
            }
            // Arguments in order: three states, three sympathy flows, commands, the nav item,
            // three event callbacks and the supplier. The trailing 0 passes no change bits down.
            FenbefenScreenKt.FenbefenContent(fenbefenNewMainUiState, swipesSearchState, mutualSearchState, fenbefenMutual, fenbefenYouLiked, fenbefenYouLike, commands, navItem, onMainEvent, onSearchEvent, onSharedEvent, (Function0) rememberedSupplier, composer, 0);
        } else {
            // On a skip nothing is read or remembered, and the group's earlier output is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
