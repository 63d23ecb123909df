/*
 * Appends a loaded page of items to the category adapter for kind 0. For other kinds it sends a
 * ProfileClick action for a Long profile id.
 */
package app.callbacks3

import app.dramevia.SympathyAction

class ShopLoadFunction1(
    val kind: Int,
    val target: Any
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> appendItems(target as StoreCategoryFragment, p1 as List<Any>?)
            else -> openProfile(target as Function1<SympathyAction, Unit>, p1 as Long)
        }
    }

    private fun appendItems(fragment: StoreCategoryFragment, list: List<Any>?) {
        if (list != null) {
            val adapter = fragment.adapter
            val items = adapter.items
            items.addAll(list)
            // The start index is taken after addAll. With 10 items plus 3 new ones the size
            // becomes 13, so rows 10 to 12 are announced as inserted.
            adapter.notifyItemRangeInserted(items.size - list.size, list.size)
        }
    }

    private fun openProfile(callback: Function1<SympathyAction, Unit>, profileId: Long) {
        callback.invoke(SympathyAction.ProfileClick(profileId = profileId))
    }

}
