/*
 * Lays out caller-supplied row content at least as large as a standard button, padded by
 * contentPadding, placed from the start and centered vertically; invoking the instance like a
 * composable draws it.
 */
package app.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ButtonDefaults

class RatingBarContent(
    private val contentPadding: PaddingValues,
    private val content: @Composable RowScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        // defaultMinSize comes before padding, so the button minimum applies to the padded outer
        // box and the content area is smaller by the padding.
        Row(
            modifier = Modifier
                .defaultMinSize(
                    ButtonDefaults.MinWidth,
                    ButtonDefaults.MinHeight
                )
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}
