/*
 * Wraps a screen's composable content and its top bar in standalone ComposeView instances that fit
 * into a classic view hierarchy. An implementer supplies composeContent, which getContentView
 * hosts, while getToolbarContentView hosts TopBarContent with the given title and optional
 * actions.
 */
package ru.dalmenix.search2.presentation.fragments

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.application.ToolBarAction
import ru.dalmenix.search2.presentation.ui.TopBarContent

interface ComposableFragment {

    @Composable
    fun composeContent()

    fun getContentView(context: Context): ComposeView {
        return ComposeView(context).apply {
            // Keeps the composition alive until the view tree's lifecycle owner is destroyed, so
            // detaching and reattaching the view does not dispose it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                composeContent()
            }
        }
    }

    fun getToolbarContentView(
        context: Context,
        title: String,
        actions: List<ToolBarAction>?,
    ): ComposeView {
        return ComposeView(context).apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this.setContent {
                TopBarContent(title = title, actions = actions)
            }
        }
    }
}
