/*
 * Names the two sources that a swipe can be tagged with.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

enum class SwipeSource {
    SEARCH, LIKES
}
