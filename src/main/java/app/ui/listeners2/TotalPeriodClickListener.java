/*
 * Reports the TOTAL search period to a DradeZaAdapter.Listener on every click, whichever view was
 * clicked.
 */
package app.ui.listeners2;

import android.view.View;

import ru.dalmenix.search2.commands.GetDradeZaCommand;

public final class TotalPeriodClickListener implements View.OnClickListener {

    /**
     * Must be non-null, since onClick calls it without a check.
     */
    public final DradeZaAdapter.Listener periodSelector;

    public TotalPeriodClickListener(DradeZaAdapter.Listener periodSelector) {
        this.periodSelector = periodSelector;
    }

    @Override
    public final void onClick(View v) {
        periodSelector.onPeriodSelected(GetDradeZaCommand.SearchPeriod.TOTAL);
    }

}
