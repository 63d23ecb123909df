/*
 * Shows a profile's city on one line, optionally preceded by a flag icon looked up from the
 * profile's country. The icon and its trailing spacer appear only when visible is true and the
 * lookup yields a resource. The city text is always drawn. isCompact shrinks the icon from 16dp to
 * 14dp and the gap from 6dp to 4dp.
 */
package app.profile.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.vo.ProfileVO
import app.theme.AppThemes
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
        // When visible is false the remember call below leaves the composition, so its cached
        // result is dropped and the lookup runs again once visible turns true.
        if (visible) {
            // Keyed on the ordinal, so the lookup reruns only when the country changes. A null
            // CountryMap instance gives no icon; an unmapped country gets CountryMap's fallback icon.
            val iconRes = remember(country.ordinal) {
                // The app's country value is converted by id into the library's Country enum
                // before the lookup.
                CountryMap.instance()?.drawableByCountry(ru.dalmenix.structures.enums.Country.fromId(country.toId()))
            }
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(if (isCompact) 14.dp else 16.dp)
                )
                Spacer(Modifier.width(if (isCompact) 4.dp else 6.dp))
            }
        }
        // The default Color.Unspecified lets the text style's own color apply.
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
