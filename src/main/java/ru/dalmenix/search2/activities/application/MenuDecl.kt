package ru.dalmenix.search2.activities.application

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame
import ru.dalmenix.search.widgets.menuframe.TextMenuView

/**
 * A screen's toolbar menu: the rows that the host puts into its menu frame. Each row holds one
 * action, or two side by side.
 */
class MenuDecl(items: List<Item> = emptyList()) {

    val items: MutableList<Item> = items.toMutableList()

    /** One row: item alone, or item on the left and subItem on the right. */
    class Item(val item: SingleItem, val subItem: SingleItem? = null)

    /**
     * One action. With a dialogTitle the action first asks that question (with dialogIcon and
     * dialogText under it) and runs onClick only once it is confirmed.
     */
    class SingleItem(
        @StringRes val title: Int,
        @DrawableRes val icon: Int = 0,
        @DrawableRes val dialogIcon: Int = 0,
        @StringRes val dialogTitle: Int = 0,
        @StringRes val dialogText: Int = 0,
        val onClick: () -> Unit,
    ) {
        /** What the entry does in menuFrame: the menu hides, then the question or the action. */
        fun action(menuFrame: TaborMenuFrame): Runnable = Runnable {
            if (dialogTitle != 0) {
                menuFrame.showQuestion(dialogIcon, dialogTitle, dialogText, 0, Runnable { onClick() }, true)
            } else {
                menuFrame.setMenuVisible(false)
                onClick()
            }
        }
    }

    /** Replaces the rows of menuFrame with these items. */
    fun fill(menuFrame: TaborMenuFrame) {
        menuFrame.clearEntries()
        for (row in items) {
            val menuRow = menuFrame.appendRow()
            val left = row.item
            val right = row.subItem
            // In a row of two the icons sit toward the middle: right of the left text, left of
            // the right one.
            val leftView = TextMenuView(menuFrame.context).setText(left.title)
            if (right != null && left.icon != 0) leftView.setRightIcon(left.icon)
            if (right == null && left.icon != 0) leftView.setLeftIcon(left.icon)
            menuRow.appendEntry().setAction(left.action(menuFrame)).setView(leftView)
            if (right != null) {
                val rightView = TextMenuView(menuFrame.context).setText(right.title)
                if (right.icon != 0) rightView.setLeftIcon(right.icon)
                menuRow.appendEntry().setAction(right.action(menuFrame)).setView(rightView)
            }
        }
    }
}
