/*
 * Click listener that captures a MultiValueWidget, the view wrapping one entry and that entry's
 * IdNameData. On click it passes all three to the static MultiValueWidget.onItemRemoveClick, so
 * one shared handler can tell which entry and view the click belongs to.
 */
package app.listeners2;

import android.view.View;

import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.widgets.MultiValueWidget;

public final class ItemRemoveListener implements View.OnClickListener {
    public final MultiValueWidget widget;
    public final View wrapView;
    public final IdNameData value;

    public ItemRemoveListener(final MultiValueWidget widget, final View wrapView,
                       final IdNameData value) {
        this.widget = widget;
        this.wrapView = wrapView;
        this.value = value;
    }

    @Override
    public final void onClick(final View v) {
        MultiValueWidget.onItemRemoveClick(this.widget, this.wrapView, this.value);
    }
}
