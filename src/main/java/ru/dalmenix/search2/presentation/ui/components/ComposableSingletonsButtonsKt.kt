/*
 * Holds one fixed composable that places two link buttons side by side in a padded column. Their
 * labels are hard-coded and their click handlers do nothing.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import resources.DimenResources

object ComposableSingletonsButtonsKt {
    // Button helpers are called through their compiled form with explicit composer, changed and default flags.
    val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(
                vertical = dimensionResource(DimenResources.SPACING_L),
                horizontal = dimensionResource(DimenResources.SPACING_XS)
            )
        ) {
            Row {
                // Both calls pass every argument by position, so values must stay in the order
                // linkButton declares its parameters. The second call differs only in its label,
                // in the last two booleans and in its trailing integer pair.
                ButtonsKt.linkButton("Link button", null, false, null, false, false, {}, currentComposer, 1597446, 46)
                ButtonsKt.linkButton("DONE", null, false, null, true, true, {}, currentComposer, 1794054, 14)
            }
        }
    }
}
