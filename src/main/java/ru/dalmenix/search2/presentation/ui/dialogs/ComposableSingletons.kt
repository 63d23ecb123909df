package ru.dalmenix.search2.presentation.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.DrawableResources

/**
 * Composable lambdas shared by the money info dialog.
 */
internal object ComposableSingletons {
    // Small icon drawn for each entry; the passed text is not used.
    val moneyInfoLambda: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(DrawableResources.moneyInfoIcon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}
