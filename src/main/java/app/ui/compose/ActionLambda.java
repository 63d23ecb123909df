/*
 * Runs one of three actions when invoked, picked by type from a target and an argument fixed at
 * construction. Type 0 passes the target, cast to f0_2, and a new ScrollToTopJob over the given
 * state to zp.g_2.b with 3 as the last argument. Type 1 copies the restore-password screen's
 * registration phone, prefixed with "+", to the clipboard and shows a long toast. Every other type
 * calls the target function with the selected item's value, and each branch returns Unit.
 */
package app.ui.compose;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import items.SelectableItem;

import k0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ln.KProperty;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.r4_2;

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment2;
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel;

import zp.f0_2;

public final class ActionLambda implements Function0 {
    public final int type;
    /**
     * Target and argument are cast inside each branch, so a pair that does not match the type
     * fails with ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public ActionLambda(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(){
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0: {
                f0_2 scope = (f0_2) target;
                m0_2 state = (m0_2) argument;
                zp.g_2.b(scope, null, null, new ScrollToTopJob(state, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Fragment restorePasswordFragment = (RestorePasswordFragment2) target;
                r4_2 state = (d2_2) argument;
                KProperty<Object>[] kPropertyArr = RestorePasswordFragment2.delegatedProperties;
                Context context = restorePasswordFragment.getContext();
                RestorePasswordViewModel.StateContext stateContext = (RestorePasswordViewModel.StateContext) state.getValue();
                String regCallPhone;
                // A null state or a null phone gives an empty string, so the copied text is then
                // just "+"; a phone of "123" is copied as "+123".
                if (stateContext == null || (regCallPhone = stateContext.getRegCallPhone()) == null) {
                    regCallPhone = "";
                }
                String phone = "+".concat(regCallPhone);
                // Without a clipboard service nothing is copied, yet the toast below is still
                // shown.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", phone));
                }
                Toast.makeText(restorePasswordFragment.getContext(), restorePasswordFragment.getString(mint.dating.R.string.registration_number_was_copied), Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            default: {
                ((Function1) target).invoke(((SelectableItem) argument).value);
                return Unit.INSTANCE;
            }
        }
    }
}
