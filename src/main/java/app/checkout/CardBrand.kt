package app.checkout

/**
 * The card networks a checkout accepts. Stored in parcels by name (see [PaymentMethod] and
 * [Shipping]), so a constant must not be renamed.
 */
enum class CardBrand {
    AmEx,
    Discover,
    JCB,
    MasterCard,
    Visa,
    MIR,
    UnionPay,
    UzCard,
    Maestro,
    VisaElectron,
}
