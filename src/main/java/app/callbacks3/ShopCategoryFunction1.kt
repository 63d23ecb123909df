/*
 * Opens a shop category for kind 0, passing the category's id and title. Any other kind wraps a
 * Long profile id in an OpenVipDialog action and hands it to the stored callback.
 */
package app.callbacks3

import app.dramevia.SympathyAction

import ru.dalmenix.search2.data.shop.ShopCategoryData

class ShopCategoryFunction1(
    val kind: Int,
    val target: Any
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> openCategory(target as StoreCategoryFragment, p1 as ShopCategoryData)
            else -> openVipDialog(
                target as Function1<SympathyAction, Unit>,
                p1 as Long
            )
        }
    }

    private fun openCategory(fragment: StoreCategoryFragment, item: ShopCategoryData) {
        // The current fragment's userId is carried into the opened category.
        fragment.router.openShopCategory(fragment.requireActivity(), item.categoryId, item.title, null, fragment.userId)
    }

    private fun openVipDialog(callback: Function1<SympathyAction, Unit>, profileId: Long) {
        callback.invoke(SympathyAction.OpenVipDialog(profileId = profileId))
    }

}
