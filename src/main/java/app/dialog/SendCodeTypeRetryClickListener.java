package app.dialog;

import android.view.View;

import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity;

/**
 * Forwards any click to the adapter's onHelpClick callback and ignores the clicked view.
 */
public final class SendCodeTypeRetryClickListener implements View.OnClickListener {
    public final SelectSendCodeTypeActivity.MethodsAdapter holder;

    public SendCodeTypeRetryClickListener(SelectSendCodeTypeActivity.MethodsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // onHelpClick must be set before a click arrives. If it is null, the call throws
        // NullPointerException.
        holder.onHelpClick.invoke();
    }
}
