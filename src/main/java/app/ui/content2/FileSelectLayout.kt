/*
 * Builds a clickable, full-width row for a profile, with a leading slot, a title above a subtitle
 * in the middle, and an optional trailing slot. Each slot is a composable lambda that receives the
 * same ProfileVO. The defaults draw a small profile header, the profile name and the country flag.
 * The middle column sets text styles through LocalTextStyle, so slot content that relies on the
 * default Text style picks them up.
 */
package app.ui.content2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vo.ProfileVO

@Composable
fun FileSelectContent(
    data: ProfileVO,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    onClick: () -> Unit,
    leading: @Composable (ProfileVO) -> Unit = { SmallButtonContent(data) },
    title: @Composable (ProfileVO) -> Unit = { Text(text = data.name) },
    subtitle: @Composable (ProfileVO) -> Unit = { DefaultButtonContent(data) },
    trailing: @Composable (RowScope.(ProfileVO) -> Unit)?
) {
    // Keyed on onClick, the wrapper lambda stays the same object across recompositions until
    // onClick changes.
    val clickAction = remember(onClick) { { onClick() } }
    Column(
        modifier = Modifier
            .clickable(onClick = clickAction)
            .fillMaxWidth()
            .padding(contentPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leading(data)
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives the text column whatever width the leading slot, the spacers and
            // the trailing slot leave.
            Column(modifier = Modifier.weight(1f)) {
                val titleStyle = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.15.sp,
                    lineHeight = 24.sp
                )
                CompositionLocalProvider(LocalTextStyle provides titleStyle) {
                    title(data)
                }
                Spacer(Modifier.height(5.dp))
                // Subtitle uses smaller, dimmed text.
                CompositionLocalProvider(
                    LocalTextStyle provides titleStyle.copy(fontSize = 16.sp),
                    LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f
                ) {
                    subtitle(data)
                }
            }
            // With no trailing lambda the second spacer is skipped, so the text column reaches the
            // row's end.
            if (trailing != null) {
                Spacer(Modifier.width(14.dp))
                // trailing is a RowScope extension, so it is called on this row's scope and can
                // use Row modifiers such as weight or align.
                trailing(this, data)
            }
        }
    }
}
