/*
 * A two-case composable body selected by caseIndex. Case 0 takes a MethodChoiceState from
 * secondArg.getValue() and calls MethodChoiceKt.methodChoiceSheet. That call gets four function
 * references to RegistrationViewModel methods of the activity held in firstArg. Any other
 * caseIndex calls RestorePasswordComposablesKt.ErrorBlock with three string resources and the two
 * Function0 values held in firstArg and secondArg.
 */
package app.registration.compose;

import app.auth.methodchoice.MethodChoiceState;
import app.auth.methodchoice.MethodChoiceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.r4_2;

import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class RegistrationContentLambda implements en.n_2 {
    /**
     * 0 selects the method-choice branch; any other value selects the ErrorBlock branch. firstArg
     * and secondArg must hold the types the chosen branch casts to.
     */
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    public RegistrationContentLambda(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                RegistrationActivity2 activity = (RegistrationActivity2) this.firstArg;
                r4_2 methodChoiceState = (r4_2) this.secondArg;
                p1.o_2 composer = (p1.o_2) obj;
                int intValue = (Integer) obj2;
                ln.k_2<Object>[] kPropertyArr = RegistrationActivity2.propertyDelegates;
                // With 2, (2 & 3) equals 2, so the second argument is false; with 0 or 3 it is
                // true. When composer.w returns false, nothing is built and composer.P runs
                // instead.
                if (composer.w(intValue & 1, (intValue & 3) != 2)) {
                    MethodChoiceState methodChoiceState1 = (MethodChoiceState) methodChoiceState.getValue();

                    RegistrationViewModel viewModel = activity.getViewModel();
                    boolean viewModelChanged = composer.I(viewModel);
                    Object remembered = composer.G();
                    Object empty = p1.o_2.a_2.a;
                    // A new reference is built when composer.I reports true for the view model, or
                    // when composer.G returns the same object as empty, as on a first pass.
                    // Otherwise the object from composer.G is reused and cast below.
                    if (viewModelChanged || remembered == empty) {
                        // The descriptor shows that onCodeMethodSelected takes one RegMethod and
                        // returns void, which matches the Function1 cast that follows.
                        RegistrationActivity2.CodeMethodSelectedFunction reference = new RegistrationActivity2.CodeMethodSelectedFunction(1, viewModel, RegistrationViewModel.class, "onCodeMethodSelected", "onCodeMethodSelected(Lru/dalmenix/search2/data/enums/RegMethod;)V", 0);
                        composer.x(reference);
                        remembered = reference;
                    }
                    Function1 function1 = (Function1) remembered;

                    RegistrationViewModel viewModel1 = activity.getViewModel();
                    boolean viewModel1Changed = composer.I(viewModel1);
                    Object remembered1 = composer.G();
                    if (viewModel1Changed || remembered1 == empty) {
                        // onCodeMethodChoiceDismissed takes no arguments, so this reference is
                        // cast to Function0.
                        RegistrationActivity2.ResetErrorStateFunction reference = new RegistrationActivity2.ResetErrorStateFunction(0, viewModel1, RegistrationViewModel.class, "onCodeMethodChoiceDismissed", "onCodeMethodChoiceDismissed()V", 0);
                        composer.x(reference);
                        remembered1 = reference;
                    }
                    Function0 function0 = (Function0) remembered1;

                    RegistrationViewModel viewModel2 = activity.getViewModel();
                    boolean viewModel2Changed = composer.I(viewModel2);
                    Object remembered2 = composer.G();
                    if (viewModel2Changed || remembered2 == empty) {
                        // onCodeMethodChoiceShown also takes no arguments and is used as a
                        // Function0.
                        RegistrationActivity2.OpenMessengerSelectorFunction reference = new RegistrationActivity2.OpenMessengerSelectorFunction(0, viewModel2, RegistrationViewModel.class, "onCodeMethodChoiceShown", "onCodeMethodChoiceShown()V", 0);
                        composer.x(reference);
                        remembered2 = reference;
                    }
                    Function0 function02 = (Function0) remembered2;

                    RegistrationViewModel viewModel3 = activity.getViewModel();
                    boolean viewModel3Changed = composer.I(viewModel3);
                    Object remembered3 = composer.G();
                    if (viewModel3Changed || remembered3 == empty) {
                        // onCodeMethodChoiceClosing takes one CodeMethodChoiceClosing, hence the
                        // Function1 cast.
                        RegistrationActivity2.MessengerClosedHandler reference = new RegistrationActivity2.MessengerClosedHandler(1, viewModel3, RegistrationViewModel.class, "onCodeMethodChoiceClosing", "onCodeMethodChoiceClosing(Lru/dalmenix/search2/features/code_method_choice/CodeMethodChoiceClosing;)V", 0);
                        composer.x(reference);
                        remembered3 = reference;
                    }
                    Function1 function12 = (Function1) remembered3;

                    // The callbacks are passed in the order selected, dismissed, shown and
                    // closing. The trailing 0 is a fixed int.
                    MethodChoiceKt.methodChoiceSheet(methodChoiceState1, function1, function0, function02, function12, composer, 0);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            }
            default: {
                // In this branch, firstArg and secondArg must both be Function0, or the casts
                // throw ClassCastException.
                Function0 function03 = (Function0) this.firstArg;
                Function0 function04 = (Function0) this.secondArg;
                p1.o_2 composer2 = (p1.o_2) obj;
                int intValue2 = (Integer) obj2;
                // This uses the same bit test as case 0: an incoming 2 skips ErrorBlock and calls
                // composer2.P.
                if (composer2.w(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // firstArg follows the recovery_cancel string and secondArg follows the
                    // continue-button string; the nulls and the trailing 0 and 24 are fixed.
                    RestorePasswordComposablesKt.ErrorBlock(f8.a1_2.c(mint.dating.R.string.restore_password_exit_title, composer2), f8.a1_2.c(mint.dating.R.string.recovery_cancel, composer2), function03, null, null, f8.a1_2.c(mint.dating.R.string.restore_password_exit_continue_button, composer2), function04, composer2, 0, 24);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
