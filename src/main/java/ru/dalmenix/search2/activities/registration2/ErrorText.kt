/*
 * Shows one line of error text at 14 sp, colored from the error-text color resource, with size and
 * placement left to the caller's modifier.
 */
package ru.dalmenix.search2.activities.registration2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R

@Composable
fun ErrorText(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.tabor_base_error_text_color),
        fontSize = 14.sp
    )
}
