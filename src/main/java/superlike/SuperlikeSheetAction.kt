package superlike

/**
 * What the user did on the superlike limit (no coins) sheet; MetricaRepository reports it.
 */
enum class SuperlikeSheetAction {
    BuySuperlike,
    BuyCoins,
    BuyVip,
    Closed,
}
