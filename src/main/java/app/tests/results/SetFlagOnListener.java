/*
 * Counterpart of the off listener: each click calls setFlag(true) on the holder's callback, which
 * is read at click time rather than at construction.
 */
package app.tests.results;

import android.view.View;

public final class SetFlagOnListener implements View.OnClickListener {
    public final TestResultsViewHolder holder;

    public SetFlagOnListener(TestResultsViewHolder testResultsViewHolder) {
        this.holder = testResultsViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.callback.setFlag(true);
    }
}
