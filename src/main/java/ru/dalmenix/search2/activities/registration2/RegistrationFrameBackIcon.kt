/*
 * Shows the back arrow drawable as an icon; its content description is null, so accessibility
 * services read it as decorative.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.dalmenix.search.R

@Composable
private fun RegistrationFrameBackIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_back_new),
        contentDescription = null
    )
}
