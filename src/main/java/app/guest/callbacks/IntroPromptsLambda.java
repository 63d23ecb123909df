/*
 * Composable body whose kind is set by the constructor. Kind 0 redraws a GuestListFragment
 * placeholder. Kind 1 builds the intro dialog for an IntroActivity from the view model's themes
 * flow and four remembered callbacks. Each callback is cached in a composer slot and rebuilt only
 * when its source object changes, so recompositions pass the same instances to IntroDialog. The
 * slots are read in a fixed order, which Compose needs in order to match remembered values across
 * passes.
 */
package app.guest.callbacks;

import androidx.lifecycle.a2_2;

import app.chat.ChatFunctionAdapter;
import app.compose.content.EmailChangeCallback;
import app.compose.content.IntroActivity;
import app.compose.content.IntroDialogKt;
import app.compose.content.IntroReceiverRef;
import app.compose.content.IntroViewModel;
import app.compose.content.ResultCallback;

import app.flow.g1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer$a_2$a;

public final class IntroPromptsLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final or.r_2 target;

    /**
     * Sets kind 0, so invoke treats target as a GuestListFragment.
     */
    public IntroPromptsLambda(GuestListFragment target, int i) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        or.r_2 owner = this.target;
        switch (i) {
            case 0: {
                GuestListFragment fragment = (GuestListFragment) owner;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).getClass();
                ln.k_2<Object>[] kPropertyArr = GuestListFragment.delegatedProperties7;

                // updateChangedFlags(1) forces the call, the form used when a restart scope runs
                // renderPlaceholder again.
                fragment.renderPlaceholder(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            default: {
                IntroActivity activity = (IntroActivity) owner;
                a2_2 viewState = activity.viewModelLazy;

                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int changed = (Integer) changedObj;
                int code = IntroActivity.resultCode;
                // The body is skipped when the low two bits of changed are 2 and bit 0 is clear,
                // as for any unchanged composable.
                if (composer.shouldExecute((changed & 3) != 2, 1 & changed)) {
                    g1_2 prompts = ((IntroViewModel) viewState.getValue()).themesFlow;
                    IntroViewModel viewModel = (IntroViewModel) viewState.getValue();

                    boolean viewModelChanged = composer.changedInstance(viewModel);
                    Object promptsRef = composer.rememberedValue();
                    o_2$a_2$a emptySlot = androidx.compose.runtime.Composer.a_2.a;
                    // The reference to getIntroPromptsFlow is rebuilt only for a new view-model
                    // instance or on first use, and is then handed to IntroDialog as a
                    // one-argument function.
                    if (viewModelChanged || promptsRef == emptySlot) {
                        IntroReceiverRef receiverRef = new IntroReceiverRef(
                                1,
                                viewModel,
                                IntroViewModel.class,
                                "getIntroPromptsFlow",
                                "getIntroPromptsFlow(J)Lkotlinx/coroutines/flow/Flow;",
                                0);
                        composer.updateRememberedValue(receiverRef);
                        promptsRef = receiverRef;
                    }

                    ln.g_2 promptsFunction = (ln.g_2) promptsRef;

                    // ChatFunctionAdapter, ResultCallback and EmailChangeCallback each wrap the
                    // activity, so each one is cached against the activity instance; the checks
                    // run separately because each takes its own slot.
                    boolean changedForClose = composer.changedInstance(activity);
                    Object closeAction = composer.rememberedValue();
                    if (changedForClose || closeAction == emptySlot) {
                        closeAction = new ChatFunctionAdapter(activity);
                        composer.updateRememberedValue(closeAction);
                    }

                    ln.g_2 function0 = (ln.g_2) closeAction;
                    // The prompts reference is cast to Function1 and the close action later to
                    // Function0, the shapes IntroDialog takes.
                    Function1 function1 = (Function1) promptsFunction;

                    boolean changedForResult = composer.changedInstance(activity);
                    Object triggerFetch = composer.rememberedValue();

                    if (changedForResult || triggerFetch == emptySlot) {
                        triggerFetch = new ResultCallback(activity);
                        composer.updateRememberedValue(triggerFetch);
                    }

                    kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) triggerFetch;

                    boolean changedForEmail = composer.changedInstance(activity);
                    Object emailAction = composer.rememberedValue();

                    if (changedForEmail || emailAction == emptySlot) {
                        emailAction = new EmailChangeCallback(activity, 0);
                        composer.updateRememberedValue(emailAction);
                    }

                    // A changed value of 0 leaves parameter comparison to IntroDialog.
                    IntroDialogKt.IntroDialog(prompts, function1, function2, (kotlin.jvm.functions.Function2) emailAction, (Function0) function0, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1, the only way to reach the IntroActivity branch.
     */
    public IntroPromptsLambda(IntroActivity target) {
        this.kind = 1;
        this.target = target;
    }
}
