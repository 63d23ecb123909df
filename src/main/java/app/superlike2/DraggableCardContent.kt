/*
 * Shows ProfileImage for the profile, passing the Dp's raw number, the shape and an empty lambda.
 */
package app.superlike2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.profile.view.ProfileImage
import app.vo.ProfileVO

@Composable
fun DraggableCardContent(
    cardStyle: ProfileVO,
    size: Dp,
    shape: r0.f_2
) {
    ProfileImage(cardStyle, size.value, shape, {})
}
