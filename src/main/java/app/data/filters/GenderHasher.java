package app.data.filters;

import ru.dalmenix.structures.enums.Gender;

public final class GenderHasher {
    /**
     * Same fold as CountryValidator.combineHash, (i + hash) * i2, and it also wraps on overflow.
     */
    public static int combineHash(Gender gender, int i, int i2) {
        return (i + gender.hashCode()) * i2;
    }
}
