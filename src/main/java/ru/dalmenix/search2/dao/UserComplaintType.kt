package ru.dalmenix.search2.dao

/**
 * What a user complaint is about: the user or one of their messages.
 */
enum class UserComplaintType {
    User,
    Message
}
