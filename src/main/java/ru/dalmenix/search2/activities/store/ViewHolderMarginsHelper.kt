/*
 * Gives grid items horizontal margins by column: outer columns keep a full edge gap on their outer
 * side, and neighbouring halves make up each inner gap. addMarginsMakeListener attaches an
 * AddMarginsMakeListener holding this helper to the item view, and setMargins applies the margins.
 */
package ru.dalmenix.search2.activities.store

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

class ViewHolderMarginsHelper(
    private val columnCount: Int,
    private val edgeMargin: Int = 8
) {

    fun setMargins(spanIndex: Int, layout: FrameLayout) {
        var leftMargin = 0
        var rightMargin = 0

        // edgeMargin is in dp and is scaled by density to get pixels. For example, 8 dp at density
        // 2.5 gives 20 px full and 10 px half.
        val density = Resources.getSystem().displayMetrics.density

        when (spanIndex) {
            0 -> {
                leftMargin = (edgeMargin * density).toInt()
                rightMargin = (edgeMargin * density / 2).toInt()
            }

            columnCount - 1 -> {
                leftMargin = (edgeMargin * density / 2).toInt()
                rightMargin = (edgeMargin * density).toInt()
            }

            else -> {
                leftMargin = (edgeMargin * density / 2).toInt()
                rightMargin = (edgeMargin * density / 2).toInt()
            }
        }
        val lp =
            layout.layoutParams as CoordinatorLayout.LayoutParams
        // The new params carry only the width, the height and the old vertical margins. The cast
        // above throws unless the parent supplied CoordinatorLayout params.
        val newLp: CoordinatorLayout.LayoutParams = CoordinatorLayout.LayoutParams(lp.width, lp.height)
        newLp.setMargins(leftMargin, lp.topMargin, rightMargin, lp.bottomMargin)
        layout.layoutParams = newLp

        // Повторный запрос разметки с небольшой задержкой после смены отступов
        layout.postDelayed({
            layout.requestLayout()
        }, 10)
    }

    fun addMarginsMakeListener(itemView: View, layoutForMargins: FrameLayout) {
        itemView.addOnLayoutChangeListener(AddMarginsMakeListener(itemView, this, layoutForMargins))
        itemView.requestLayout()
    }
}
