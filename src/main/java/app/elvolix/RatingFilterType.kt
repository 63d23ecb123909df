package app.elvolix

/**
 * The four audiences of the rating list, chosen from the filter menu (menu item ids 1 to 4 in
 * this order). FenbefenRatingViewModel turns each into the gender and age group of the request.
 */
enum class RatingFilterType {
    GIRLS_UNDER_30,
    GIRLS_OLDER_THAN_30,
    MEN_UNDER_30,
    MEN_OLDER_THAN_30;

    // SearchTypeMenuListener touches the companion before it maps a menu item id to a type.
    companion object
}
