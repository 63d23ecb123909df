/*
 * Draws one pager page as a full-size photo, scaled to fit inside its bounds, taken from the image
 * list of the given image state.
 */
package app.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.photo.AsyncPhoto

class PagerItemContent(private val imageState: SupportViewModel.ImageState) {
  @Composable
  operator fun invoke(scope: PagerScope, page: Int) {
        // The page number indexes images directly, so a page count above images.size throws
        // IndexOutOfBoundsException.
        AsyncPhoto(imageState.images[page].url, Modifier.fillMaxSize(), null, false, null, false, ContentScale.Fit)
      }
}
