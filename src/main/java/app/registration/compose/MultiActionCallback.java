/*
 * Click callback with two behaviours chosen by kind. Kind 0 calls onSecondaryAction on the
 * registration activity's view model, but only when j() of the captured c2_2 plus 1000 ms is
 * earlier than now; the accepted time is then stored through I. Any other kind reads a
 * restore-password state holder and opens the phone dialer with its registration call number.
 */
package app.registration.compose;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.r4_2;

import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment2;
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel;

public final class MultiActionCallback implements Function0 {
    // Selects which of the captured actions runs
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiActionCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                RegistrationActivity2 activity = (RegistrationActivity2) obj2;
                c2_2 lastClickTime = (c2_2) obj;
                // Ignores repeated clicks within one second
                if (lastClickTime.j() + 1000 < System.currentTimeMillis()) {
                    // Worked case: with a stored time of 5000, a tap at 5800 is dropped and a tap
                    // at 6001 is accepted. A tap at exactly 6000 is also dropped, because the
                    // comparison is strict.
                    lastClickTime.I(System.currentTimeMillis());
                    activity.getViewModel().onSecondaryAction();
                }
                return Unit.INSTANCE;
            default:
                r4_2 stateHolder = (d2_2) obj2;
                RestorePasswordFragment2 fragment = (RestorePasswordFragment2) obj;
                Intent intent = new Intent("android.intent.action.DIAL");
                RestorePasswordViewModel.StateContext stateContext = (RestorePasswordViewModel.StateContext) stateHolder.getValue();
                // A null state and a null phone both fall back to this default. Without it, the
                // concatenation below would insert the literal text null.
                String str = "";
                String regCallPhone = stateContext == null ? str : stateContext.getRegCallPhone();
                if (regCallPhone != null) {
                    str = regCallPhone;
                }
                // The plus sign is always prepended, so a stored number that already starts with +
                // ends up with two. ACTION_DIAL only opens the dialer with the number filled in;
                // it does not place the call.
                intent.setData(Uri.parse("tel:+" + str));
                fragment.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
