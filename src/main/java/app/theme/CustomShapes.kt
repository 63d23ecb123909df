package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every shape defaults to zero corner size, so corners are square. button, buttonBig and the fields
 * after cornerInput accept any Shape; the others must be RoundedCornerShape.
 */
data class CustomShapes(
    val button: Shape = RoundedCornerShape(ZeroCornerSize),
    val buttonBig: Shape = RoundedCornerShape(ZeroCornerSize),
    val image: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val sheet: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val cornerM: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val cornerL: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val cornerXL: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val cornerInput: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val card: Shape = RoundedCornerShape(ZeroCornerSize),
    val medium: Shape = RoundedCornerShape(ZeroCornerSize),
    val input: Shape = RoundedCornerShape(ZeroCornerSize),
    val cornerShape: Shape = RoundedCornerShape(ZeroCornerSize),
    val bottomSheet: Shape = RoundedCornerShape(ZeroCornerSize),
    val shapeLarge: Shape = RoundedCornerShape(ZeroCornerSize),
    val dialog: Shape = RoundedCornerShape(ZeroCornerSize),
    val dialogShape: Shape = RoundedCornerShape(ZeroCornerSize),
    val avatar: Shape = RoundedCornerShape(ZeroCornerSize),
    val customShape1: Shape = RoundedCornerShape(ZeroCornerSize),
    val customShape2: Shape = RoundedCornerShape(ZeroCornerSize),
    val customShape3: Shape = RoundedCornerShape(ZeroCornerSize),
    val headerShape: Shape = RoundedCornerShape(ZeroCornerSize),
    val plate: Shape = RoundedCornerShape(ZeroCornerSize)
) {
    companion object {
        /** The shapes provided by the nearest theme. */
        val current: CustomShapes
            @Composable
            get() = AppThemes.shapes.current
    }
}

/** The corner radius of the drop shadows under a floating input capsule (a 52 dp high row). */
val ShadowCornerRadius: Dp = 26.dp
