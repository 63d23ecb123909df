/*
 * One Function2 class serves two unrelated composable bodies, chosen by $switch_field as set by
 * the constructor. With the fragment-and-state constructor (0) it reads the current
 * ServiceInvisibleStateUi, remembers one handler per user action keyed on the fragment, and
 * renders ServiceInvisibleKt.ServiceInvisibleScreen with them. With the scope-and-modifier
 * constructor (1) it draws ChipsKt.ChipsRow. this$0 and val$state are typed Object and cast per
 * branch, so each constructor only works with its own branch.
 */
package searchscreen;

import app.ui.composables.ChipsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import service.invisible.ui.ServiceInvisibleStateUi;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $switch_field;
    public final Object this$0;
    public final Object val$state;

    /**
     * i is not read: this constructor always stores 1, which sends every invoke to the default
     * branch.
     */
    public ScreenContentLambda(int i, a0.r3_2 scope, androidx.compose.ui.Modifier modifier) {
        this.$switch_field = 1;
        this.this$0 = scope;
        this.val$state = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any value other than 0 falls to default, so only 0 versus non-zero matters here.
        switch (this.$switch_field) {
            case 0:
                ServiceInvisibleFragment serviceInvisibleFragment = (ServiceInvisibleFragment) this.this$0;
                p1.r4_2 state = (p1.r4_2) this.val$state;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ln.k_2<Object>[] properties = ServiceInvisibleFragment.propertyDelegates;
                // This is the same skip test as in ContentLambda; when the body is skipped, none
                // of the handlers below are read or recreated.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The state is read once per run of the body, so the screen gets a single
                    // snapshot value for this pass.
                    final ServiceInvisibleStateUi value = (ServiceInvisibleStateUi) state.getValue();
                    // rememberedValue returns slots in call order, so these seven remember blocks
                    // must stay in this order; reordering them would pair cached handlers with the
                    // wrong casts on the next recomposition.
                    boolean firstHandlerChanged = composer.changedInstance(serviceInvisibleFragment);
                    Object firstHandlerCached = composer.rememberedValue();
                    androidx.compose.runtime.Composer.a_2.a emptySlot = androidx.compose.runtime.Composer.a_2.a;
                    // A new handler is built when the fragment instance differs from the last
                    // composition or the slot is still empty; otherwise the cached one is reused,
                    // so the screen receives the same lambda object across recompositions.
                    if (firstHandlerChanged || firstHandlerCached == emptySlot) {
                        firstHandlerCached = new LambdaSwitch1(0, serviceInvisibleFragment);
                        composer.updateRememberedValue(firstHandlerCached);
                    }
                    Function1 firstHandler = (Function1) firstHandlerCached;
                    boolean secondHandlerChanged = composer.changedInstance(serviceInvisibleFragment);
                    Object secondHandlerCached = composer.rememberedValue();
                    if (secondHandlerChanged || secondHandlerCached == emptySlot) {
                        secondHandlerCached = new LambdaSwitch2(0, serviceInvisibleFragment);
                        composer.updateRememberedValue(secondHandlerCached);
                    }
                    Function1 secondHandler = (Function1) secondHandlerCached;
                    boolean balanceClickChanged = composer.changedInstance(serviceInvisibleFragment);
                    Object balanceClickCached = composer.rememberedValue();
                    if (balanceClickChanged || balanceClickCached == emptySlot) {
                        // SwitchAction with selector 0 sends BalanceClicked to the view model.
                        balanceClickCached = new SwitchAction(0, serviceInvisibleFragment);
                        composer.updateRememberedValue(balanceClickCached);
                    }
                    Function0 onBalanceClick = (Function0) balanceClickCached;
                    boolean infoClickChanged = composer.changedInstance(serviceInvisibleFragment);
                    Object infoClickCached = composer.rememberedValue();
                    if (infoClickChanged || infoClickCached == emptySlot) {
                        // SwitchSupplier with selector 0 sends InfoClicked.
                        infoClickCached = new SwitchSupplier(0, serviceInvisibleFragment);
                        composer.updateRememberedValue(infoClickCached);
                    }
                    Function0 onInfoClick = (Function0) infoClickCached;
                    boolean infoDismissChanged = composer.changedInstance(serviceInvisibleFragment);
                    Object infoDismissCached = composer.rememberedValue();
                    if (infoDismissChanged || infoDismissCached == emptySlot) {
                        // SwitchThunk with selector 0 sends InfoDialogDismissed.
                        infoDismissCached = new SwitchThunk(0, serviceInvisibleFragment);
                        composer.updateRememberedValue(infoDismissCached);
                    }
                    Function0 onInfoDialogDismiss = (Function0) infoDismissCached;
                    boolean extraActionChanged = composer.changedInstance(serviceInvisibleFragment);
                    Object extraActionCached = composer.rememberedValue();
                    if (extraActionChanged || extraActionCached == emptySlot) {
                        extraActionCached = new LambdaSwitch0(0, serviceInvisibleFragment);
                        composer.updateRememberedValue(extraActionCached);
                    }
                    Function0 extraAction = (Function0) extraActionCached;
                    boolean payClickChanged = composer.changedInstance(serviceInvisibleFragment);
                    Object payClickCached = composer.rememberedValue();
                    if (payClickChanged || payClickCached == emptySlot) {
                        // SwitchFlagAction with selector 0 sends PayClicked; it is cast straight
                        // into the call below rather than through a local.
                        payClickCached = new SwitchFlagAction(0, serviceInvisibleFragment);
                        composer.updateRememberedValue(payClickCached);
                    }
                    // Argument order matters here: the two Function1 handlers come first, then the
                    // five Function0 handlers in remember order.
                    ServiceInvisibleKt.ServiceInvisibleScreen(value, firstHandler, secondHandler, onBalanceClick, onInfoClick, onInfoDialogDismiss, extraAction, (Function0) payClickCached, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // obj2 is unboxed but not used; ChipsRow always gets RecomposeScopeImplKt.updateChangedFlags(1).
            default:
                a0.r3_2 scope = (a0.r3_2) this.this$0;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.val$state;
                androidx.compose.runtime.Composer rowComposer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                ChipsKt.ChipsRow(scope, modifier, rowComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor selects branch 0; state is the MutableState created in ContentLambda and
     * passed on by SectionContentLambda, and it is only read here.
     */
    public ScreenContentLambda(ServiceInvisibleFragment serviceInvisibleFragment, p1.r4_2 state) {
        this.$switch_field = 0;
        this.this$0 = serviceInvisibleFragment;
        this.val$state = state;
    }
}
