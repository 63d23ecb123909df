/*
 * Tab layout whose tabs begin at pager page 1: page 0 has no tab, so indices are shifted by one in
 * both directions between tabs and pages.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class TaborSearchResultsTabLayout extends TaborLRCTabLayout {
    public TaborSearchResultsTabLayout(Context context) {
        super(context);
    }

    public TaborSearchResultsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaborSearchResultsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupSelectorPositionOnPagerChanged(int pos, float positionOffset) {
        // The selector stays hidden while pos is 0, which includes scrolling from page 0 toward
        // page 1; the -1 passed then makes the base method return early.
        setSelectorVisibility(pos != 0);
        super.setupSelectorPositionOnPagerChanged(pos - 1, positionOffset);
    }

    @Override
    protected void setupPagerPositionOnTabClick(int pos) {
        // Tab 0 opens page 1.
        super.setupPagerPositionOnTabClick(pos + 1);
    }
}
