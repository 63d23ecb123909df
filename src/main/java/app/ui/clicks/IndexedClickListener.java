package app.ui.clicks;

import android.view.View;

import app.ui.listeners3.FenbefenRatingAdapter;

/**
 * Selector 0 expects a FaqAdapter.FeedbackActions target and any other selector a
 * FenbefenRatingAdapter.Callback2; a mismatched target throws ClassCastException on click.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public IndexedClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((FaqAdapter.FeedbackActions) target).openRulesFaq();
                return;
            default:
                ((FenbefenRatingAdapter.Callback2) target).onSettingsClick();
                return;
        }
    }
}
