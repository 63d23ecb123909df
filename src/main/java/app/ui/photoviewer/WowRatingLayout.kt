/*
 * Builds the body of a dialog for a rating action that costs one unit. It shows a title, the cost,
 * the user's balance, and one of two button sets, chosen by whether the balance covers that cost.
 * wowRatingContent works out every text style, spacing and size first from the system font scale,
 * then lays them out in one padded column. ratingActionButton and secondaryButton share a flat,
 * rounded, full-width button and differ only in background colour. The "don't ask again" choice is
 * kept in remembered state and reaches the caller only as the argument to onRateClick.
 */
package app.ui.photoviewer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.checkbox.LabeledCheckbox
import app.ui.rating.WowRatingAmountRow
import app.ui.rating.WowRatingVipLabel

/**
 * Primary-coloured button. Height is only a minimum, so content taller than it, as with enlarged
 * fonts, grows the button instead of being clipped. Width always fills whatever the parent allows.
 */
@Composable
fun ratingActionButton(
    onClick: () -> Unit,
    height: Dp,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
) {
    // The integer RoundedCornerShape takes a percentage of the smaller side, so a 48dp-high button
    // gets corners of about 13.4dp. Zero default and pressed elevation keep the button flat when
    // tapped.
    Button(
        onClick = onClick,
        modifier = Modifier.heightIn(min = height).fillMaxWidth(),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = RoundedCornerShape(28),
        colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.primaryButtonBackground),
        contentPadding = contentPadding,
    ) {
        content()
    }
}

/**
 * Same shape, elevation and sizing as ratingActionButton, with only the background colour
 * different. A change to one of them must be made in both, or the two stacked buttons will stop
 * matching.
 */
@Composable
fun secondaryButton(
    onClick: () -> Unit,
    height: Dp,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.heightIn(min = height).fillMaxWidth(),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = RoundedCornerShape(28),
        colors = ButtonDefaults.buttonColors(backgroundColor = LocalAppColors.current.secondaryButtonBackground),
        contentPadding = contentPadding,
    ) {
        content()
    }
}

/**
 * onRateClick and onCancelClick can only fire when the balance covers the cost. onPrimaryClick and
 * onSecondaryClick can only fire when it does not.
 */
@Composable
internal fun wowRatingContent(
    balance: Int,
    onRateClick: (Boolean) -> Unit,
    onCancelClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // The cost of 1 is hard-coded here and again in the literal 1s passed to the amount rows
    // below, so a price change must update all of them. A balance of zero or any negative value
    // takes the unaffordable branch.
    val canAfford = balance >= 1
    // Plain remember, not rememberSaveable, so the checkbox resets whenever this content leaves
    // composition.
    var dontAskAgain by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Any scale above 1 turns on the large layout, even a slight one such as 1.15. A scale of
    // exactly 1, or a smaller one, keeps the theme's own styles.
    val isLargeFont = density.fontScale > 1f
    // With an enlarged system font, text sizes are given in dp so they don't grow any further.
    val titleStyle = if (isLargeFont) {
        // toSp divides by the font scale. At a scale of 1.3, 30.dp becomes about 23.1sp, which the
        // system scales back up to 30dp on screen.
        LocalAppTypography.current.title.copy(fontSize = with(density) { 30.dp.toSp() })
    } else {
        LocalAppTypography.current.title
    }
    val labelStyle = if (isLargeFont) {
        LocalAppTypography.current.subtitle.copy(
            fontSize = with(density) { 24.dp.toSp() },
            lineHeight = with(density) { 28.dp.toSp() },
        )
    } else {
        LocalAppTypography.current.subtitle
    }
    // Both branches recolour the body style to secondary text. The large-font branch also
    // overrides its size and line height.
    val checkboxStyle = if (isLargeFont) {
        val body = LocalAppTypography.current.body
        val fontSize = with(density) { 24.dp.toSp() }
        val lineHeight = with(density) { 28.dp.toSp() }
        body.copy(
            color = LocalAppColors.current.textSecondary,
            fontSize = fontSize,
            lineHeight = lineHeight,
        )
    } else {
        LocalAppTypography.current.body.copy(color = LocalAppColors.current.textSecondary)
    }
    val textStyle = if (isLargeFont) {
        LocalAppTypography.current.caption.copy(
            fontSize = with(density) { 21.dp.toSp() },
            lineHeight = with(density) { 26.dp.toSp() },
        )
    } else {
        LocalAppTypography.current.caption
    }
    val buttonTextStyle = if (isLargeFont) {
        LocalAppTypography.current.button.copy(fontSize = with(density) { 27.dp.toSp() })
    } else {
        LocalAppTypography.current.button
    }
    // In large-font mode the outer gaps shrink from 20dp to 16dp and the inner gaps grow from 12dp
    // to 16dp, so all vertical spacing becomes equal.
    val largeSpacing = if (isLargeFont) 16.dp else 20.dp
    val spacerSize = if (isLargeFont) 16.dp else 12.dp
    val starSize = if (isLargeFont) 22.dp else 16.dp
    val buttonIconSize = if (isLargeFont) 28.dp else 20.dp
    val buttonHeight = if (isLargeFont) 56.dp else 48.dp
    // The normal layout has no vertical padding and relies on the 48dp minimum height. The large
    // layout adds 12dp above and below, so content taller than 32dp pushes the button past 56dp.
    val buttonPaddings = if (isLargeFont) {
        PaddingValues(24.dp, 12.dp, 24.dp, 12.dp)
    } else {
        PaddingValues(horizontal = 24.dp)
    }
    // With IntrinsicSize.Max the button column is as wide as its widest button content. Each
    // button's fillMaxWidth then stretches to that width, so both buttons match. With large fonts
    // the buttons span the full dialog width instead.
    val buttonsModifier = if (isLargeFont) Modifier.fillMaxWidth() else Modifier.width(IntrinsicSize.Max)
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 32.dp, bottom = 24.dp)
            .fillMaxWidth()
    ) {
        val title =
            stringResource(R.string.photo_viewer_wow_rating_dialog_title)
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = titleStyle,
        )
        Spacer(Modifier.height(largeSpacing))
        WowRatingAmountRow(
            stringResource(R.string.photo_viewer_wow_rating_cost_label),
            1,
            labelStyle,
            starSize,
            null,
        )
        Spacer(Modifier.height(spacerSize))
        WowRatingAmountRow(
            stringResource(R.string.photo_viewer_wow_rating_balance_label),
            balance,
            labelStyle,
            starSize,
            null,
        )
        // The extra spacer lives inside the condition, so the gap below the balance row stays even
        // whether or not the label is shown.
        if (!canAfford) {
            Spacer(Modifier.height(spacerSize))
            WowRatingVipLabel(
                text = stringResource(R.string.photo_viewer_wow_rating_for_vip_label),
                style = labelStyle,
            ) {
                Text(
                    text = stringResource(R.string.photo_viewer_wow_rating_vip_badge),
                    style = labelStyle,
                )
            }
        }
        Spacer(Modifier.height(largeSpacing))
        if (canAfford) {
            val dontAsk =
                dontAskAgain
            // offset moves the checkbox 12dp left when drawn without changing its measured size.
            // The key-less remembered callback only writes the state delegate, so it can never
            // capture a stale value.
            LabeledCheckbox(
                checked = dontAsk,
                text = stringResource(R.string.photo_viewer_wow_rating_dont_ask),
                modifier = Modifier.offset(x = (-12).dp),
                textStyle = checkboxStyle,
                onCheckedChange = remember { { checked: Boolean -> dontAskAgain = checked } },
            )
            // The 28dp start padding is fixed, so it does not follow the larger checkbox text in
            // large-font mode.
            Text(
                text = stringResource(R.string.photo_viewer_wow_rating_dont_ask_hint),
                modifier = Modifier.padding(start = 28.dp),
                color = LocalAppColors.current.textSecondary,
                style = textStyle,
            )
            Spacer(Modifier.height(largeSpacing))
            Column(
                modifier = Modifier.align(Alignment.CenterHorizontally).then(buttonsModifier)
            ) {
                // The lambda is rebuilt only when onRateClick changes. It still reads dontAskAgain
                // through the state delegate when clicked, so the current checkbox value is passed
                // even though toggling does not rebuild the lambda.
                ratingActionButton(
                    onClick = remember(onRateClick) { { onRateClick(dontAskAgain) } },
                    height = buttonHeight,
                    contentPadding = buttonPaddings,
                ) {
                    WowRatingAmountRow(
                        stringResource(R.string.photo_viewer_wow_rating_rate_button),
                        1,
                        buttonTextStyle,
                        buttonIconSize,
                        null,
                    )
                }
                // This 10dp gap between the two buttons stays the same in both font modes, unlike
                // the other spacers.
                Spacer(Modifier.height(10.dp))
                secondaryButton(
                    onClick = onCancelClick,
                    height = buttonHeight,
                    contentPadding = buttonPaddings,
                ) {
                    Text(
                        text = stringResource(R.string.photo_viewer_wow_rating_cancel_button),
                        style = buttonTextStyle,
                    )
                }
            }
        } else {
            // No checkbox appears in this branch, so the choice never reaches any callback here.
            // Both buttons call the callbacks passed in unchanged, with no remember wrapper.
            Column(
                modifier = Modifier.align(Alignment.CenterHorizontally).then(buttonsModifier)
            ) {
                ratingActionButton(
                    onClick = onPrimaryClick,
                    height = buttonHeight,
                    contentPadding = buttonPaddings,
                ) {
                    Text(
                        text = stringResource(R.string.photo_viewer_wow_rating_get_vip_button),
                        style = buttonTextStyle,
                    )
                }
                Spacer(Modifier.height(10.dp))
                secondaryButton(
                    onClick = onSecondaryClick,
                    height = buttonHeight,
                    contentPadding = buttonPaddings,
                ) {
                    Text(
                        text = stringResource(R.string.photo_viewer_wow_rating_top_up_button),
                        style = buttonTextStyle,
                    )
                }
            }
        }
    }
}
