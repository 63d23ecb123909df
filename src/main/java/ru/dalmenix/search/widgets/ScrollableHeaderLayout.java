/*
 * Container with two slots, a header and a content area, both inflated from one layout in init.
 * Each setter empties its slot before adding the new view, so a slot holds at most one child set
 * through it.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ru.dalmenix.search.R;

public class ScrollableHeaderLayout extends FrameLayout {
    private FrameLayout headerLayout;
    private FrameLayout contentLayout;

    public ScrollableHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollableHeaderLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.scrollable_header_layout, this);

        headerLayout = (FrameLayout) findViewById(R.id.scrollable_header_layout);
        contentLayout = (FrameLayout) findViewById(R.id.scrollable_header_content_layout);
    }

    /**
     * The view must not already have a parent, since addView throws for a view attached elsewhere.
     */
    public void setHeaderView(final View view) {
        headerLayout.removeAllViews();
        headerLayout.addView(view);
    }

    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }
}
