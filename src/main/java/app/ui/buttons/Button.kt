/*
 * Draws an icon-only circular button: a transparent Material Surface handles the click and the
 * enabled state, and the icon inside it is sized to iconSize.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun Button(
	iconRes: Int,
	contentDescription: String,
	iconSize: Dp,
	enabled: Boolean,
	onClick: () -> Unit,
	) {
	// The clickable Surface overload is experimental in Material, which is why the function opts
	// in; CircleShape limits its click feedback to a circle.
	Surface(
		onClick = onClick,
		enabled = enabled,
		shape = CircleShape,
		color = Color.Transparent,
	) {
		Icon(
			painter = painterResource(iconRes),
			contentDescription = contentDescription,
			modifier = Modifier.size(iconSize),
		)
	}
}
