/*
 * Shows the progress widget only when the argument is exactly true; false and null both hide it.
 */
package app.callbacks3

class ShopVisibilityFunction1(val fragment: StoreCategoryFragment) :
    Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val visibility = p1 as Boolean?
        fragment.binding.popProgressWidget.visible = visibility == true
        return Unit
    }

}
