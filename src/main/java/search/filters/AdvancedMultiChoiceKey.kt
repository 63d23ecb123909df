package search.filters

/**
 * The advanced search filters that take a set of values. SearchChoiceOption builds its id from
 * the constant's name, so the names stay stable.
 */
enum class AdvancedMultiChoiceKey {
    Goals,
    Family,
    Interests,
    Character,
    PartnerPriorities,
}
