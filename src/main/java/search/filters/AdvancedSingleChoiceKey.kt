package search.filters

/**
 * The advanced search filters that take one value. SearchChoiceOption builds its id from the
 * constant's name, so the names stay stable.
 */
enum class AdvancedSingleChoiceKey {
    Orientation,
    Children,
    Family,
    Zodiac,
    Body,
    Housing,
    Transport,
    Education,
    Finance,
}
