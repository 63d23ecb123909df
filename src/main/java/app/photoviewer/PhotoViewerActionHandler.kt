/*
 * Packs three unrelated two-argument callbacks into one Function2 type, and callers choose one
 * through variant. The callbacks are a pager-page equality check, an empty composable body and a
 * restart callback. Each branch casts its arguments without checking, so wrong argument types
 * throw ClassCastException.
 */
package app.photoviewer

import colortheme.UserPreviewCards
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer

// 0 — сравнение двух состояний по id; 1 — пустое composable-содержимое; иначе — перезапуск UserPreviewCards
class PhotoViewerActionHandler(marker: Byte, @JvmField val variant: Int) : Function2<Any?, Any?, Any?> {

    /**
     * This constructor always picks the restart branch, and its Int argument is ignored.
     */
    constructor(unused: Int) : this(0, 2)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            0 -> {
                val old = first as PhotoViewerScreen.PageState
                val new = second as PhotoViewerScreen.PageState
                old.item.id == new.item.id
            }
            1 -> {
                val composer = first as Composer
                val changed = second as Int
                // The first argument is false only when the low two flag bits equal 2, which
                // allows skipping.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val composer = first as Composer
                UserPreviewCards(updateChangedFlags(1), composer)
                Unit
            }
        }
    }
}
