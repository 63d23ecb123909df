/*
 * Shows a fixed red error icon at 24 dp with no content description, so accessibility services
 * skip it; callers only place it through the modifier.
 */
package ru.dalmenix.search2.activities.chat.ui.atoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R

@Composable
fun ErrorIndicator(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.icn_sm_error_red),
        contentDescription = null,
        modifier = Modifier
            .then(modifier)
            .size(24.dp),
    )
}
