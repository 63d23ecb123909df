/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 dismisses a TaborAlertDialog. Any
 * other kind empties the EditText held by a ClearTextDelegate and then asks the delegate to
 * refresh.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import textfield.ClearTextDelegate;

public final class ClearTextClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClearTextClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {

                TaborAlertDialog dialog = (TaborAlertDialog) this.owner;

                dialog.dismiss();

                return;
            }

            default: {

                ClearTextDelegate delegate = (ClearTextDelegate) this.owner;

                EditText editText = delegate.editText;

                // With no EditText attached, the click does nothing at all, and refresh is not
                // called either.
                if (editText != null) {

                    Editable text = editText.getText();

                    // The field takes focus only when the clicked view itself has focus.
                    if (view.hasFocus()) {
                        delegate.editText.requestFocus();
                    }

                    // The Editable may be null, so clearing is guarded, but refresh still runs
                    // afterwards.
                    if (text != null) {
                        text.clear();
                    }

                    // refresh runs after the clear, so it sees the emptied text.
                    delegate.refresh();

                }
                return;
            }
        }
    }
}
