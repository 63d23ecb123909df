/*
 * Click listener that hides the fragment's button bar and then calls onPanelHidden, in that order,
 * on every click.
 */
package app.inputmessage;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final InputMessageFragment f$0;

    public RefreshClickListener(InputMessageFragment inputMessageFragment) {
        this.f$0 = inputMessageFragment;
    }

    @Override
    public final void onClick(View view) {
        ln.k_2<Object>[] kPropertyArr = InputMessageFragment.delegatedProperties13;
        InputMessageFragment this$0 = this.f$0;
        this$0.hideButtonBar();
        this$0.onPanelHidden();
    }
}
