package ru.dalmenix.search.widgets.menuframe;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A row of the bottom menu; its entries share the row's width equally.
 */
public class MenuRow {
    private final LinearLayout row;

    public MenuRow(final LinearLayout row) {
        this.row = row;
    }

    public MenuEntry appendEntry() {
        final FrameLayout frame = new FrameLayout(row.getContext());
        row.addView(frame, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        return new MenuEntry(frame);
    }
}
