/*
 * Attaches or detaches the category list's scroll listener. The when has only an else branch, so
 * every kind runs the same handler.
 */
package app.callbacks3

class ShopScrollFunction1(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            else -> setScrollListener(target as StoreCategoryFragment, p1 as Boolean?)
        }
    }

    private fun setScrollListener(fragment: StoreCategoryFragment, attach: Boolean?) {
        // Only true attaches a new ScrollListener. False and null both clear every scroll listener
        // on the RecyclerView, not just this one.
        if (attach == true) {
            fragment.binding.recyclerView.addOnScrollListener(fragment.ScrollListener())
        } else {
            fragment.binding.recyclerView.clearOnScrollListeners()
        }
    }

}
