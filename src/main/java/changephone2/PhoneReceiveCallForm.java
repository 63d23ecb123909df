/*
 * Composable content that reads a title resource and the code, phone and button state held by a
 * ComposeStepViewHolder, builds four callbacks and hands everything to
 * HotlineDialog.showHotlineDialog. Each callback has its own composer slot and is rebuilt only
 * when a value it captures is reported changed or the slot still holds the o_2.a_2.a marker, so
 * the slot reads must happen in the same order on every run.
 */
package changephone2;

import android.view.ViewGroup;

import f8.a1_2;

import androidx.compose.runtime.o_2;
import p1.o_2$a_2$a;

import photoviewer3.DialOrDismissAction;
import photoviewer3.MultiAction;

import app.fenbefen.CopyNumberFunction;
import app.compose.HotlineDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneReceiveCallForm implements en.n_2 {
    public final ComposeStepViewHolder state;
    public final ViewGroup owner;
    public final ChangePhoneAdapter.ChangePhoneListener listener;

    public PhoneReceiveCallForm(ComposeStepViewHolder composeStepViewHolder, ViewGroup viewGroup, ChangePhoneAdapter.ChangePhoneListener changePhoneListener) {
        this.state = composeStepViewHolder;
        this.owner = viewGroup;
        this.listener = changePhoneListener;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // w receives the lowest bit and whether the low two bits differ from 2, the reverse of the
        // argument order used in ContentInvoker. A false result sends control to P.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            String title = a1_2.c(mint.dating.R.string.change_phone_receive_call_top_title, composer);
            ComposeStepViewHolder state = this.state;
            // The code value gets a plus sign in front, so a stored 7 becomes "+7".
            String code = "+" + state.codeState.getValue();
            String phone = (String) state.yourPhoneState.getValue();
            boolean buttonEnabled = ((Boolean) state.buttonEnabledState.getValue()).booleanValue();
            // Each callback is remembered and only recreated when one of its captured values changes
            boolean stateChanged = composer.I(state);
            ViewGroup owner = this.owner;
            boolean dialInputsChanged = stateChanged | composer.I(owner);
            Object dialAction = composer.G();
            o_2$a_2$a empty = o_2.a_2.a;
            if (dialInputsChanged || dialAction == empty) {
                // DialOrDismissAction captures both state and owner, so a change in either one,
                // checked above, rebuilds it.
                dialAction = new DialOrDismissAction(1, state, owner);
                composer.x(dialAction);
            }
            Function0 onDial = (Function0) dialAction;
            ChangePhoneAdapter.ChangePhoneListener listener = this.listener;
            boolean listenerChanged = composer.I(listener);
            Object listenerAction = composer.G();
            if (listenerChanged || listenerAction == empty) {
                listenerAction = new app.chat.ui.MultiAction(4, listener);
                composer.x(listenerAction);
            }
            Function0 onListenerAction = (Function0) listenerAction;
            // The copy action captures the same two values, checked here in owner-then-state order
            // for its own slot.
            boolean copyInputsChanged = composer.I(owner) | composer.I(state);
            Object copyAction = composer.G();
            if (copyInputsChanged || copyAction == empty) {
                copyAction = new CopyNumberFunction(1, owner, state);
                composer.x(copyAction);
            }
            Function0 onCopy = (Function0) copyAction;
            // listener is checked a second time because the fourth slot needs its own check,
            // separate from the second slot's.
            boolean listenerChangedAgain = composer.I(listener);
            Object secondListenerAction = composer.G();
            if (listenerChangedAgain || secondListenerAction == empty) {
                secondListenerAction = new MultiAction(2, listener);
                composer.x(secondListenerAction);
            }
            // The fifth argument is null, and the callbacks follow slot order: dial, first
            // listener action, copy, second listener action.
            HotlineDialog.showHotlineDialog(title, code, phone, buttonEnabled, null, onDial, onListenerAction, onCopy, (Function0) secondListenerAction, composer, 0, 16);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
