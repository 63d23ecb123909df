/*
 * When the country popup is dismissed, this listener posts a PopupClearRunnable on the widget to
 * run 200 ms later.
 */
package app.listeners2;

import android.widget.PopupWindow;

import ru.dalmenix.search2.widgets.PhoneInputView;

public final class PhoneInputDismissListener implements PopupWindow.OnDismissListener {
    public final PhoneInputView widget;

    public PhoneInputDismissListener(PhoneInputView widget) {
        this.widget = widget;
    }

    public void onDismiss() {
        // Until the runnable runs, PhoneInputTouchListener still finds a popup and only dismisses
        // it, so a touch that has just closed the popup does not reopen it.
        widget.postDelayed(new PopupClearRunnable(widget), 200L);
    }
}
