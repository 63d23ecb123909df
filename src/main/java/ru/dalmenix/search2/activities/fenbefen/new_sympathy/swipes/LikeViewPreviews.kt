/*
 * Shows LikeView at half scale inside MainTheme and PreviewColumn for the Compose preview, with
 * the content kept in a private lambda.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.tooling.preview.Preview
import ru.dalmenix.search2.activities.chat.ui.PreviewColumn
import ru.dalmenix.search2.core_ui.theme.MainTheme

object LikeViewPreviews {
    private val likeViewContent: @Composable ColumnScope.() -> Unit = {
        LikeView(modifier = Modifier.scale(.5f))
    }

    @Composable
    @Preview
    fun likeViewPreview() {
        MainTheme {
            PreviewColumn(likeViewContent)
        }
    }
}
