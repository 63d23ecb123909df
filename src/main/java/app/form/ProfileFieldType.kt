package app.form

/**
 * The profile field that an edit sheet opens for. SheetContent and the forms pick their content by
 * ordinal, so the order is fixed: fields edited by one form stand side by side (the three family
 * fields at 1 to 3, the three appearance fields at 8 to 10, the four social fields at 11 to 14,
 * the two lifestyle fields at 18 and 19).
 */
enum class ProfileFieldType {
    About,
    FamilyRelations,
    FamilyType,
    FamilyChildren,
    Education,
    Character,
    Interests,
    LookingFor,
    AppearanceBody,
    AppearanceEyes,
    AppearanceType,
    SocialHousing,
    SocialSupport,
    SocialFinance,
    SocialTransport,
    Career,
    Priorities,
    Occupation,
    LifestyleSmoking,
    LifestyleAlcohol,
    Partner,
}
