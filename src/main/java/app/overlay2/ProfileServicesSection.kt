/*
 * Shows the profile-of-the-day empty content centred in a full-height scrolling area, with nothing
 * below it, and forwards both click callbacks.
 */
package app.overlay2

import androidx.compose.runtime.Composable

@Composable
internal fun ProfileServicesSection(
    onOpenVelsaVik: () -> Unit,
    onOpenProfileUp: () -> Unit,
) {
    EmptyListColumn(
        bottom = {
            ProfileOfTheDayEmptyContent(
                onOpenVelsaVik = onOpenVelsaVik,
                onOpenProfileUp = onOpenProfileUp,
            )
        },
    )
}
