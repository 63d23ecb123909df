package app.ui.res

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * String resources read in composition, by id.
 */
object StringResources {
    @Composable
    fun get(@StringRes id: Int): String = stringResource(id)
}
