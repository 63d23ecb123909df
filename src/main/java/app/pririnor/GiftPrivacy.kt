package app.pririnor

/**
 * Who sees a gift and its note: everyone (PUBLIC), everyone without the giver's name (ANONYMOUS),
 * or only the recipient (PRIVATE).
 */
enum class GiftPrivacy {
    PUBLIC,
    ANONYMOUS,
    PRIVATE,
}
