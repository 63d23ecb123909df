/*
 * Draws the action button's label from the state's btnOk, or an empty string when it is null, as
 * centred 18sp text in the vip_white color resource.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R

@Composable
fun RowScope.ButtonText(state: DialogErrorScreenState) {
    // The RowScope receiver means this can only be called inside a Row-scoped lambda, such as the
    // Button content in VipErrorDialog.
    Text(
        text = state.btnOk ?: "",
        style = TextStyle(
            color = colorResource(id = R.color.vip_white),
            fontSize = 18.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 21.09.sp
        ),
        textAlign = TextAlign.Center
    )
}
