/*
 * Renders a saved payment card as a selectable row in a payment form: a radio-style check circle,
 * a brand logo picked from the card type, a masked card number and a remove button.
 * PaymentCardItem draws SelectedCheckIcon from the selected flag it is given. Taps are reported
 * only through the onSelect and onRemove callbacks, so the caller keeps track of which card is
 * selected and must recompose with the new flag. Colors, shapes and typography come from the app
 * theme's composition locals.
 */
package payment.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import app.theme.LocalThemeColors
import app.theme.isLargeFontScale
import mint.dating.R
import org.joda.time.LocalDate
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.common.PaymentCardType

private val samplePaymentCard = PaymentCardData(1, PaymentCardType.Unknown, "456873", "2349", LocalDate(2030, 1, 1))

@Composable
fun SelectedCheckIcon(selected: Boolean) {
    // Fixed 24dp circle, filled with the primary color when selected and otherwise only a 2dp
    // outline. The 20dp check image is drawn only when selected, so the unselected circle stays
    // empty.
    Box(
        modifier = Modifier
            .size(24.dp)
            .then(
                if (selected) {
                    Modifier.background(color = LocalThemeColors.current.primaryColor, shape = CircleShape)
                } else {
                    Modifier.border(2.dp, LocalThemeColors.current.borderColor, shape = CircleShape)
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Image(painter = painterResource(R.drawable.ic_checked), contentDescription = null, modifier = Modifier.size(20.dp))
        }
    }
}

/**
 * The enabled flag controls the whole row: both the select click and the remove click check it,
 * and a disabled row is drawn at half opacity.
 */
@Composable
fun PaymentCardItem(
    data: PaymentCardData,
    selected: Boolean,
    onSelect: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    // Used below to pick the smaller 14 text style when the font scale is large, so the
    // single-line number fits better in the fixed 64dp row.
    val isLargeFontScale = isLargeFontScale()
    val shape = AppThemes.shapes.current.cornerInput
    val background = when {
        selected -> LocalThemeColors.current.selectedCardColor
        else -> LocalThemeColors.current.cardColor
    }
    // Modifier order matters here. Shadow comes before clip so the shadow is drawn outside the
    // clipped shape. Padding comes after clickable, so taps on the padded area also select the
    // card. Role.RadioButton gives the row the radio button semantics role.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .shadow(2.dp, shape)
            .clip(shape)
            .background(background)
            .then(
                when {
                    // The accent border is added only for the selected card and is drawn after
                    // clipping, on top of the background.
                    selected -> Modifier.border(1.dp, LocalThemeColors.current.accentColor, shape)
                    else -> Modifier
                }
            )
            .clickable(enabled = enabled, role = Role.RadioButton, onClick = onSelect)
            .padding(start = 12.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SelectedCheckIcon(selected)
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(
                id = when (data.type) {
                    PaymentCardType.Visa -> R.drawable.ill_visa_min
                    PaymentCardType.MasterCard -> R.drawable.ill_mc_min
                    PaymentCardType.Maestro -> R.drawable.ill_maestro_min
                    PaymentCardType.Mir -> R.drawable.ill_mir_min
                    PaymentCardType.Unknown -> R.drawable.ill_union_min
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .width(40.dp)
                .height(24.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // For example, firstSix "456873" and lastFour "2349" give "4568 73** **** 2349". A shorter
        // firstSix such as "45" is padded to "45****", which gives "45** **** **** 2349".
        // weight(1f) lets the text fill the space between the logo and the remove button.
        Text(
            modifier = Modifier.weight(1f),
            // Masked number: first six digits (padded with '*'), hidden middle, last four digits
            text = (data.firstSix.padEnd(6, '*').let { it.take(4) + " " + it.drop(4).take(2) + "**" }) + " **** " + data.lastFour,
            color = LocalThemeColors.current.textColor,
            maxLines = 1,
            style = when {
                isLargeFontScale -> AppThemes.typography.current.text14
                else -> AppThemes.typography.current.text16
            }
        )
        // The tap target is a 40dp clipped circle, so the ripple stays round, while the visible
        // ring is only 22dp. Tapping it calls onRemove, separate from the row's onSelect.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(enabled = enabled, role = Role.Button, onClick = onRemove),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .border(2.dp, LocalThemeColors.current.borderColor, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The tint uses the same border color as the surrounding ring.
                Icon(
                    painter = painterResource(R.drawable.ic_close_new),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = LocalThemeColors.current.borderColor
                )
            }
        }
    }
}
