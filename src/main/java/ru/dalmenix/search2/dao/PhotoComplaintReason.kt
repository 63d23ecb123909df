package ru.dalmenix.search2.dao

/**
 * Reasons offered for a complaint about a profile photo.
 */
enum class PhotoComplaintReason {
    Spam,
    Alien,
    Adult,
    Violence,
    Abuse
}
