/*
 * Paints a box that fills its parent with the color resource passed in, with its corners rounded
 * by 3 dp.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
private fun RegistrationFrameColorBox(
    colorRes: Int
) {
    // Clip comes before background, so the color is painted inside the rounded shape; in the
    // reverse order the corners would stay square.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(3.dp))
            .background(colorResource(colorRes))
    )
}
