/*
 * Click listener bound to an InputMessageFragment. A click only reads the delegated-property array
 * and calls getClass on the fragment, so no state changes.
 */
package app.inputmessage;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {
    public final InputMessageFragment f$0;

    public HelpClickListener(InputMessageFragment inputMessageFragment) {
        this.f$0 = inputMessageFragment;
    }

    @Override
    public final void onClick(View view) {
        ln.k_2<Object>[] kPropertyArr = InputMessageFragment.delegatedProperties13;
        this.f$0.getClass();
    }
}
