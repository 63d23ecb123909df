package app.application

import android.view.LayoutInflater

/** A screen that gives its host the content, buttons and menu of the toolbar. */
interface ToolBarConfigProvider {
    fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig?
}

/** The same interface under the other spelling that some screens use. */
typealias ToolbarConfigProvider = ToolBarConfigProvider
