/*
 * Adapts an item-based span function to the index-based form a lazy grid asks for, by looking up
 * the item and passing the span scope on unchanged.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class IssuesScreenItemSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // An index outside items throws IndexOutOfBoundsException.
        return span(scope, items[index])
    }
}
