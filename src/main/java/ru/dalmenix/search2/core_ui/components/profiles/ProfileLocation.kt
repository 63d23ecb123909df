package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.structures.CountryMap

/**
 * The profile's city on one line, after the flag of its country when [hasFlag]. The dense form has
 * a smaller flag and gap. The text takes the style of the surrounding LocalTextStyle.
 */
@Composable
fun ProfileLocation(
    data: ProfileVO,
    isDense: Boolean = false,
    hasFlag: Boolean = true,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (hasFlag) {
            val country = data.country
            // The flag table is keyed by the older Country enum, which has the same ids.
            val flagResId = remember(country) {
                CountryMap.instance().drawableByCountry(
                    ru.dalmenix.structures.enums.Country.fromId(country.toId())
                )
            }
            Image(
                modifier = Modifier.size(if (isDense) 14.dp else 16.dp),
                painter = painterResource(id = flagResId),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(if (isDense) 4.dp else 6.dp))
        }
        Text(
            text = data.city,
            style = LocalTextStyle.current,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
