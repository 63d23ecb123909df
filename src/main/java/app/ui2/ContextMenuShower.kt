package app.ui2

/**
 * Shows a text context menu for a given scope.
 */
interface ContextMenuShower {
    /**
     * May suspend until the menu closes, as BasicTextContextMenuProvider does.
     */
    suspend fun showTextContextMenu(content: ContextMenuScope)
}
