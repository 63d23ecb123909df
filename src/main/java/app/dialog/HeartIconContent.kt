/*
 * Renders centered text in which the inline-content id "heart" is drawn as a filled heart icon.
 * The AnnotatedString must mark that spot with an inline-content annotation using the same "heart"
 * key. The placeholder reserves a 16 by 16 sp box that is vertically centered on the text line.
 * The Favorite vector is fitted into that box with no content description.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

private class HeartIconContent(
    private val text: AnnotatedString,
) {
    /**
     * Declared on ColumnScope, so it can only be called inside a Column's content.
     */
    @Composable
    fun ColumnScope.Content() = Text(
        text = text,
        textAlign = TextAlign.Center,
        inlineContent = mapOf(
            "heart" to InlineTextContent(
                placeholder = Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter),
                children = {
                    Image(
                        imageVector = Icons.Filled.Favorite,
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                },
            ),
        ),
    )
}
