/*
 * Shows one dialog spec item inside a box with 32.dp padding. The item is built from two string
 * resources, a drawable and two text labels, each paired with a handler that does nothing.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.DrawableResources
import resources.StringResources
import ru.dalmenix.search2.presentation.ui.DialogVO

object ComposableSingletonsDialogs_v2Kt {
    // The dialog helper is called through its compiled form with explicit composer, changed and default flags.
    val lambda1: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(32.dp)) {
            // DialogVO takes its arguments by position. Its non-null values are the two resolved
            // strings, the icon resource, and then the two label-and-handler pairs. Every other
            // slot gets null, so inserting a value means matching DialogVO's declared order.
            Dialogs_v2Kt.DialogSpecItem(
                DialogSpec.Content(
                    DialogVO(
                        stringResource(StringResources.DIALOGS_DELETE_MORSE),
                        stringResource(StringResources.DIALOGS_DELETE_MORSE_REASON),
                        null,
                        null,
                        DrawableResources.DELETE_CIRCLE_IC_24,
                        null,
                        null,
                        "Удалить",
                        {},
                        "Потом",
                        {}
                    )
                ),
                null,
                currentComposer,
                8,
                2
            )
        }
    }
}
