/*
 * Runnable that clears the widget's country popup reference, so the next touch on the field builds
 * a fresh popup.
 */
package app.listeners2;

import ru.dalmenix.search2.widgets.PhoneInputView;

public final class PopupClearRunnable implements Runnable {
    public final PhoneInputView widget;

    public PopupClearRunnable(PhoneInputView widget) {
        this.widget = widget;
    }

    public void run() {
        widget.setCountryPopup(null);
    }
}
