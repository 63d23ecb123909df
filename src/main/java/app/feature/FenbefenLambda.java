/*
 * Draws a composable body chosen by kind. Case 0 wraps a LikesHeaderLambda in the theme. The other
 * case collects the fragment's binding state and view-model UI state, runs a close effect keyed on
 * the search state and draws SearchContent. Callbacks passed down are cached in the composer's
 * remembered slots and re-created only when the object they wrap changes, so recomposition reuses
 * the same instances. The slots are read in a fixed order, which Compose needs in order to match
 * remembered values between compositions.
 */
package app.feature;

import app.password.question.SecurityQuestionFunction;
import app.fenbefen.FenbefenMainViewModel;
import app.dramevia.FenbefenNewMainUiState;
import app.theme.AppThemes;
import app.ui.fenbefen.SearchScreenKt;
import app.ui.fenbefen.FenbefenVoteFragment;
import app.ui.fenbefen.FenbefenVoteFragment.CloseOnVoteDone;
import app.ui.fenbefen.FenbefenVoteFragment.VoteActionRef;
import app.ui.fenbefen.FenbefenVoteFragment.VoteEventRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer$a_2$a;
import androidx.compose.runtime.r0_2;
import androidx.compose.runtime.r4_2;

import fenbefen.search.FenbefenSearchState;
import fenbefen.search.FenbefenSearchViewModel;

/**
 * Kind 0 wraps the likes header in the app theme for a LikesFragment. Any other kind builds the
 * fenbefen search screen for a FenbefenVoteFragment, so viewModel's type must match kind.
 */
public final class FenbefenLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final or.r_2 viewModel;

    public FenbefenLambda(or.r_2 viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = kind;
        or.r_2 owner = this.viewModel;
        boolean fallback = false;

        switch (i) {
            case 0: {
                LikesFragment fragment = (LikesFragment) owner;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int changed = (Integer) changedObj;
                ln.k_2<Object>[] kPropertyArr = LikesFragment.delegatedProperties8;

                // The low two bits of changed equal 2 only when the parent reports nothing
                // changed, and then the group is skipped unless bit 0 forces work. For example,
                // changed 2 gives shouldExecute(false, 0) and skipToGroupEnd, while changed 3 runs
                // the body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // rememberComposableLambda keeps one LikesHeaderLambda per call site, keyed by
                    // the constant, so the theme's content is not rebuilt on each pass.
                    AppThemes.ApplyAppTheme(false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1751023688, true, new LikesHeaderLambda(0, fragment), composer, 54), composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                FenbefenVoteFragment fragment = (FenbefenVoteFragment) owner;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int changed = (Integer) changedObj;
                int code = FenbefenVoteFragment.DEFAULT_CODE;

                if (composer.shouldExecute((changed & 3) != 2 ? true : fallback, changed & 1)) {
                    MutableState bindingState = q6.b_2.c(fragment.getBinding().stateFlow, composer);

                    r4_2 sympStateFlow = q6.b_2.c(fragment.getViewModel().uiState, composer);

                    FenbefenSearchState value = (FenbefenSearchState) bindingState.getValue();

                    // The bitwise | makes both checks run every time; each check records a value
                    // in a slot, and a short-circuit || would skip one and shift every later slot.
                    boolean stateChanged = composer.changed(bindingState) | composer.changedInstance(fragment);
                    Object closeEffect = composer.rememberedValue();
                    o_2$a_2$a emptySlot = androidx.compose.runtime.Composer.a_2.a;
                    // CloseOnVoteDone is rebuilt when bindingState or the fragment changes, or on
                    // the first pass while the slot still holds emptySlot; otherwise the
                    // remembered one is reused.
                    if (stateChanged || closeEffect == emptySlot) {
                        closeEffect = new CloseOnVoteDone(fragment, bindingState, null);
                        composer.updateRememberedValue(closeEffect);
                    }
                    r0_2.e((kotlin.jvm.functions.Function2) closeEffect, value, composer);

                    // inspecting and snapshot both come from the same UI-state flow, so
                    // SearchContent gets the flag and the full state from one source.
                    boolean inspecting = ((FenbefenNewMainUiState) sympStateFlow.getValue()).inspecting;

                    FenbefenNewMainUiState snapshot = (FenbefenNewMainUiState) sympStateFlow.getValue();
                    FenbefenSearchState currentState = (FenbefenSearchState) bindingState.getValue();

                    FenbefenMainViewModel voteViewModel = fragment.getViewModel();

                    boolean voteViewModelChanged = composer.changedInstance(voteViewModel);
                    Object function1 = composer.rememberedValue();

                    // The reference to FenbefenMainViewModel.onEvent is cached until a different
                    // view-model instance arrives, which keeps actionCallback stable between
                    // passes.
                    if (voteViewModelChanged || function1 == emptySlot) {
                        VoteActionRef actionRef = new VoteActionRef(1, voteViewModel, FenbefenMainViewModel.class, "onEvent",
                                "onEvent(Lru/dalmenix/search2/activities/fenbefen/new_sympathy/models/FenbefenNewMainEvent;)V",
                                0);
                        composer.updateRememberedValue(actionRef);
                        function1 = actionRef;
                    }

                    Function1 actionCallback = (Function1) (ln.g_2) function1;
                    FenbefenSearchViewModel voteEventViewModel = fragment.getBinding();

                    boolean voteEventViewModelChanged = composer.changedInstance(voteEventViewModel);
                    Object function2 = composer.rememberedValue();

                    // The binding's onEvent, which takes search events, is cached the same way.
                    if (voteEventViewModelChanged || function2 == emptySlot) {
                        VoteEventRef eventRef = new VoteEventRef(1, voteEventViewModel, FenbefenSearchViewModel.class, "onEvent",
                                "onEvent(Lru/dalmenix/search2/activities/fenbefen/search/FenbefenSearchEvent;)V",
                                0);
                        composer.updateRememberedValue(eventRef);
                        function2 = eventRef;
                    }

                    Function1 searchCallback = (Function1) (ln.g_2) function2;

                    boolean fragmentChanged = composer.changedInstance(fragment);

                    Object closeAction = composer.rememberedValue();

                    // SecurityQuestionFunction with kind 5 wraps the fragment as the close action
                    // and is rebuilt only for a new fragment instance.
                    if (fragmentChanged || closeAction == emptySlot) {
                        closeAction = new SecurityQuestionFunction(5, fragment);
                        composer.updateRememberedValue(closeAction);
                    }

                    // Passing 0 as the last argument sends no changed bits, so SearchContent
                    // compares its parameters itself.
                    SearchScreenKt.SearchContent(inspecting, snapshot, currentState, actionCallback, searchCallback, (Function0) closeAction, composer, 0);

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
