/*
 * Click listener that opens the gifts screen for the fragment's userId, using the fragment's
 * activity.
 */
package app.callbacks3

import android.view.View

class ShopSheetClickListener(val fragment: StoreCategoryFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.router.openGiftsScreen(fragment.requireActivity(), fragment.userId)
    }

}
