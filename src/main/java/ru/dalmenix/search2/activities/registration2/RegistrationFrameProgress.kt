/*
 * Shows a circular loading spinner in the primary color, centered in its area; being an
 * AnimatedVisibilityScope extension, it can be called only where that scope is the receiver.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R

@Composable
private fun AnimatedVisibilityScope.RegistrationFrameProgress() {
    // The box takes all the space it is given and centers its content, so the 36 dp spinner sits
    // in the middle of the caller's area.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is passed, so the indicator spins indefinitely; round caps give the
        // moving arc soft ends.
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = colorResource(R.color.base_color_primary),
            strokeWidth = 5.dp,
            strokeCap = StrokeCap.Round
        )
    }
}
