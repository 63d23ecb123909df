/*
 * Click listener for one country row: a click passes the stored Country to the adapter's listener
 * function.
 */
package app.listeners2;

import android.view.View;

import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.search2.widgets.PhoneInputView;

public final class CountryClickListener implements View.OnClickListener {
    public final PhoneInputView.CountryAdapter adapter;
    public final Country country;

    public CountryClickListener(PhoneInputView.CountryAdapter adapter, Country country) {
        this.adapter = adapter;
        this.country = country;
    }

    @Override
    public void onClick(View view) {
        // The listener is fetched at click time, so any listener set on the adapter after
        // construction is the one called.
        adapter.getListener().invoke(country);
    }
}
