package ru.dalmenix.search2.data

/**
 * The state of the owner's profile-of-the-day service: showing, paused, finished, or not known.
 */
enum class VelsaVikStatus {
    Unknown,
    Progress,
    Paused,
    Finished
}
