/*
 * Shows the select-gender prompt in the shared error text style, with no start padding.
 */
package app.registration.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.ErrorText
import mint.dating.R

/**
 * The start padding is 0 dp here, while the phone error text uses 12 dp.
 */
@Composable
internal fun GenderLabel() = ErrorText(
    modifier = Modifier.padding(start = 0.dp),
    text = stringResource(R.string.fragment_registration_2_select_gender),
)
