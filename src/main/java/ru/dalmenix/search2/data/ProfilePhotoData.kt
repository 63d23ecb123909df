package ru.dalmenix.search2.data

/**
 * One photo of a profile's photo list: its id and full-size URL.
 */
data class ProfilePhotoData(
    val id: Long,
    val url: String
)
