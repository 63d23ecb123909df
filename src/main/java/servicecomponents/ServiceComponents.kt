package servicecomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import kotlin.math.roundToInt

/**
 * The line of an active service: the text with each listed part in bold, an optional icon before
 * it and the date below it.
 */
@Composable
fun ServiceConnectedInfo(
    text: String,
    boldParts: List<String>,
    iconRes: Int?,
    dateText: String,
) {
    val annotated = buildAnnotatedString {
        append(text)
        for (part in boldParts) {
            val start = text.indexOf(part)
            if (start >= 0) {
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + part.length)
            }
        }
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16),
        backgroundColor = LocalAppColors.current.cardBackground,
        elevation = 0.dp,
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (iconRes != null) {
                Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(40.dp))
            }
            Column(modifier = Modifier.padding(start = if (iconRes != null) 12.dp else 0.dp)) {
                Text(annotated, style = LocalAppTypography.current.body)
                Text(dateText, style = LocalAppTypography.current.body, color = LocalAppColors.current.textSecondary)
            }
        }
    }
}

/**
 * The picture and text of a service that is not active. A title resource of 0 and a null
 * subtitle leave those lines out.
 */
@Composable
fun ServiceDescription(
    imageRes: Int,
    titleRes: Int,
    subtitle: String?,
    description: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(imageRes), contentDescription = null, modifier = Modifier.size(120.dp))
        if (titleRes != 0) {
            Text(stringResource(titleRes), style = LocalAppTypography.current.title)
        }
        if (subtitle != null) {
            Text(subtitle, style = LocalAppTypography.current.body)
        }
        Text(description, style = LocalAppTypography.current.body)
    }
}

/**
 * A slider over the purchase variants. Moving it reports each index through onIndexChanging;
 * letting go reports the chosen one through onVariantSelected. With fewer than two variants the
 * slider has nothing to move between and stays at index 0.
 */
@Composable
fun ColumnScope.ServiceVariantSelector(
    title: String,
    valueText: String,
    selectedIndex: Int,
    count: Int,
    onVariantSelected: (Int) -> Unit,
    onIndexChanging: (Int) -> Unit,
    enabled: Boolean = true,
) {
    val maxIndex = (count - 1).coerceAtLeast(0)
    val index = selectedIndex.coerceIn(0, maxIndex)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Text(title, style = LocalAppTypography.current.body, modifier = Modifier.weight(1f))
        Text(valueText, style = LocalAppTypography.current.body)
    }
    Slider(
        value = index.toFloat(),
        onValueChange = { onIndexChanging(it.roundToInt().coerceIn(0, maxIndex)) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        enabled = enabled && count > 1,
        valueRange = 0f..maxIndex.coerceAtLeast(1).toFloat(),
        steps = (count - 2).coerceAtLeast(0),
        onValueChangeFinished = { onVariantSelected(index) },
    )
}
