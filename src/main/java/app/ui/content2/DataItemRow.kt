/*
 * Draws a fixed-height row with a medium-size profile header on the left, optionally using the
 * given painter as its icon. The title takes the remaining width on the right. The header, a 12dp
 * gap and the title box sit side by side in one Row.
 */
package app.ui.content2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vo.ItemRecord
import app.vo.ProfileVO
import app.profile.view.profileHeader

@Composable
fun DataItemContent(data: ProfileVO, title: String,
                    compose : Boolean = false,
                    painter: Painter? = null) {
    // requiredHeight forces 112dp regardless of the parent's constraints. The padding calls come
    // after it, so the 12dp sides and the 10dp top are taken from inside those 112dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(112.dp)
            .padding(horizontal = 12.dp)
            .padding(top = 10.dp)
    ) {
        profileHeader(data, ItemRecord.MEDIUM, icon = painter)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title box all the width left after the header and spacer.
        // fillMaxHeight makes the box as tall as the row.
        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
            // Text sizes are given in dp so they ignore the user's font scale.
            CompositionLocalProvider(
                LocalTextStyle provides TextStyle(
                    fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.15.sp,
                    lineHeight = with(LocalDensity.current) { 22.dp.toSp() }
                )
            ) {
                // No style is passed, so Text uses the LocalTextStyle provided just above.
                Text(text = title)
            }
        }
    }
}
