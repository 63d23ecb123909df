package app.settings

/**
 * Wraps a FriendListRepository in a field that Java code can read directly.
 */
class SourceHolder(@JvmField val source: FriendListRepository)
