/*
 * Draws a coral-backed box and a text label inside an enclosing ConstraintLayout. The box sits 16
 * dp in from the start edge and is centred vertically. The label is placed directly below the box.
 * The label's font size and line height come from dp values converted through the current density.
 */
package app.vip2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import mint.dating.R

/**
 * As an extension on ConstraintLayoutScope, it can only be called from within a ConstraintLayout
 * content block.
 */
@Suppress("FunctionName")
@Composable
fun ConstraintLayoutScope.VipBadgeContent(
    label: String,
) {
    // createRefs returns fresh references, and destructuring takes two of them: one for the box
    // and one for the label.
    val (contentRef, titleRef) = createRefs()

    Box(
        modifier = Modifier
            .constrainAs(contentRef) {
                start.linkTo(parent.start, margin = 16.dp)
                // centerVerticallyTo links both the top and bottom to the parent, so the box sits
                // at mid-height.
                centerVerticallyTo(parent)
            }
            .background(color = colorResource(R.color.vip_coral_primary))
    )

    // Sizes are given in dp and converted, so they do not follow the user's font scale
    val textStyle = TextStyle(
        color = colorResource(R.color.vip_text_color).copy(alpha = 0.9f),
        fontSize = with(LocalDensity.current) { 14.dp.toSp() },
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.Default,
        letterSpacing = 0.sp,
        lineHeight = with(LocalDensity.current) { 20.dp.toSp() }
    )

    val textModifier = Modifier.constrainAs(titleRef) {
        // The label starts where the box starts, so it also lands 16 dp from the parent's start
        // edge.
        top.linkTo(contentRef.bottom)
        start.linkTo(contentRef.start)
    }

    Text(
        modifier = textModifier,
        text = label,
        style = textStyle
    )
}
