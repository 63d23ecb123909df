package ru.dalmenix.search2.dao

/**
 * Reasons offered for a complaint about a feed post; PostFeedComplaintCommand maps each to the code
 * the server receives.
 */
enum class PostComplaintReason {
    Spam,
    AlienPhoto,
    AdultPhoto,
    Extremism,
    Insult
}
