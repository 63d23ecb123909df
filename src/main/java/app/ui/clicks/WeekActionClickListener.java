/*
 * Click listener whose selector picks the action. Selector 0 treats target as
 * FaqAdapter.FeedbackActions and opens privacy; any other value treats it as
 * FenbefenRatingAdapter.Callback2 and selects the WEEK period. The clicked view is unused, and a
 * target of the wrong type throws ClassCastException on click.
 */
package app.ui.clicks;

import android.view.View;

import app.ui.listeners3.FenbefenRatingAdapter;

import ru.dalmenix.search2.commands.GetFenbefenRatingCommand;

public final class WeekActionClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public WeekActionClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ((FaqAdapter.FeedbackActions) target).openPrivacy();
                return;
            default:
                ((FenbefenRatingAdapter.Callback2) target).onPeriodSelected(GetFenbefenRatingCommand.SearchPeriod.WEEK);
                return;
        }
    }
}
