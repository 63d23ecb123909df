package app.ui.clicks;

import android.view.View;

import app.ui.listeners3.FenbefenRatingAdapter;

import ru.dalmenix.search2.commands.GetFenbefenRatingCommand;

/**
 * Selector 0 opens the agreement through FaqAdapter.FeedbackActions. Every other selector picks
 * the WEEK period on a FenbefenRatingAdapter.Callback2, so the target type must match the
 * selector.
 */
public final class WeekRatingClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public WeekRatingClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((FaqAdapter.FeedbackActions) target).openTerms();
                return;
            default:
                ((FenbefenRatingAdapter.Callback2) target).onPeriodSelected(GetFenbefenRatingCommand.SearchPeriod.WEEK);
                return;
        }
    }
}
