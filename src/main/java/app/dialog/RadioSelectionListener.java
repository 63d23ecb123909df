/*
 * Turns a radio widget becoming checked into a click on its row's root view, so the row's own
 * click handling runs. Unchecking does nothing.
 */
package app.dialog;

import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity;
import ru.dalmenix.search2.widgets.RadioWidget;

public final class RadioSelectionListener implements RadioWidget.OnCheckedListener {
    public final SelectSendCodeTypeActivity.MethodsAdapter.MethodViewHolder holder;

    public RadioSelectionListener(SelectSendCodeTypeActivity.MethodsAdapter.MethodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onChecked(boolean checked) {

        if (checked) {

            SelectSendCodeTypeActivity.MethodsAdapter.MethodViewHolder holder = this.holder;

            // performClick invokes whatever click listener the root view has, just as a tap on the
            // row would.
            holder.itemBinding.root.performClick();
        }
    }
}
