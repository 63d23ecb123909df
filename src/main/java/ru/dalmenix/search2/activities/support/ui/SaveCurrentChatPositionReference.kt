/*
 * Wraps a SupportChat as a function that forwards a pair of integers to its
 * saveCurrentChatPosition.
 */
package ru.dalmenix.search2.activities.support.ui

import ru.dalmenix.search2.activities.support.model.SupportChat

internal class SaveCurrentChatPositionReference(private val receiver: SupportChat): (Pair<Int, Int>) -> Unit {
    override fun invoke(position: Pair<Int, Int>) {
        receiver.saveCurrentChatPosition(position)
    }
}
