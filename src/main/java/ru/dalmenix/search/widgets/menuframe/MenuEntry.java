/*
 * Wraps one menu frame as a chainable entry. setView replaces its content with a single
 * full-width, vertically centered view, and setAction makes a tap anywhere on the frame run the
 * given Runnable.
 */
package ru.dalmenix.search.widgets.menuframe;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Пункт нижнего меню
 */
public class MenuEntry {
    private final FrameLayout frame;

    public MenuEntry(final FrameLayout frame) {
        this.frame = frame;
    }

    public MenuEntry setView(final View view) {
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Clearing first keeps one content view per entry.
        frame.removeAllViews();
        frame.addView(view, params);
        return this;
    }

    public MenuEntry setAction(final Runnable runnable) {
        // The listener sits on the frame, not on the content view, and replaces any earlier
        // action.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runnable.run();
            }
        });
        return this;
    }
}
