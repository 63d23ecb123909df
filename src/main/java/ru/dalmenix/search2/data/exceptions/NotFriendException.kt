package ru.dalmenix.search2.data.exceptions

/**
 * The server answered that only friends may do this (see the albums, call a user);
 * hasFriendshipRequest tells that the owner has already asked the user for friendship.
 */
class NotFriendException(val hasFriendshipRequest: Boolean = false) : Exception("Available to friends only")
