/*
 * Shows the gender-selection error text from string resources with zero start padding; as an
 * AnimatedVisibilityScope extension it can be called only where that scope is the receiver.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R

@Composable
private fun AnimatedVisibilityScope.RegistrationSexStepErrorText() {
    ErrorText(
        modifier = Modifier.padding(start = 0.dp),
        text = stringResource(R.string.fragment_registration_2_select_gender)
    )
}
