/*
 * A click listener that ignores the clicked view and calls onForwardClick on the
 * ChangePhoneListener given at construction.
 */
package changephone2;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
    public final ChangePhoneAdapter.ChangePhoneListener owner;

    public ForwardClickListener(ChangePhoneAdapter.ChangePhoneListener changePhoneListener) {
        this.owner = changePhoneListener;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onForwardClick();
    }
}
