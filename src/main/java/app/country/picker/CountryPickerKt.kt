/*
 * Draws the country selection UI. It has a dialog that lists an auto-detect choice followed by one
 * choice per country, and a clickable field that shows a label and the chosen value. A shared pill
 * row renders every choice in the dialog. No selection state is held here: callers pass in the
 * current country and the auto-detect flag, and each tap goes out through a callback, so the
 * caller decides what changes. Colors and text styles are read from the AppThemes composition
 * locals at composition time.
 */
package app.country.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppThemes
import mint.dating.R
import app.restorepassword2.CountrySortOrder
import ru.dalmenix.search2.data.enums.Country
import app.ui.controls.ToggleRow
import app.actions2.AppDialog

/**
 * Only one kind of row is marked at a time: the auto-detect row when selectedFromBcc is true,
 * otherwise the row whose country equals selectedCountry. Tapping a row only invokes its callback,
 * and this code does not call onDismiss on a selection.
 */
@androidx.compose.runtime.Composable
public fun showCountryPicker(
    title: kotlin.String,
    autoDetectText: kotlin.String,
    countries: kotlin.collections.List<ru.dalmenix.search2.data.enums.Country>,
    selectedCountry: ru.dalmenix.search2.data.enums.Country,
    selectedFromBcc: kotlin.Boolean,
    sortOrder: CountrySortOrder?,
    onAutoSelected: kotlin.Function0<kotlin.Unit>,
    onCountrySelected: kotlin.Function1<ru.dalmenix.search2.data.enums.Country, kotlin.Unit>,
    onDismiss: kotlin.Function0<kotlin.Unit>
) {
    AppDialog(onDismiss) {
        Column {
            Text(text = title)
            // The auto-detect row comes first, and its selected state is exactly selectedFromBcc.
            toggleRow(autoDetectText, onAutoSelected, selectedFromBcc)
            // If countries holds equal entries, each of them shows as selected; an empty list
            // leaves only the title and the auto-detect row.
            countries.forEach { country ->
                toggleRow(country.name, { onCountrySelected(country) }, !selectedFromBcc && country == selectedCountry)
            }
        }
    }
}

/**
 * Field-style clickable row with a leading icon, a one-line label above a larger one-line value,
 * and a trailing drop-down arrow; the whole row reports taps to onClick and is announced as a
 * button.
 */
@androidx.compose.runtime.Composable
public fun countryLabelRow(
    label: kotlin.String,
    text: kotlin.String,
    onClick: kotlin.Function0<kotlin.Unit>,
    modifier: androidx.compose.ui.Modifier = Modifier,
    @androidx.annotation.DrawableRes iconRes: Int = R.drawable.ic_country_picker_location
) {
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters here. The border is drawn on the outer shape, and clip then keeps the
    // background and click ripple inside the rounded corners. Padding comes after clickable, so
    // the padded edge is still tappable.
    Row(
        modifier = modifier.fillMaxWidth()
            .heightIn(min = 68.dp)
            .border(1.dp, colorResource(R.color.base_color_primary), shape)
            .clip(shape)
            .background(AppThemes.shapeMedium.current.fieldBackground)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons pass a null content description, so accessibility services read only the two
        // texts and the button role.
        val painter = painterResource(iconRes)
        Icon(painter = painter, contentDescription = null, modifier = Modifier.size(24.dp), tint = colorResource(R.color.tabor_base_hint_text_color))
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the text column all the width left after the 24 dp icons, the 8 dp
        // spacer and the padding, so long values ellipsize instead of pushing the arrow off the
        // row.
        Column(modifier = Modifier.weight(1f).padding(vertical = 8.dp), verticalArrangement = Arrangement.Center) {
            Text(
                text = label,
                color = colorResource(R.color.tabor_base_secondary_text_color),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = text,
                color = colorResource(R.color.tabor_base_primary_text_color),
                fontSize = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_arrow_drop_down_20dp),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.tabor_base_primary_text_color)
        )
    }
}

/**
 * Pill-shaped choice row used for every dialog entry. Here enabled means the row is the current
 * choice, not that it accepts input, since taps on the row are always forwarded to onToggle.
 */
@androidx.compose.runtime.Composable
public fun toggleRow(
    label: kotlin.String,
    onToggle: kotlin.Function0<kotlin.Unit>,
    enabled: kotlin.Boolean
) {
    val shape = CircleShape
    // Background and border switch together between the theme's selected and unselected colors.
    val toggleBgColor = (if (enabled) AppThemes.shapeMedium.current.selectedBackground else AppThemes.shapeMedium.current.unselectedBackground)
    val toggleTrackColor = (if (enabled) AppThemes.shapeMedium.current.selectedBorder else AppThemes.shapeMedium.current.unselectedBorder)
    Row(
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = 40.dp)
            .clip(shape)
            .background(toggleBgColor)
            .border(1.dp, toggleTrackColor, shape)
            .clickable(onClick = onToggle),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(16.dp))
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = AppThemes.shapeMedium.current.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppThemes.typography.current.body
        )
        // The radio control mirrors enabled and routes its own change to onToggle, so tapping it
        // or the rest of the row has the same effect; the new checked value it supplies is
        // ignored.
        ToggleRow(
            checked = enabled,
            interactionSource = null,
            padding = 0.dp,
            isRadio = true,
            onCheckedChange = { onToggle() }
        )
    }
}
