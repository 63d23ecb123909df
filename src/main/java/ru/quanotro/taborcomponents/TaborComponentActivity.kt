/*
 * Base activity that paints the window background from the current theme and lets subclasses
 * restyle themselves through onSetupTheme. This happens on resume and whenever the theme changes
 * while resumed. It registers as a theme listener only between onResume and onPause. Helpers
 * expose the layout's first root view and a flattened list of its leaf views, optionally filtered
 * by class.
 */
package ru.quanotro.taborcomponents

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

open class TaborComponentActivity: AppCompatActivity(), TaborComponentsTheme.ChangedThemeListener {
    /**
     * Null when the content frame is empty or its first child is not a ViewGroup.
     */
    protected val contentView: ViewGroup?
        get() {
            val root = findViewById<View>(android.R.id.content)
            val rootViewGroup = root as? ViewGroup
            if (rootViewGroup?.childCount == 0) {
                return null
            }

            return rootViewGroup?.getChildAt(0) as? ViewGroup
        }
    protected val childViewFlatList: List<View>
        get() {
            val rootViewGroup = contentView
            val views = rootViewGroup?.let { nestedViewsAt(it) }
            return views ?: emptyList()
        }

    /**
     * setupTheme runs on every resume, so a theme changed while paused is still applied.
     */
    override fun onResume() {
        super.onResume()
        setupTheme()
        TaborComponentsTheme.addChangedThemeListener(this)
    }
    override fun onPause() {
        super.onPause()
        TaborComponentsTheme.removeChangedThemeListener(this)
    }

    private fun setupTheme() {
        window.setBackgroundDrawableResource(TaborComponentsTheme.current.backgroundRes1)
        onSetupTheme()
    }
    protected open fun onSetupTheme() {}

    @Suppress("UNCHECKED_CAST")
    protected fun <T : View> getChildViewFlatListWithClass(clazz: Class<T>): List<T> {
        // isAssignableFrom also keeps views whose class is a subclass of clazz.
        return childViewFlatList.filter { clazz.isAssignableFrom(it::class.java) }.mapNotNull { it as? T }
    }

    // Flattens the view tree, descending only into plain FrameLayout, LinearLayout and ConstraintLayout containers
    protected fun nestedViewsAt(viewGroup: ViewGroup): List<View> {
        val paths = arrayOf(
            FrameLayout::class.java,
            LinearLayout::class.java,
            ConstraintLayout::class.java
        )

        val viewList = mutableListOf<View>()
        for (i in 0 until viewGroup.childCount) {
            val view = viewGroup.getChildAt(i)
            // The class must match exactly, so subclasses stay leaves; TaborComponentCheckbox, a
            // FrameLayout subclass, is listed rather than descended into, and the containers
            // themselves never enter the list.
            if (paths.any { view::class.java == it }) {
                viewList += nestedViewsAt(view as ViewGroup)
            } else {
                viewList += view
            }
        }

        return viewList
    }

    override fun onChangedTheme() {
        setupTheme()
    }
}
