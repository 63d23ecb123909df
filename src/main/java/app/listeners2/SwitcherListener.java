/*
 * Check listener for a CheckBoxSliderView that keeps a reference to its SwitcherWidget and
 * declares no methods of its own.
 */
package app.listeners2;

import ru.dalmenix.search2.widgets.CheckBoxSliderView;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class SwitcherListener implements CheckBoxSliderView.OnCheckListener {
    public final SwitcherWidget switcher;

    public SwitcherListener(final SwitcherWidget switcher) {
        this.switcher = switcher;
    }
}
