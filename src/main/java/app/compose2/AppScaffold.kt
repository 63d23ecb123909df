/*
 * Draws a compose screen's top bar from a title, a back callback and a list of ToolBarAction, plus
 * two shared helpers. Both the back button and each action are WordIconButtons. A WordIconButton
 * is IconWord with a click handler added, and IconWord draws the icon with its word under it. The
 * bar is a Box with the title at full width and the buttons aligned over it at either end.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
        // The title is centred on the whole bar, not on the space between the buttons. The 56dp
        // padding on each side keeps short titles clear of the back button.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 56.dp),
            color = colors.toolbarTitle,
            style = LocalAppTypography.current.toolbarTitle,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The back button is composed after the title, so it lies above the title's padding and
        // receives the taps there.
        WordIconButton(
            painterResource(R.drawable.ic_back),
            stringResource(R.string.conversation_activity_back_to_actions),
            colors.toolbarIcon,
            onBackClick,
            Modifier.align(Alignment.CenterStart),
        )
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
            // Actions keep list order from left to right. An action without a word resource shows
            // an empty label, and one without a tint uses the toolbar icon colour.
            actions.forEach { action ->
                WordIconButton(
                    painterResource(action.drawable),
                    action.word?.let { stringResource(it) }.orEmpty(),
                    action.tintColor ?: colors.toolbarIcon,
                    action.func,
                )
            }
        }
    }
}

/** An icon button that shows its word under the icon. */
@Composable
fun WordIconButton(painter: Painter, word: String, tint: Color, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // clickable is appended after the caller's modifier, so modifiers such as align apply outside
    // the tap area. A disabled button stays visible but ignores taps and keeps its tint.
    IconWord(painter, word, tint, modifier.clickable(enabled = enabled, role = Role.Button, onClick = onClick))
}

/** An icon with its word under it. */
@Composable
fun IconWord(painter: Painter, word: String, tint: Color, modifier: Modifier = Modifier) {
    // The caller's modifier, clickable included, comes before widthIn and padding, so the padding
    // lies inside the tap area. The 72dp cap makes long words wrap.
    Column(
        modifier = modifier
            .widthIn(max = 72.dp)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description of its own; the visible word below carries the
        // label.
        Icon(painter, contentDescription = null, tint = tint)
        // The word is 10sp, uses the same tint as the icon, and is cut with an ellipsis after two
        // lines.
        Text(word, color = tint, fontSize = 10.sp, lineHeight = 12.sp, textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}
