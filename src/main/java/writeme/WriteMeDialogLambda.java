/*
 * Provides two composable bodies in one class, selected by $kind. Kind 0 reads the current
 * ServiceWriteMeStateUi from the stored state and gets eight callbacks bound to the stored
 * PaymentScreen, reusing those the composer holds unless the screen changed. It then calls
 * WriteMeScreenKt.WriteMeScreen with them. Kind 1 passes the stored picker item and selection
 * callback to PickerItemKt.PickerItem.
 */
package writeme;

import app.dialog.AltDialogActionFunction0;
import app.dialog.DialogActionFunction0;
import app.dialog.DialogActionRunner;
import app.dialog.DialogDismissAction;
import app.dialog.DialogDismissAction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import p1.o_2$a_2$a;
import androidx.compose.runtime.State;

import picker.PickerState;

import pickerui.PickerItemKt;

import jw.ServiceWriteMeStateUi;

/**
 * One class serves two bodies chosen by $kind. The first constructor sets 0 and stores a
 * PaymentScreen and an State; the picker constructor sets 1 and stores an item and a Function1.
 */
public final class WriteMeDialogLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only the constructors set it, to 0 or 1; any other value would fall to the picker branch.
     */
    public final int $kind;
    /**
     * Typed as Object because it holds a PaymentScreen for kind 0 and a PickerState.Item for kind
     * 1. invoke casts it by kind, so a mismatched pair throws ClassCastException.
     */
    public final Object $onDismiss;
    /**
     * Holds a State for kind 0 and a Function1 for kind 1, and is cast the same way.
     */
    public final Object $state;

    public WriteMeDialogLambda(PaymentScreen paymentScreen, State state) {
        this.$kind = 0;
        this.$onDismiss = paymentScreen;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object i, Object i2) {
        switch (this.$kind) {
            case 0:
                {
                    PaymentScreen screen = (PaymentScreen) this.$onDismiss;
                    State state = (State) this.$state;
                    p1.o_2 composer = (p1.o_2) i;
                    int changed = (Integer) i2;
                    if (composer.w(changed & 1, (changed & 3) != 2)) {
                        // The state is read once per run, so WriteMeScreen gets the value current
                        // at this point.
                        ServiceWriteMeStateUi target = (ServiceWriteMeStateUi) state.getValue();
                        boolean closeChanged = composer.I(screen);
                        Object closeValue = composer.G();
                        o_2$a_2$a empty = p1.o_2.a_2.a;
                        if (closeChanged || closeValue == empty) {
                            closeValue = new DialogDismissAction2(1, screen);
                            composer.x(closeValue);
                        }
                        Function0 onClose = (Function0) closeValue;
                        boolean confirmChanged = composer.I(screen);
                        Object confirmValue = composer.G();
                        if (confirmChanged || confirmValue == empty) {
                            confirmValue = new SubmitCallback(screen);
                            composer.x(confirmValue);
                        }
                        Function1 onConfirm = (Function1) confirmValue;
                        boolean selectChanged = composer.I(screen);
                        Object selectValue = composer.G();
                        if (selectChanged || selectValue == empty) {
                            selectValue = new GenderSelectedCallback(screen);
                            composer.x(selectValue);
                        }
                        Function1 onSelect = (Function1) selectValue;
                        boolean countryChanged = composer.I(screen);
                        Object countryValue = composer.G();
                        if (countryChanged || countryValue == empty) {
                            // The local is named onCountry, but it holds
                            // RelationshipSelectedCallback(0, screen). It goes in the fifth
                            // position of WriteMeScreen, where WriteMeScreenLambda passes
                            // $onRelationshipSelected.
                            countryValue = new RelationshipSelectedCallback(0, screen);
                            composer.x(countryValue);
                        }
                        Function1 onCountry = (Function1) countryValue;
                        boolean ageChanged = composer.I(screen);
                        Object ageValue = composer.G();
                        if (ageChanged || ageValue == empty) {
                            ageValue = new DialogActionFunction0(1, screen);
                            composer.x(ageValue);
                        }
                        Function0 onAge = (Function0) ageValue;
                        boolean infoChanged = composer.I(screen);
                        Object infoValue = composer.G();
                        if (infoChanged || infoValue == empty) {
                            infoValue = new AltDialogActionFunction0(1, screen);
                            composer.x(infoValue);
                        }
                        Function0 onInfo = (Function0) infoValue;
                        boolean dismissChanged = composer.I(screen);
                        Object dismissValue = composer.G();
                        if (dismissChanged || dismissValue == empty) {
                            dismissValue = new DialogDismissAction(screen, 1);
                            composer.x(dismissValue);
                        }
                        Function0 onDismiss = (Function0) dismissValue;
                        boolean pickChanged = composer.I(screen);
                        Object pickValue = composer.G();
                        if (pickChanged || pickValue == empty) {
                            pickValue = new DialogActionRunner(1, screen);
                            composer.x(pickValue);
                        }
                        // The argument order matches WriteMeScreenLambda: target, then the
                        // dismiss, submit, gender, relationship, country, age, info and pay
                        // callbacks, then null for the modifier and 0 flags.
                        WriteMeScreenKt.WriteMeScreen(target, onClose, onConfirm, onSelect, onCountry, onAge, onInfo, onDismiss,
                                (Function0) pickValue, null, composer, 0);
                    } else {
                        composer.P();
                    }
                    return Unit.INSTANCE;
                }
            // Reached for $kind 1, which only the picker constructor sets.
            default:
                {
                    PickerState.Item item = (PickerState.Item) this.$onDismiss;
                    Function1 onSelect = (Function1) this.$state;
                    p1.o_2 composer = (p1.o_2) i;
                    // The flags are always RecomposeScopeImplKt.updateChangedFlags(1), and i2 is ignored in this branch.
                    PickerItemKt.PickerItem(item, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 1, storing item in $onDismiss and onSelect in $state despite their names.
     */
    public WriteMeDialogLambda(PickerState.Item item, Function1 onSelect, int marker) {
        this.$kind = 1;
        this.$onDismiss = item;
        this.$state = onSelect;
    }
}
