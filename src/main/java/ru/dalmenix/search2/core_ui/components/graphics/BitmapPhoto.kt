/*
 * Shows a photo from an already decoded bitmap, or a loading state while the bitmap is still null.
 * Both sit in a box filled with the theme's placeholder color, and the caller's modifier sets the
 * size that both layers fill.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import ru.dalmenix.search2.core_ui.theme.MainTheme

@Composable
fun BitmapPhoto(
    bitmap: ImageBitmap?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    Box(
        modifier = modifier.background(MainTheme.colors.placeholderBg),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the bitmap to cover the whole box and cuts off the overflow, so any aspect
        // ratio fills the frame.
        if (bitmap != null) {
            Image(
                bitmap = bitmap,
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Declared after the image so it is drawn on top; it always stays in composition and only
        // its visible flag follows whether the bitmap is null.
        LoadingSquare(
            visible = bitmap == null,
            modifier = Modifier.matchParentSize()
        )
    }
}
