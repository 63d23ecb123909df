package ru.dalmenix.search2.activities.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R

/**
 * The error line under the gender choice while the stored gender is chosen: the
 * settings_change_gender_error text at 12sp, 16dp in from the sides (as app.settings.GenderErrorContent draws it).
 */
@Composable
internal fun TinyErrorBox() {
    Text(
        text = stringResource(R.string.settings_change_gender_error),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = colorResource(R.color.tabor_base_text_color),
        fontSize = 12.sp,
    )
}
