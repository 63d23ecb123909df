/*
 * Renders a heading at 34 sp in the primary text color, with the line height equal to the font
 * size.
 */
package app.registration.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import mint.dating.R

@Composable
fun TitleText(
    text: String
) {
    Text(
        text = text,
        color = colorResource(R.color.tabor_base_primary_text_color),
        fontSize = 34.sp,
        fontWeight = w3.o_2.l,
        lineHeight = 34.sp
    )
}
