package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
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
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.ProfileData2
import ru.dalmenix.search2.presentation.ui.appTextStyle
import ud.ColorResources
import ud.DimenResources
import ud.DrawableResources
import ud.StringResources
import java.util.Calendar

/**
 * Draws a 0.5dp line in the theme's outline color, which is thinner than the default-styled
 * Divider that ActionPlate draws.
 */
@Composable
fun ListDivider() {
    Divider(
        color = AppTheme.colors.outlineDefault,
        thickness = 0.5.dp
    )
}

@Composable
fun ActionPlate(
    title: String,
    description: String? = null,
    hasDivider: Boolean = false,
    primaryIconId: Int? = null,
    secondaryIconId: Int? = null,
    isSelected: Boolean = false,
    actionSelected: ((Boolean) -> Unit)? = null,
    action: (() -> Unit)? = null
) {
    // The switch state is seeded from isSelected only on first composition, because remember has
    // no key. A later change to isSelected from the caller does not reset it.
    var isChecked by remember { mutableStateOf(isSelected) }
    // A plain action takes precedence; otherwise a click toggles the switch state
    var clickHandle: Modifier = Modifier
        .fillMaxWidth()
        .height(if (description != null) 72.dp else 56.dp)
    // The row is 72dp tall with a description and 56dp without one. The row is clickable only when
    // action or actionSelected is given, and with neither it has no click handling.
    if (action != null) {
        clickHandle = clickHandle.clickable(onClick = action)
    } else if (actionSelected != null) {
        // The local state flips before the callback runs, so the callback gets the new value. For
        // example, a click while isChecked is false sets it to true and then calls
        // actionSelected(true).
        clickHandle = clickHandle.clickable {
            isChecked = !isChecked
            actionSelected(isChecked)
        }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = clickHandle
    ) {
        primaryIconId?.let {
            Icon(
                painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )
        }

        // weight(1f) gives the text column all the width left over, which pushes the trailing icon
        // and switch to the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp)
        ) {
            Text(title, style = MaterialTheme.typography.subtitle1)
            if (description != null) {
                // The description is drawn at medium content alpha so it reads as secondary to the
                // title.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium
                ) {
                    Text(description, style = MaterialTheme.typography.body2)
                }
            }
        }
        secondaryIconId?.let {
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium
            ) {
                Icon(
                    painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                )
            }
        }
        // The switch appears whenever actionSelected is set, even if action is also set. Row
        // clicks and switch taps update the same isChecked, so the two stay in step.
        if (actionSelected != null) {
            Switch(
                checked = isChecked,
                onCheckedChange = {
                    isChecked = it
                    actionSelected(it)
                },
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                colors = SwitchDefaults.colors(uncheckedThumbColor = Color.White)
            )
        }
    }
    // This divider sits below the row with Material's default color and thickness, not the 0.5dp
    // outline style used by ListDivider.
    if (hasDivider) {
        Divider(modifier = Modifier.fillMaxWidth())
    }
}

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ServiceCard(
    iconId: Int,
    titleId: Int,
    descriptionId: Int? = null,
    isFree: Boolean = false,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = colorResource(ColorResources.bg_tab),
        elevation = 2.dp
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 28dp icon is centered in a fixed 72dp square, so titles line up across cards
            // whatever the icon's shape.
            Box(
                modifier = Modifier.size(72.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        stringResource(titleId),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.subtitle1
                    )
                    // The badge and its 4dp gap are added only for free services and sit right
                    // after the title text.
                    if (isFree) {
                        Spacer(modifier = Modifier.width(4.dp))
                        FreePlate(stringResource(StringResources.label_free))
                    }
                }
                if (descriptionId != null) {
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium
                    ) {
                        Text(
                            stringResource(descriptionId),
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
        }

    }
}

/**
 * Draws a small badge in info colors. The background comes before the padding in the modifier
 * chain, so the 6dp side padding is filled by the rounded background.
 */
@Composable
private fun FreePlate(text: String) {
    Text(
        text,
        color = colorResource(ColorResources.text_info),
        modifier = Modifier
            .background(
                color = colorResource(ColorResources.bg_info_regular),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 6.dp),
        style = MaterialTheme.typography.subtitle2
    )
}

@Composable
fun BalancePlate(amount: Int?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResources.bg_balance_plate))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(StringResources.title_balance_plate),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.width(6.dp))
        // A null amount shows as an empty string rather than "null". For example, 150 shows as
        // "150". The weight pushes the button to the far end of the row.
        Text(
            text = (amount ?: "").toString(),
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.typography.h6,
            color = colorResource(ColorResources.text_info)
        )
        PrimaryButton(
            text = stringResource(StringResources.btn_tap_button_full),
            size = ButtonSize.XS,
            onClick = onClick
        )
    }
}

@Composable
fun SettingsTitle(modifier: Modifier = Modifier, text: String) {
    // Modifier.then(modifier) applies the caller's modifier to the Surface, so callers control its
    // size and placement.
    Surface(
        modifier = Modifier.then(modifier),
        color = colorResource(ColorResources.bg_icon_settings_plate)
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            fontSize = dimensionResource(DimenResources.font_size_12).value.sp,
            textAlign = TextAlign.Center,
            color = colorResource(ColorResources.text_icon_settings_plate)
        )
    }
}

@Composable
fun SympProfilePlate(
    profile: ProfileData2,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Content is aligned to the bottom center, so the text row and the toggle box overlap along
    // the bottom edge.
    Box(
        modifier = Modifier.then(modifier),
        contentAlignment = Alignment.BottomCenter
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 34.dp)
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // One bold style with slight letter spacing is shared by both texts. Only the size and
            // color differ between the name and the location.
            val textStyle = appTextStyle(
                TextStyle(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.1.sp
                )
            )
            // The name and age are joined with a comma and space, so an age of 30 gives "<name>,
            // 30". The text is cut to one line with an ellipsis.
            Text(
                text = profile.name + ", " + profile.age,
                color = colorResource(ColorResources.text_profile_name),
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The location is shifted up 1dp from the bottom-aligned position.
            Text(
                text = profile.location,
                modifier = Modifier.offset(y = (-1).dp),
                color = colorResource(ColorResources.text_profile_location),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }

        // One interaction source is shared by the outer clickable box and the IconButton, so a
        // press on the enlarged area shows the IconButton's ripple. The outer clickable sets
        // indication to null to avoid a second ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The 56dp start padding widens the touch target to the left of the icon. A tap on the
        // icon itself is handled by the IconButton, and both targets call the same onClick.
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Button,
                    onClick = onClick
                )
                .padding(start = 56.dp)
                .align(Alignment.BottomEnd)
        ) {
            IconButton(
                onClick = onClick,
                interactionSource = interactionSource
            ) {
                // The arrow points up while expanded and down while collapsed.
                Icon(
                    painter = painterResource(id = if (isExpanded) DrawableResources.ic_s_up else DrawableResources.ic_s_down),
                    contentDescription = null,
                    tint = colorResource(id = ColorResources.icon_regular)
                )
            }
        }

    }
}

@Composable
fun TaborFooter(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(StringResources.text_copyright_year, Calendar.getInstance().get(Calendar.YEAR)) +
            " - " + stringResource(StringResources.text_copyright),
        modifier = Modifier
            .then(modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        color = colorResource(id = ColorResources.icon_gray)
    )
}
