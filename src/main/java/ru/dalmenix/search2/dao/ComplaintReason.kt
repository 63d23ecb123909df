package ru.dalmenix.search2.dao

/**
 * Reasons offered for a complaint: the first eight about a user (the user complaint dialog), the
 * last five about a feed post (the post complaint dialog). [code] is what the server receives as
 * "reason"; the codes of the two groups overlap, the complaint's type tells them apart.
 */
enum class ComplaintReason(val code: Int) {
    Obsession(0),
    Hamit(1),
    SuggestsSex(2),
    SendsAdvertisement(3),
    ServicesForMoney(4),
    Begging(5),
    Fraud(6),
    Impressonating(7),
    Spam(0),
    AlienPhoto(1),
    AdultPhoto(2),
    Extremism(3),
    Insult(4)
}

/** The photo viewer and the guest list name the same reasons by what they pick. */
typealias ComplaintType = ComplaintReason
