/*
 * Shows a card with the impressions-per-day label, the currently chosen value as text, and a
 * VariantSelector beneath them. The shown text lives in local state that mirrors item and is also
 * set directly from the selector. A new pick therefore appears before the caller passes back an
 * updated item.
 */
package profile.day.configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.velsavik.ui.VelsaVikCard
import app.velsavik.ui.VariantSelector
import app.theme.AppThemes
import androidx.compose.foundation.layout.Spacer as Divider
import mint.dating.R
import ru.dalmenix.structures.IdNameData

@Composable
internal fun ImpressionsPerDay(
    item: IdNameData?,
    variants: List<IdNameData>,
    onChange: (IdNameData) -> Unit,
) {
    // A missing item shows "0". remember keeps only the first value, so the LaunchedEffect below
    // copies item's name again whenever a different item arrives from the caller.
    val name = remember { mutableStateOf(item?.name ?: "0") }
    LaunchedEffect(item) {
        name.value = item?.name ?: "0"
    }
    VelsaVikCard(
        padding = PaddingValues(top = 16.dp, bottom = 4.dp),
    ) {
        val labelStyle = AppThemes.shapeMedium.current.text16

        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,) {
            Text(
                text = stringResource(R.string.profile_day_configuration_nums_impressions_per_day),
                modifier = Modifier.weight(1f),
                style = labelStyle
            )
            Text(
                text = name.value,
                style = AppThemes.shapeMedium.current.text16M
            )
        }
        Divider(modifier = Modifier.height(16.dp))
        // The selector is still driven by item, not by the local text. A pick updates the text
        // first and then reports the variant through onChange.
        VariantSelector(
            value = item,
            variants = variants,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            onVariantChange = {variant ->
                name.value = variant.name
                onChange.invoke(variant)
            }
        )
    }

}
