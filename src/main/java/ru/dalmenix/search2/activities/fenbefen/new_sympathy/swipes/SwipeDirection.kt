/*
 * Names three horizontal swipe directions, with Center between Left and Right.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

enum class SwipeDirection {
    Left, Center, Right
}
