/*
 * Builds a fixed column of sample buttons with hard-coded labels and click handlers that do
 * nothing. It shows primary buttons in several sizes and styles, then tonal, outlined, link and
 * picture buttons, with the same vertical spacer between each entry. The last row shares its
 * width: a weighted primary button sits next to two picture buttons, with fixed 10.dp gaps between
 * them. lambda1 is an empty row-scoped content block held beside lambda2.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.DimenResources
import resources.DrawableResources

object ComposableSingletonsButtons_m3Kt {
    // Empty button content.
    val lambda1: @Composable RowScope.() -> Unit = {}

    // Button helpers are called through their compiled form with explicit composer, changed and default flags.
    val lambda2: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(
                vertical = dimensionResource(DimenResources.SPACING_L),
                horizontal = dimensionResource(DimenResources.SPACING_XS)
            )
        ) {
            // Each helper call passes null for any parameter left at its default. The trailing
            // integers differ from call to call, so arguments must stay in the exact order
            // PrimaryButton declares.
            Buttons_m3Kt.PrimaryButton(null, "Primary long text", ButtonSize.S, null, false, false, null, null, null, {}, currentComposer, 805306800, 505)
            Spacer(Modifier.height(dimensionResource(DimenResources.SPACING_L)))
            // The danger and brand calls pass null for size and set a style instead. They match
            // apart from label and style, and they share the same trailing integers.
            Buttons_m3Kt.PrimaryButton(null, "Danger", null, ButtonStyle.DANGER, false, false, null, null, null, {}, currentComposer, 805309488, 501)
            Spacer(Modifier.height(dimensionResource(DimenResources.SPACING_L)))
            Buttons_m3Kt.PrimaryButton(null, "Brand", null, ButtonStyle.BRAND, false, false, null, null, null, {}, currentComposer, 805309488, 501)
            Spacer(Modifier.height(dimensionResource(DimenResources.SPACING_L)))
            // TonalButton takes one more boolean before the click handler than PrimaryButton and
            // OutlinedButton do, and one more trailing integer.
            Buttons_m3Kt.TonalButton(null, "Tonal primary", ButtonSize.XS, null, false, false, null, null, null, false, {}, currentComposer, 432, 6, 1017)
            Spacer(Modifier.height(dimensionResource(DimenResources.SPACING_L)))
            Buttons_m3Kt.OutlinedButton(null, "Tonal primary", ButtonSize.XS, null, false, false, null, null, null, {}, currentComposer, 805306800, 505)
            Spacer(Modifier.height(dimensionResource(DimenResources.SPACING_L)))
            Row {
                ButtonsKt.linkButton("Link button", null, false, null, false, false, {}, currentComposer, 1597446, 46)
                ButtonsKt.linkButton("DONE", null, false, null, true, true, {}, currentComposer, 1794054, 14)
            }
            Spacer(Modifier.height(dimensionResource(DimenResources.SPACING_L)))
            // This is the longest label in the column, shown at size XL.
            Buttons_m3Kt.PrimaryButton(null, "ТЕКСТ НА КНОПКЕ, Текст на кнопке, текст на кнопке", ButtonSize.XL, null, false, false, null, null, null, {}, currentComposer, 805503408, 473)
            Spacer(Modifier.height(dimensionResource(DimenResources.SPACING_L)))
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight is reachable here because the call sits inside the Row scope. It is the
                // only weighted child, so it takes all the width left after the two picture
                // buttons and the two 10.dp spacers.
                Buttons_m3Kt.PrimaryButton(Modifier.weight(1f), "Button", null, null, false, false, null, null, null, {}, currentComposer, 805306416, 508)
                Spacer(Modifier.width(10.dp))
                Buttons_m3Kt.picButton(painterResource(DrawableResources.PIC_BUTTON_ICON), null, null, null, false, false, {}, currentComposer, 1572872, 62)
                Spacer(Modifier.width(10.dp))
                // This call differs from the first picture button only in its icon, the BRAND
                // style and its trailing integers.
                Buttons_m3Kt.picButton(painterResource(DrawableResources.BRAND_PIC_BUTTON_ICON), null, null, ButtonStyle.BRAND, false, false, {}, currentComposer, 1575944, 54)
            }
        }
    }
}
