/*
 * Runs one of two click actions chosen by $arity, and each action reads $context and $state as
 * different types. With 0 it hides a sheet by setting a boolean state to false and then sends two
 * sympathy actions to a callback. Any other value copies a phone number built from a view holder
 * to the clipboard and shows a long toast.
 */
package app.fenbefen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.dramevia.SympathyAction;

import changephone2.ComposeStepViewHolder;

public final class CopyNumberFunction implements Function0 {
    public final int $arity;
    public final Object $context;
    public final Object $state;

    public CopyNumberFunction(int i, Object obj, Object obj2) {
        this.$arity = i;
        this.$context = obj;
        this.$state = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                Function1 function1 = (Function1) this.$context;
                // The flag is cleared before either action is sent, so the sheet state is already
                // false when the handler sees SuperlikeSheetVipTapped.
                FenbefenScreenKt.setBooleanState((MutableState) this.$state, false);
                function1.invoke(SympathyAction.SuperlikeSheetVipTapped.INSTANCE);
                function1.invoke(SympathyAction.OpenVip.INSTANCE);
                return Unit.INSTANCE;
            default:
                ViewGroup viewGroup = (ViewGroup) this.$context;
                ComposeStepViewHolder holder = (ComposeStepViewHolder) this.$state;
                Context context = viewGroup.getContext();
                // A plus sign is prepended to the code state's value; for a value of 44 the copied
                // text is "+44".
                String number = "+" + holder.codeState.getValue();
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                // getSystemService can return null. In that case nothing is copied, but the toast
                // below is still shown.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", number));
                }
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(viewGroup.getContext(), viewGroup.getContext().getString(mint.dating.R.string.registration_number_was_copied), 1).show();
                return Unit.INSTANCE;
        }
    }
}
