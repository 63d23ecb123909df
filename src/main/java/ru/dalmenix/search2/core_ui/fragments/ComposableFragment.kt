/*
 * Builds a toolbar view for fragments: a Compose-backed view whose content is TopBarContent with
 * the given title and optional actions.
 */
package ru.dalmenix.search2.core_ui.fragments

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.application.ToolBarAction
import ru.dalmenix.search2.core_ui.layout.TopBarContent

interface ComposableFragment {
    /**
     * Function that generate content for toolbar with default style
     */
    fun getToolbarContentView(
        context: Context,
        title: String,
        actions: List<ToolBarAction>? = null
    ): ComposeView {
        return ComposeView(context).apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, so the toolbar
            // outlives a plain detach and reattach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TopBarContent(title = title, actions = actions)
            }
        }
    }
}
