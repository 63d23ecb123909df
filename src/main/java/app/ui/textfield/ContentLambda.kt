/*
 * Renders a list of options that report the picked item through a callback, either inline or
 * grouped inside a card.
 */
package app.ui.textfield

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.structures.IdNameData

/**
 * Mode 0 emits one clickable option per value; any other mode wraps
 * the options in a full-width card.
 */
class ContentLambda(
  private val values: List<IdNameData>,
  private val onFieldChanged: (IdNameData) -> Unit,
  private val mode: Int,
) {
  @OptIn(ExperimentalLayoutApi::class)
  @Composable
  operator fun invoke(scope: Any?) {
    when (mode) {
      0 -> for (data in values) {
        ClickableOption(data.name) { onFieldChanged(data) }
      }
      else -> Card(modifier = Modifier.fillMaxWidth(), elevation = 8.dp) {
        // The card content reuses this class in mode 0, so the options are laid out as a flowing
        // row inside the card; the scope argument is never read.
        FlowRow { ContentLambda(values, onFieldChanged, 0)(this) }
      }
    }
  }
}
