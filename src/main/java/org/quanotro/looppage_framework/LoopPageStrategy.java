package org.quanotro.looppage_framework;

import android.view.View;

/**
 * Content of a LoopPageView: builds the current, previous and next pages and learns when the user
 * has switched to a neighbour. Each create...View is followed by the matching onCreate...View with
 * the view as added.
 */
public interface LoopPageStrategy {

    View createCurrentView();

    void onCreateCurrentView(View view);

    View createPrevView();

    void onCreatePrevView(View view);

    View createNextView();

    void onCreateNextView(View view);

    /**
     * False keeps the view from switching to the previous page.
     */
    boolean isPrevViewReady();

    /**
     * False keeps the view from switching to the next page.
     */
    boolean isNextViewReady();

    void onSwitchedToPrev();

    void onSwitchedToNext();
}
