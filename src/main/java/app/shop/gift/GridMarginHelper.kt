/*
 * Sets the left and right margins of a grid cell's inner FrameLayout by the column the cell sits
 * in, so the outer columns get a full gap on their outer side and half gaps between cells.
 * applyGridMargins attaches a one-shot layout listener and asks for layout. On the item's next
 * layout the listener reads the span index from the cell's GridLayoutManager params, gives the
 * inner layout new CoordinatorLayout params and posts one more layout request.
 */
package app.shop.gift

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager

/**
 * spanCount must equal the grid's span count, because only it tells which span index is the last
 * column.
 */
class GridMarginHelper(
    private val spanCount: Int
) {
    /**
     * Each call adds a new listener, and requestLayout makes a layout pass happen so the listener
     * fires even when the item is already laid out.
     */
    fun applyGridMargins(itemView: View, layoutForMargins: FrameLayout){
        itemView.addOnLayoutChangeListener(
            GridMarginListener(
                itemView,
                this,
                layoutForMargins
            )
        )
        itemView.requestLayout()
    }

    private class GridMarginListener(val itemView: View,
                                     val helper: GridMarginHelper,
                                     val layout: FrameLayout
    ) : View.OnLayoutChangeListener{
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removed first, so the margins are set once per applyGridMargins call and not on
            // every later layout.
            itemView.removeOnLayoutChangeListener(this)

            // An item that is not in a GridLayoutManager keeps its margins.
            val layoutParams = (itemView.layoutParams as? GridLayoutManager.LayoutParams) ?: return

            val spanIndex = layoutParams.spanIndex
            // Example: at density 2.0, px is 16.0, so the first column gets left 16 and right 8,
            // the last column left 8 and right 16, and middle columns 8 on both sides. With
            // spanCount 1, index 0 takes the first-column case.
            val px = 8 * Resources.getSystem().displayMetrics.density
            val leftMargin = when (spanIndex) {
                0 -> px.toInt()
                helper.spanCount - 1 -> px.toInt() / 2
                else -> px.toInt() / 2
            }
            val rightMargin = when (spanIndex) {
                0 -> px.toInt() / 2
                helper.spanCount - 1 -> px.toInt()
                else -> px.toInt() / 2
            }

            // The inner layout must sit in a CoordinatorLayout or this cast throws. Only width,
            // height and the top and bottom margins carry over into the new params.
            val layoutParamsImage = layout.layoutParams as CoordinatorLayout.LayoutParams
            val marginParams =
                CoordinatorLayout.LayoutParams(layoutParamsImage.width, layoutParamsImage.height)
            marginParams.setMargins(
                leftMargin,
                layoutParamsImage.topMargin,
                rightMargin,
                layoutParamsImage.bottomMargin
            )
            layout.layoutParams = marginParams

            // Posting the request runs it after the current pass, since this callback runs during
            // layout.
            layout.postDelayed(
                { layout.requestLayout() },
                10
            )
        }
    }
}
