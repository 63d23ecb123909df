/*
 * Lays out the captcha image and a refresh button inside a constraint layout scope. On each
 * composition it writes the shared state and clears the scope's references first, so the two
 * references it creates are the same ones every time. It then pins the image to the parent and
 * places the button against the image.
 */
package captcha

import android.graphics.Bitmap
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import mint.dating.R

class CaptchaContent(private val state: MutableState<Unit>, private val constraintState: ConstraintLayoutScope, private val onCancel: () -> Unit, private val bitmap: Bitmap?, private val onRefresh: () -> Unit) {
    @Composable
    operator fun invoke() {
        state.value = Unit
        // Without this reset, each recomposition would create new references instead of reusing
        // the existing two.
        constraintState.reset()
        val createRef = constraintState.createRef()
        val createRef2 = constraintState.createRef()
        // Linking all four edges to the parent centers the image in the layout. A null bitmap
        // gives the placeholder instead.
        AvatarImage(with(constraintState) {
            Modifier.constrainAs(createRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        }, bitmap)
        // Refresh button sits at the end of the image, vertically centered on it
        IconButton(
            onClick = { onRefresh() },
            modifier = with(constraintState) {
                // These links use the image's edges, so the button follows the image when the
                // image changes size.
                Modifier.constrainAs(createRef2) {
                    start.linkTo(createRef.end)
                    top.linkTo(createRef.top)
                    bottom.linkTo(createRef.bottom)
                }
            }.padding(start = 0.dp),
            content = { Icon(painterResource(R.drawable.ic_refresh), null, tint = colorResource(R.color.tabor_base_secondary_text_color)) }
        )
    }
}
