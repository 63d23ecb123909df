/*
 * Holds one composable lambda that draws TaborFooter across the full available width.
 */
package ru.dalmenix.search2.activities.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.dalmenix.search2.core_ui.components.TaborFooter

internal object RegistrationReceiveCallFragmentLambda {
    val footer: @Composable () -> Unit = {
        TaborFooter(Modifier.fillMaxWidth())
    }
}
