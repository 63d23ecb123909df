/*
 * Renders LikeButton inside MainTheme and PreviewColumn for the Compose preview, passing the
 * content lambda held in a private property.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.dalmenix.search2.activities.chat.ui.PreviewColumn
import ru.dalmenix.search2.core_ui.theme.MainTheme

object LikeButtonPreviews {
    /**
     * The preview shows one fixed state, built from a bare Modifier, false and an empty lambda.
     */
    private val likeButtonContent: @Composable ColumnScope.() -> Unit = {
        LikeButton(Modifier, false, {})
    }

    @Composable
    @Preview
    fun likeButtonPreview() {
        MainTheme {
            PreviewColumn(likeButtonContent)
        }
    }
}
