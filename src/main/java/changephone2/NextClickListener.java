/*
 * Forwards any click, whatever view it comes from, to onNextClick on the ChangePhoneListener it
 * was built with.
 */
package changephone2;

import android.view.View;

public final class NextClickListener implements View.OnClickListener {
    public final ChangePhoneAdapter.ChangePhoneListener owner;

    public NextClickListener(ChangePhoneAdapter.ChangePhoneListener changePhoneListener) {
        this.owner = changePhoneListener;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onNextClick();
    }
}
