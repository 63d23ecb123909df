package app.callbacks3

import d2.ItemPredicate

class ShopScrollFunction1(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> callClass(target as StoreCategoryFragment, p1 as Boolean?)
            else -> callClass(target as ItemPredicate?, p1)
        }
    }

    /**
     * True attaches a new scroll listener; false or null removes every listener from the list.
     */
    private fun callClass(kClass: StoreCategoryFragment, size: Boolean?) {
        if (size == true) {
            kClass.binding.recyclerView.addOnScrollListener(kClass.ScrollListener())
        } else {
            kClass.binding.recyclerView.clearOnScrollListeners()
        }
    }

    // Without a predicate every item passes
    private fun callClass(kClass: ItemPredicate?, p1: Any?): Boolean? {
        return kClass?.test(p1) ?: true
    }

}
