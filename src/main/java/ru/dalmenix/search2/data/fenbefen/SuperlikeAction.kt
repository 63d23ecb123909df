/*
 * Outcomes returned by SuperlikeLimits.action(), one per branch it can take.
 */
package ru.dalmenix.search2.data.fenbefen

enum class SuperlikeAction {
    Send,
    Purchase,
    Exhausted,
}
