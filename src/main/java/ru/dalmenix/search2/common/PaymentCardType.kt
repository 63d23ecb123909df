package ru.dalmenix.search2.common

/**
 * Payment system of a saved card; Unknown for the ones the app does not name.
 */
enum class PaymentCardType {
    Visa,
    MasterCard,
    Maestro,
    Mir,
    Unknown,
}
