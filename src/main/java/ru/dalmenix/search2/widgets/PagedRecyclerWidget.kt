/*
 * Wraps a RecyclerView, an empty-page container and a progress view in one frame, and switches
 * between the list and an empty page. Init inflates the layout and only then reads the binding,
 * which binds the inflated first child on first access. By default the list gets a vertical
 * LinearLayoutManager and no item animator, and both can be replaced through the setters. Instance
 * state is saved as a Bundle that holds the frame's own state and the layout manager's state, such
 * as a LinearLayoutManager's scroll position.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerPageBinding
import mint.dating.R

class PagedRecyclerWidget(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding by PagedRecyclerBindingLazy()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_paged_recycler, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With a null item animator, adapter changes apply without change animations.
        binding.recyclerView.itemAnimator = null
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.recyclerView.adapter = adapter
    }

    fun getAdapter(): RecyclerView.Adapter<*>? = binding.recyclerView.adapter

    fun setEmptyPageView(view: View?) {
        // The current state is read before the swap so the new view takes the same visibility; for
        // example, if the list was gone, the added view is shown.
        val visibility = emptyPageVisible
        binding.emptyPageLayout.removeAllViews()
        if (view != null) binding.emptyPageLayout.addView(view)
        binding.recyclerView.isVisible = !visibility
        getEmptyPageView()?.isVisible = visibility
    }

    fun getEmptyPageView(): View? {
        // Only the first child counts as the empty page, and setEmptyPageView keeps at most one
        // child.
        return if (binding.emptyPageLayout.childCount == 0) null else binding.emptyPageLayout.getChildAt(0)
    }

    /**
     * The flag is stored as the list's visibility: true means the list is GONE. With no empty view
     * set, only the list is hidden.
     */
    var emptyPageVisible: Boolean
        get() = binding.recyclerView.isGone
        set(value) {
            binding.recyclerView.isVisible = !value
            getEmptyPageView()?.isVisible = value
        }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        binding.recyclerView.layoutManager = layoutManager
    }

    fun getLayoutManager(): RecyclerView.LayoutManager? = binding.recyclerView.layoutManager

    fun setLoadingProgress(show: Boolean) {
        binding.popProgressView.visible = show
    }

    fun getLoadingProgress(): Boolean = binding.popProgressView.visible

    fun setRecycledViewPool(pool: RecyclerView.RecycledViewPool) {
        binding.recyclerView.setRecycledViewPool(pool)
    }

    fun getRecycledViewPool() : RecyclerView.RecycledViewPool = binding.recyclerView.recycledViewPool

    fun setSaveEnabledForRecycler(isEnabled: Boolean) {
        binding.recyclerView.isSaveEnabled = isEnabled
    }

    /**
     * Expects the Bundle built by onSaveInstanceState, and any other state type fails the cast.
     * The layout manager state is applied only if a layout manager is set at this point.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))
        binding.recyclerView.layoutManager?.onRestoreInstanceState(bundle.getParcelable("lmState"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable? = super.onSaveInstanceState()
        val lmState: Parcelable? = binding.recyclerView.layoutManager?.onSaveInstanceState()

        // Both entries go under fixed keys that onRestoreInstanceState reads back, and a null
        // layout manager state is stored as null.
        val state = Bundle()
        state.putParcelable("SUPER_STATE", superState)
        state.putParcelable("lmState", lmState)

        return state
    }

    // Binds the inflated child lazily through the binding's static bind method
    inner class PagedRecyclerBindingLazy : Lazy<RecyclerPageBinding> {
        private var cached: RecyclerPageBinding? = null
        override val value: RecyclerPageBinding
            get() {
                val current = cached
                return if (current == null) {
                    // Child 0 is the root inflated in init, so this must not run before that
                    // inflate.
                    val bound = RecyclerPageBinding.bind(this@PagedRecyclerWidget.getChildAt(0))
                    cached = bound
                    bound
                } else {
                    current
                }
            }

        override fun isInitialized(): Boolean {
            return cached !== null
        }
    }

    companion object {
        fun setTopPadding(pagedRecyclerWidget: PagedRecyclerWidget, padding: Int)  {
            // Only the top padding is kept, which clears any left, right and bottom padding. With
            // clipToPadding off, items scroll into the padded area instead of being clipped at its
            // edge.
            pagedRecyclerWidget.binding.recyclerView.setPadding(0,padding,0,0)
            pagedRecyclerWidget.binding.recyclerView.clipToPadding = false
        }
    }
}
