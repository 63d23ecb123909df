/*
 * Gives the blocked, not-found and removed profile screens one shared body. It centres a
 * ListItemContent with an icon, a title, rich text and one BRAND-styled button whose click goes
 * straight to the caller's onClick.
 */
package app.profile.menu

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.listitem.ButtonOptions
import app.listitem.ListItemContent
import app.location.ui.ButtonVariant

@Composable
internal fun EmptyState(
    @DrawableRes iconRes: Int,
    title: String,
    text: AnnotatedString,
    buttonLabel: String,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so a weight set by the parent Column sizes the whole box.
    // The 8dp side and 48dp bottom padding then shrink the area the content is centred in, which
    // puts it a little above the true middle.
    Box(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .padding(bottom = 48.dp),
        contentAlignment = Alignment.Center,
    ) {
        ListItemContent(
            icon = iconRes,
            title = title,
            text = text,
            button = ButtonOptions(
                label = buttonLabel,
                variant = ButtonVariant.BRAND,
            ),
            onButtonClick = onClick,
        )
    }
}
