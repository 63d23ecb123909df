/*
 * Renders secondary text at 24 sp in the secondary text color.
 */
package app.registration.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import mint.dating.R

@Composable
fun SecondaryText(
    text: String
) {
    Text(
        text = text,
        modifier = Modifier.alpha(0.75f),
        color = colorResource(R.color.tabor_base_secondary_text_color),
        fontSize = 24.sp,
        fontWeight = w3.o_2.j
    )
}
