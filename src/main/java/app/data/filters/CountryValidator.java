/*
 * Folds a Country hash into an int and passes list checks straight to DoubleChecks.
 */
package app.data.filters;

import java.util.List;

import ru.dalmenix.search2.data.enums.Country;

import yads.DoubleChecks;
import yads.ListCheck;

public final class CountryValidator implements ListCheck {
    /**
     * Offset 1, hash 2, multiplier 31 gives (1 + 2) * 31 = 93; int overflow wraps.
     */
    public static int combineHash(Country country, int i, int i2) {
        return (i + country.hashCode()) * i2;
    }

    @Override
    public boolean check(List list) {
        return DoubleChecks.check(list);
    }
}
