/*
 * Shows a fixed 24dp error drawable with a null content description, so accessibility services
 * treat it as decorative; the caller's modifier is applied before the size.
 */
package app.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import mint.dating.R

@Composable
fun ErrorIcon(modifier: Modifier = Modifier) = Image(
    painter = painterResource(R.drawable.icn_sm_error_red),
    contentDescription = null,
    modifier = modifier.size(24.dp)
)
