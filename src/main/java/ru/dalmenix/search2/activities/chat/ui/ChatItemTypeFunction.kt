/*
 * Maps each list position to a fixed integer tag for its ChatItemVO subtype, so items of the same
 * kind share one tag.
 */
package ru.dalmenix.search2.activities.chat.ui

import ru.dalmenix.search2.activities.chat.data.ChatItemVO

// Тип содержимого элемента списка по его позиции
private class ChatItemTypeFunction(private val items: List<ChatItemVO>) : (Int) -> Any {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int) = when (items[index]) {
        is ChatItemVO.Call -> 5
        is ChatItemVO.CallPermission -> 6
        is ChatItemVO.DateSeparator -> 0
        is ChatItemVO.Feed -> 4
        is ChatItemVO.Sticker -> 2
        is ChatItemVO.Text -> 1
        is ChatItemVO.Voice -> 3
    }
}
