/*
 * Copies the number state's current value, prefixed with "+", to the system clipboard as plain
 * text, then shows a long toast.
 */
package registration2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

public final class CopyNumberAction implements Function0 {
    public final RegistrationCodeFragment this$0;
    public final d2_2 $number$delegate;

    public CopyNumberAction(RegistrationCodeFragment registrationCodeFragment, d2_2 number) {
        this.this$0 = registrationCodeFragment;
        this.$number$delegate = number;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.this$0;
        // The fragment must be attached, because this context is used for getSystemService.
        Context context = fragment.getContext();
        String value = (String) this.$number$delegate.getValue();
        // A value of "123" becomes "+123", and a null value copies just "+".
        String number = "+".concat(value == null ? "" : value);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        if (clipboardManager != null) {
            // Without the clipboard service the copy is skipped, but the toast still shows.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", number));
        }
        Toast.makeText(fragment.getContext(), fragment.getString(mint.dating.R.string.registration_number_was_copied), 1).show();
        return Unit.INSTANCE;
    }
}
