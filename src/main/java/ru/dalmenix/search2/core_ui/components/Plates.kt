/*
 * Reusable Compose rows, cards, badges, dividers and headers that take their colours from app
 * resources and from `MainTheme`, and their sizes from fixed dp/sp values. Callers pass plain
 * values and click callbacks in. Callers also own most state, such as the profile plate's
 * `expanded` flag, which they flip in `onClick`. The exception is `ActionPlate`, which keeps its
 * own switch state. `ServiceCard` is the only user of the private `FreePlate` badge, and both
 * dividers share the theme divider colour.
 */
package ru.dalmenix.search2.core_ui.components

import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Calendar

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

@Composable
fun ActionPlate(
    title: String,
    description: String? = null,
    divider: Boolean = false,
    @DrawableRes iconId: Int? = null,
    @DrawableRes secondaryIconId: Int? = null,
    checked: Boolean = false,
    onCheckedChange: ((checked: Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // Switch state is kept locally, seeded once from the initial value
    var internalState by remember { mutableStateOf(checked) }
    // Rows with a description are 72dp tall and rows without one are 56dp. The `let` block picks
    // one click behaviour: `onClick` wins when present. Otherwise a non-null `onCheckedChange`
    // makes the whole row toggle the switch. With neither, the row is not clickable. When both
    // callbacks are given, tapping the row runs only `onClick`, and the switch changes only when
    // it is tapped directly.
    val modifier = Modifier.fillMaxWidth()
        .height(height = if (description != null) 72.dp else 56.dp)
        .let {
            if (onClick != null) {
                it.clickable { onClick.invoke() }
            } else {
                if (onCheckedChange != null) {
                    it.clickable {
                        // Flips the local state first and then reports the new value. For example,
                        // a row showing false becomes true and the callback receives true.
                        internalState = !internalState
                        onCheckedChange(internalState)
                    }
                } else {
                    it
                }
            }
        }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconId != null) {
            Icon(
                modifier = Modifier.padding(horizontal = 16.dp),
                painter = painterResource(iconId),
                contentDescription = null
            )
        }
        // `weight(1f)` takes all width left after the optional leading icon. This pushes the
        // secondary icon and the switch to the trailing edge.
        Column(
            modifier = Modifier.weight(1f)
                .padding(16.dp),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1,
            )
            if (description != null) {
                // Medium content alpha dims the description relative to the title without changing
                // its colour.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium
                ) {
                    Text(
                        text = description,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }
        if (secondaryIconId != null) {
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium
            ) {
                Icon(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    painter = painterResource(secondaryIconId),
                    contentDescription = null
                )
            }
        }
        // The switch is shown only when a change callback exists. Its handler writes the same
        // `internalState` as the row click, so a row tap and a switch tap stay in step.
        if (onCheckedChange != null) {
            Switch(
                modifier = Modifier.padding(horizontal = 12.dp),
                checked = internalState,
                colors = SwitchDefaults.colors(uncheckedThumbColor = Color.Gray),
                onCheckedChange = {
                    internalState = it
                    onCheckedChange(it)
                },
            )
        }
    }
    // The divider is emitted after the `Row` as a sibling, not inside it. Whether it appears below
    // the row therefore depends on the parent layout the caller places this in.
    if (divider) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun BalancePlate(balance: Int?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.tabor_balance_background))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.fragment_balance_payment_text),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.h6,
        )
        Spacer(modifier = Modifier.width(6.dp))
        // A null balance shows empty text rather than a number. `weight(1f)` lets this text fill
        // the gap so the button sits at the end of the row.
        Text(
            text = balance?.toString() ?: "",
            modifier = Modifier
                .weight(1f),
            color = colorResource(id = R.color.text_brand_2),
            style = MaterialTheme.typography.h6,
        )
        PrimaryButton(
            text = stringResource(id = R.string.fragment_balance_payment_button),
            size = ButtonSize.XS,
            onClick = onClick,
        )
    }
}

@Composable
private fun FreePlate(text: String) {
    // A small rounded badge: the 6dp corner shape is drawn behind the text, and the padding is
    // horizontal only, so its height follows the text line.
    Text(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.bg_brand_2_secondary),
                shape = RoundedCornerShape(6.dp),
            )
            .padding(horizontal = 6.dp),
        text = text,
        color = colorResource(id = R.color.text_brand_2),
        style = MaterialTheme.typography.subtitle2,
    )
}

@Composable
fun ListDivider(modifier: Modifier = Modifier) {
    // Same colour as `StockDivider` but fixed at 0.5dp thickness, whereas `StockDivider` keeps the
    // `Divider` default thickness.
    Divider(
        modifier = modifier,
        color = MainTheme.colors.divider,
        thickness = 0.5.dp,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ServiceCard(
    @DrawableRes iconId: Int,
    @StringRes titleId: Int,
    @StringRes descriptionId: Int? = null,
    isFree: Boolean = false,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = colorResource(id = R.color.tabor_services_item_background),
        elevation = 2.dp,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 72dp square centres the 28dp icon, leaving 22dp on each side, so icons line up
            // across cards whatever their drawable size.
            Box(
                modifier = Modifier.size(72.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    modifier = Modifier.size(28.dp),
                    painter = painterResource(id = iconId),
                    contentDescription = null,
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = titleId),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.subtitle1,
                    )
                    // The free badge follows the title with a 4dp gap and appears only when
                    // `isFree` is true.
                    if (isFree) {
                        Spacer(modifier = Modifier.width(4.dp))
                        FreePlate(text = stringResource(id = R.string.service_free))
                    }
                }
                // The description line is optional. When present it uses body2 at medium alpha
                // under the title row.
                if (descriptionId != null) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(
                            text = stringResource(id = descriptionId),
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun SettingsTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    Surface(
        modifier = modifier,
        color = colorResource(R.color.tabor_settings_header_background),
    ) {
        // `dimensionResource` yields a Dp, and its raw number is reused as sp. For example, a 16dp
        // dimension becomes 16sp text, so it scales with the user's font size setting.
        Text(
            text = text,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.tabor_settings_header_title_text_color),
            fontSize = dimensionResource(id = R.dimen.taborTextSize).value.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun StockDivider(
    modifier: Modifier = Modifier,
) {
    Divider(
        modifier = modifier,
        color = MainTheme.colors.divider,
    )
}

@Composable
fun SympProfilePlate(
    profile: ProfileVO,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Both children share this box and are bottom-aligned. The text row is centred and the toggle
    // button is pinned bottom-end, so they can overlap if the text is long.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 34.dp)
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // One style object serves both the name and the city text, so they share weight and
            // letter spacing.
            val style = TextStyle(
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.1.sp,
            ).verticalAlignment()
            // Name and age are joined as "name, age" on a single line and ellipsized if too wide.
            Text(
                text = "${profile.name}, ${profile.age}",
                color = colorResource(R.color.tabor_fenbefen_search_label_primary),
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Shifting the city up by 1dp fine-tunes its baseline against the larger name text in
            // the bottom-aligned row.
            Text(
                modifier = Modifier.offset(y = -1.dp),
                text = profile.city,
                color = colorResource(R.color.tabor_fenbefen_search_label_secondary),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style,
            )
        }
        // The interaction source is remembered across recompositions. Together with `indication =
        // null`, a tap on the button shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Modifier order matters here. `clickable` comes before the padding, so the 8dp end and
        // bottom margins are also tappable. The circle background is drawn inside that margin, and
        // the inner 6dp padding makes the circle extend 6dp beyond the icon on every side.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .clickable(
                    role = Role.Button,
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = onClick,
                )
                .padding(end = 8.dp, bottom = 8.dp)
                .background(
                    color = MainTheme.colors.backgroundBadge,
                    shape = CircleShape,
                )
                .padding(6.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The arrow is rotated 180 degrees while `expanded` is true, so it points the other
            // way. Nothing here changes `expanded`; the caller must do that in `onClick`.
            Icon(
                modifier = Modifier
                    .rotate(if (expanded) 180f else 0f),
                painter = painterResource(id = R.drawable.ic_new_arrow_down_24dp),
                contentDescription = null,
                tint = colorResource(R.color.base_color_primary),
            )
        }
    }
}

@Composable
fun TaborFooter(modifier: Modifier = Modifier) {
    // The current year is read from `Calendar` on each composition and passed as the format
    // argument of the first string. The second string is appended after " - ".
    Text(
        text = stringResource(
            R.string.widget_tabor_footer_text_1,
            Calendar.getInstance().get(Calendar.YEAR)
        ) + " - " + stringResource(R.string.widget_tabor_footer_text_2),
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = colorResource(id = R.color.tabor_base_hint_text_color),
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
}
