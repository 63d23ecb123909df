/*
 * Renders a fixed 92dp-high promotional row for a profile: a profile header, a 16dp gap, then a
 * text column that takes the remaining width. When the profile id is 0L, it emits an empty box of
 * the same height instead, so the surrounding layout keeps its space either way. The bold text
 * style is both provided through LocalTextStyle and passed directly to TextSectionLambda.
 */
package app.ui.content2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer as Divider
import app.profile.view.profileHeader
import app.vo.ItemRecord
import app.vo.ProfileVO

@Composable
fun PromoBanner(data: ProfileVO) {
    // An id of 0L yields only a blank 92dp placeholder, and the early return keeps the header and
    // text from being composed.
    if (data.id == 0L) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(92.dp),
        )
        return
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(92.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        profileHeader(data, ItemRecord.PROMO, false, null)
        // Divider is Spacer imported under another name, so this adds a 16dp horizontal gap, not a
        // drawn line.
        Divider(Modifier.width(16.dp))
        // weight(1f) gives this column all the row width left after the header and the gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.15.em,
                lineHeight = 24.sp,
            )
            CompositionLocalProvider(LocalTextStyle provides style) {
                TextSectionLambda(style, data)
            }
        }
    }
}
