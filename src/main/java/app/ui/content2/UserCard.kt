/*
 * Lays out a profile card: a row holding a small profile header, a gap, a weighted text column and
 * optional trailing content, followed by an optional caption below the row. Compact mode narrows
 * the gap and shrinks both font sizes. Guest mode shows a single localized string instead of the
 * two text panels, and passes the same flag to profileHeader. The panels read their style from
 * LocalTextStyle; the secondary panel gets a smaller font and lower content alpha.
 */
package app.ui.content2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer as Divider
import app.profile.view.profileHeader
import app.vo.ItemRecord
import app.vo.ProfileVO
import app.theme.AppThemes
import app.profile.view.CaptionText
import mint.dating.R

@Composable
fun UserCard(
    data: ProfileVO,
    caption: String? = null,
    coloredCaption: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(vertical = 8.dp, horizontal = 12.dp),
    compact: Boolean = false,
    guest: Boolean = false,
    content: (@Composable RowScope.() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            profileHeader(data, ItemRecord.SMALL, guest, null)
            // Divider is an alias for Spacer, so this is only a horizontal gap: 10dp when compact,
            // 12dp otherwise.
            Divider(Modifier.width(if (compact) 10.dp else 12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With compact=true the title is 16sp and the subtitle 14sp; otherwise they are
                // 18sp and 16sp. The 24sp line height below stays the same in both cases.
                val (titleSize, subtitleSize) = if (compact) 16.sp to 14.sp else 18.sp to 16.sp
                val style = TextStyle(
                    fontSize = titleSize,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.15.em,
                    lineHeight = 24.sp,
                )
                if (guest) {
                    // For guests this text is the whole column, so neither PanelLambda nor
                    // FlaggedPanelLambda is composed.
                    Text(stringResource(R.string.guest_invisible), style = style)
                } else {
                    CompositionLocalProvider(LocalTextStyle provides style) {
                        PanelLambda(data)
                    }
                    // Adds 5dp of vertical space between the title panel and the secondary panel.
                    Divider(Modifier.height(5.dp))
                    // Secondary line: smaller text, dimmed through the content alpha
                    CompositionLocalProvider(
                        LocalTextStyle provides style.copy(fontSize = subtitleSize),
                        LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f,
                    ) {
                        FlaggedPanelLambda(data, compact)
                    }
                }
            }
            // Runs in the Row's scope, so any supplied content is placed after the weighted text
            // column at the row's end. A null lambda adds nothing.
            content?.invoke(this)
        }
        // A null, empty or whitespace-only caption is skipped, together with its 8dp gap.
        if (caption != null && !caption.isBlank()) {
            Divider(Modifier.height(8.dp))
            // coloredCaption selects the current theme's accent color; otherwise null is passed to
            // CaptionText as the color.
            val color = if (coloredCaption) {
                AppThemes.appTheme.current.accent
            } else {
                null
            }
            CaptionText(
                text = caption,
                color = color,
            )
        }
    }
}
