/*
 * Holds the plate body as a composable lambda that draws GradientBannerContent.
 */
package app.photos2

import androidx.compose.runtime.Composable

object PlateComposables {
    val PLATE_CONTENT: @Composable () -> Unit = {
        GradientBannerContent()
    }
}
