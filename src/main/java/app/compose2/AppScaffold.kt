package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.application.ToolBarAction
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import mint.dating.R

/**
 * Top bar of a compose screen: back button, centred one-line title and the action icons at the
 * end. An action's tint, when set, replaces the toolbar icon colour.
 */
@Composable
fun AppScaffold(
    title: String,
    onBackClick: () -> Unit,
    actions: List<ToolBarAction> = emptyList(),
) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colors.toolbarBackground),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 56.dp),
            color = colors.toolbarTitle,
            style = LocalAppTypography.current.toolbarTitle,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        IconButton(onClick = onBackClick, modifier = Modifier.align(Alignment.CenterStart)) {
            Icon(painter = painterResource(R.drawable.ic_back), contentDescription = null, tint = colors.toolbarIcon)
        }
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
            actions.forEach { action ->
                IconButton(onClick = action.func) {
                    Icon(
                        painter = painterResource(action.drawable),
                        contentDescription = null,
                        tint = action.tintColor ?: colors.toolbarIcon,
                    )
                }
            }
        }
    }
}
