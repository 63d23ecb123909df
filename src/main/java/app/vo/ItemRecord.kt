package app.vo

/**
 * Sizes of a profile's avatar in lists and plates. profileHeader picks the size by ordinal, so
 * the order of the entries must stay.
 */
enum class ItemRecord {
    PROMO,
    SMALL,
    MEDIUM,
    SNIPPET,
    DRAWER_MENU_SMALL,
}
