package app.profile.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.vo.ProfileVO
import app.theme.AppThemes
import com.google.android.gms.internal.measurement.za_2
import ru.dalmenix.structures.CountryMap

@Composable
fun CountryFlag(
    data: ProfileVO,
    isCompact: Boolean = false,
    visible: Boolean = true,
    textColor: Color = Color.Unspecified
) {
    val country = data.country
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (visible) {
            // Keyed on the ordinal, so the lookup reruns only when the country changes. A null
            // CountryMap instance or an unmapped country gives no icon.
            val iconRes = remember(country.ordinal) {
                CountryMap.instance()?.drawableByCountry(country)
            }
            // Without a drawable, both the flag and the spacing call are skipped and only the city
            // shows.
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(if (isCompact) 14.dp else 16.dp)
                )
                za_2.b(Modifier, if (isCompact) 4 else 6, currentComposer)
            }
        }
        // The city stays on one line and is cut with an ellipsis.
        Text(
            text = data.city,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = AppThemes.textStyle(LocalTextStyle.current)
        )
    }
}
