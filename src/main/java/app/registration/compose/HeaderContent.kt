/*
 * Fills the space the caller gives it and centres a 36 dp circular progress indicator tinted with
 * the primary base colour, as a loading placeholder.
 */
package app.registration.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import mint.dating.R

/**
 * Индикатор загрузки по центру экрана.
 */
@Composable
internal fun HeaderContent() {
    // fillMaxSize and Alignment.Center centre the indicator within the parent's bounds, which is
    // the whole screen only when the parent fills it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = colorResource(R.color.base_color_primary),
        )
    }
}
