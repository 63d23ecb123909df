package app.data.filters;

import ru.dalmenix.structures.enums.Gender;

public final class GenderHasher {
    /**
     * Same fold as CountryValidator.combineHash, (offset + hash) * multiplier, and it also wraps
     * on overflow.
     */
    public static int combineHash(Gender gender, int offset, int multiplier) {
        return (offset + gender.hashCode()) * multiplier;
    }
}
