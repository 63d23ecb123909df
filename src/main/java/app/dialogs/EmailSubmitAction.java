/*
 * Submit handler for the input dialog. In email-confirm mode, text that fails the platform email
 * pattern only shows a short toast and leaves the dialog open. Otherwise the current text is
 * delivered to the parent when the fragment's arguments ask for a result, and the dialog is then
 * dismissed. The text is read from the state holder at call time, so it is the latest value.
 */
package app.dialogs;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Toast;

import app.links.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.r4_2;

import rm.o_2;

public final class EmailSubmitAction implements Function0 {
    public final PasswordDialogFragment.InputType $it;
    public final PasswordDialogFragment $fragment;
    public final d2_2 $email$delegate;

    public EmailSubmitAction(PasswordDialogFragment.InputType inputType, PasswordDialogFragment passwordDialogFragment, d2_2 email) {
        this.$it = inputType;
        this.$fragment = passwordDialogFragment;
        this.$email$delegate = email;
    }

    @Override
    public final Object invoke() {
        int stable = PasswordDialogFragment.$stable;
        PasswordDialogFragment.InputType emailConfirm = PasswordDialogFragment.InputType.EMAIL_CONFIRM;
        boolean noArguments = false;
        PasswordDialogFragment.InputType inputType = this.$it;
        PasswordDialogFragment fragment = this.$fragment;
        r4_2 email = this.$email$delegate;
        // Other input types skip the format check, so any text, empty included, goes through.
        if (inputType == emailConfirm && !Patterns.EMAIL_ADDRESS.matcher((String) email.getValue()).matches()) {
            Toast.makeText(fragment.getContext(), mint.dating.R.string.settings_email_change_infalid_format, 0).show();
        } else {
            BaseBundle arguments = fragment.getArguments();
            // A fragment with no arguments counts as not expecting a result, but it is still
            // dismissed.
            if (arguments != null ? arguments.containsKey("FRAGMENT_WITH_RESULT_KEY") : noArguments) {
                o_2[] pairs = new o_2[1];
                String value = (String) email.getValue();
                pairs[0] = new o_2<>("INPUT_EXTRA", value);
                Bundle bundle = g5.d_2.b(pairs);
                // Copies the ARGUMENTS_EXTRA bundle the fragment was opened with into the result,
                // next to INPUT_EXTRA. Arguments are known to be non-null at this point.
                bundle.putBundle("ARGUMENTS_EXTRA", fragment.requireArguments().getBundle("ARGUMENTS_EXTRA"));
                UiExtensionsKt.deliverResultToParent(fragment, bundle);
            }
            fragment.dismiss();
        }
        return Unit.INSTANCE;
    }
}
