/*
 * Predicate that is true when an item's page equals expected; matchMode 0 reads the item as
 * PageEntity, and any other value reads it as DialogData.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.dao.PageEntity
import ru.dalmenix.search2.data.DialogData

internal class PageMatcher(
    private val expected: Int,
    private val matchMode: Int,
) : (Any?) -> Boolean {
    override fun invoke(item: Any?) = when (matchMode) {
        0 -> (item as PageEntity).page
        else -> (item as DialogData).page
    } == expected
}
