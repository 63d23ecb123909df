/*
 * Shows a country flag, Russia by default, and keeps the country across state save and restore by
 * wrapping the superclass state in a Bundle together with the enum constant's name. Restoring
 * looks the name up again and falls back to Country.Unknown when the lookup fails.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ru.dalmenix.search.R;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.structures.enums.Country;

public class TaborFlagView extends AppCompatImageView {
    private Country country = Country.Russia;

    public TaborFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first image matches the default field directly, without going through CountryMap.
        setImageResource(R.drawable.flag_russia);
    }

    public void setCountry(Country country) {
        this.country = country;
        setImageResource(CountryMap.instance().drawableByCountry(country));
    }

    public Country getCountry() {
        return this.country;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle state = new Bundle();
        state.putParcelable("SUPER_STATE", superState);
        state.putString("country", country.name());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Bundle built by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"));
        try {
            // valueOf throws on a null or unknown name, and either exception lands in the catch
            // below.
            setCountry(Country.valueOf(bundle.getString("country")));
        } catch (Exception e) {
            setCountry(Country.Unknown);
        }

    }
}
