package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.ui.graphics.Shape

/**
 * Every shape defaults to zero corner size, so corners are square. button and buttonBig accept any
 * Shape; the other fields must be RoundedCornerShape.
 */
data class CustomShapes(
    val button: Shape = RoundedCornerShape(ZeroCornerSize),
    val buttonBig: Shape = RoundedCornerShape(ZeroCornerSize),
    val image: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val sheet: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val cornerM: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val cornerL: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val cornerXL: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize),
    val cornerInput: RoundedCornerShape = RoundedCornerShape(ZeroCornerSize)
)
