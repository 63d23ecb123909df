/*
 * Draws one of three Compose bodies from a single class, picking the body by the integer kind and
 * casting the captured object to the type that body needs. Each click handler is created inside
 * remember and keyed on the captured object, plus the row index for chips. The same handler
 * instance is therefore reused across recompositions until a key changes.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.composables.ActionInvoker
import app.ui.composables.ChipsConfig
import app.ui.composables.TextOptionRow
import mint.dating.R

/**
 * kind must match the runtime type of captured: 0 expects a SettingsFragment, 1 a ChipsConfig, and
 * any other value a Function0. A mismatch fails with ClassCastException at the cast.
 */
class ComposeLambdaWrapper(private val kind: Int, private val captured: Any) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val j0 = captured as SettingsFragment
                // The !! throws if hideProfileState holds no value yet, so this body must be
                // composed only after that state is set.
                val data = j0.viewModel.hideProfileState.value!!
                val isLoading = j0.viewModel.isLoading.value
                val onClick = remember(j0) { FragmentActionLambda(0, j0) }
                HideProfileContent(data, isLoading, onClick)
            }
            1 -> {
                val config = captured as ChipsConfig
                config.values.forEachIndexed { index, value ->
                    val selected = config.selectedIndexes.any { it == index }
                    val onClick = remember(config, index) { ActionInvoker(config, index) }
                    TextOptionRow(
                        value,
                        selected,
                        onClick
                    )
                }
            }
            else -> {
                val function = captured as Function0<*>
                Row {
                    // The 16dp spacer indents the clickable text from the row's start.
                    Spacer(Modifier.width(16.dp))
                    val onClick = remember(function) { FunctionActionLambda(1, function) }
                    Text(
                        text = stringResource(R.string.fragment_registration_2_phone_change_location),
                        modifier = Modifier.clickable(onClick = onClick),
                        color = colorResource(R.color.base_color_primary),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
