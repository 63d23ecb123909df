package ru.dalmenix.search2.dao

/**
 * Reasons offered for a complaint about a user; UsersComplaintCommand maps each to the code the
 * server receives.
 */
enum class UserComplaintReason {
    Obsession,
    Hamit,
    SuggestsSex,
    SendsAdvertisement,
    ServicesForMoney,
    Begging,
    Fraud,
    Impressonating
}
