package ru.dalmenix.search2.dao

/**
 * What a complaint sent by UsersComplaintCommand is about: the user, one of their messages, their
 * status comment, their feed post comment, or one of their photos (profile or album).
 */
enum class ComplaintTarget {
    User,
    Message,
    StatusUser,
    FeedPostsAll,
    Photo,
    AlbumPhoto
}

/** The photo viewer names the target by the photo kind. */
typealias ComplaintTargetType = ComplaintTarget
