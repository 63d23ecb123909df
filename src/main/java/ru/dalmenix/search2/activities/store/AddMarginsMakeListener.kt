package ru.dalmenix.search2.activities.store

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Sets a grid cell's side margins once the cell has been laid out and knows its column. It runs
 * once: it removes itself first, since setting the margins causes another layout pass.
 */
class AddMarginsMakeListener(
    private val itemView: View,
    private val helper: ViewHolderMarginsHelper,
    private val layout: FrameLayout,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        itemView.removeOnLayoutChangeListener(this)
        // A cell outside a grid has no column and keeps its margins.
        val params = itemView.layoutParams as? GridLayoutManager.LayoutParams ?: return
        helper.setMargins(params.spanIndex, layout)
    }
}
