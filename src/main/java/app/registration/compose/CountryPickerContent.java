/*
 * Captures the location step's data: the country and region lists, the selected Country, the typed
 * text, the step state, two booleans and six callbacks. When invoked, it forwards all of them in
 * constructor order to RegistrationScreensKt.LocationFields, with the composer from the first
 * argument and the value of g3_2.a(1). The second invoke argument is not read.
 */
package app.registration.compose;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.search2.activities.registration2.RegistrationScreensKt;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class CountryPickerContent implements en.n_2 {
    /**
     * The lists are raw types, so their element types are not checked here; the caller must supply
     * what LocationFields expects.
     */
    public final List countries;
    public final List regions;
    public final Country country;
    public final String locationText;
    public final RegistrationViewModel.LocationStepState state;
    public final boolean enabled;
    public final boolean loading;
    public final Function1 onCountrySelected;
    public final Function1 onTextChanged;
    public final Function1 onCountryChanged;
    public final Function1 onRegionSelected;
    public final Function0 onPickCountry;
    public final Function0 onPickRegion;
    public final Function0 onNext;

    /**
     * Only the first fourteen parameters become fields; the trailing int is accepted and not
     * stored.
     */
    public CountryPickerContent(List countries, List regions, Country country, String locationText, RegistrationViewModel.LocationStepState state, boolean enabled, boolean loading, Function1 onCountrySelected, Function1 onTextChanged, Function1 onCountryChanged, Function1 onRegionSelected, Function0 onPickCountry, Function0 onPickRegion, Function0 onNext, int changed) {
        this.countries = countries;
        this.regions = regions;
        this.country = country;
        this.locationText = locationText;
        this.state = state;
        this.enabled = enabled;
        this.loading = loading;
        this.onCountrySelected = onCountrySelected;
        this.onTextChanged = onTextChanged;
        this.onCountryChanged = onCountryChanged;
        this.onRegionSelected = onRegionSelected;
        this.onPickCountry = onPickCountry;
        this.onPickRegion = onPickRegion;
        this.onNext = onNext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int changedFlags = g3_2.a(1);
        // Argument order must match LocationFields exactly. The four Function1 and three Function0
        // callbacks share raw types, so a swapped pair would compile and wire the wrong handler.
        RegistrationScreensKt.LocationFields(this.countries, this.regions, this.country, this.locationText, this.state, this.enabled, this.loading, this.onCountrySelected, this.onTextChanged, this.onCountryChanged, this.onRegionSelected, this.onPickCountry, this.onPickRegion, this.onNext, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
