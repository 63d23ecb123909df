/*
 * Lists the possible moderation states a status can be in.
 */
package ru.dalmenix.search2.client.commands

enum class StatusType {
    BLOCKED,
    CHECKING,
    CONFIRMED,
    MODERATING
}
