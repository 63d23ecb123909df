package ru.dalmenix.search2.dao

/**
 * Reasons offered for a complaint about a photo in an album.
 */
enum class AlbumComplaintReason {
    Spam,
    Adult,
    Violence,
    Abuse
}
