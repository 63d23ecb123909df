/*
 * Draws one subscription tariff as a 74dp row that acts as a radio option. The parent owns the
 * selection: the row counts as selected when the subscription id equals selectedOption, and a tap
 * reports that id through onOptionSelected. Duration, price and badge colors come from the
 * subscription's UiStruc. Currency codes in the price and in the optional savings badge are
 * rewritten to the ruble sign before display.
 */
package app.vip2

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import format.formatAmount
import mint.dating.R
import modifiers.rowStyle
import ru.dalmenix.search2.data.Subscription
import screen.isCompactScreen
import java.math.BigDecimal

/**
 * Строка тарифа подписки с радиокнопкой выбора.
 */
@Composable
fun SubscriptionRow(
    subItem: Subscription,
    selectedOption: String,
    onOptionSelected: (String) -> Unit
) {
    // The row reads duration, priceText, specialBackgroundColor and specialTextColor from this
    // struct.
    val ui: Subscription.UiStruc = subItem.getUiStruct(LocalContext.current, true)
    // The whole row is the tap target. indication = null removes the press ripple, and
    // Role.RadioButton gives accessibility services the radio semantics. The click lambda is
    // remembered with onOptionSelected and subItem as keys, so it is rebuilt only when one of them
    // changes.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .selectable(
                selected = subItem.id == selectedOption,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                role = Role.RadioButton,
                onClick = remember(onOptionSelected, subItem) {
                    { onOptionSelected(subItem.id) }
                }
            )
            .rowStyle()
            .clip(RoundedCornerShape(8.dp))
            .padding(start = 16.dp, end = 17.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxHeight with Center arrangement centers the title and price vertically within the
        // 74dp row.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = ui.duration,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Start),
                style = TextStyle(
                    color = colorResource(R.color.vip_item_title),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.sp,
                    lineHeight = 21.09.sp
                )
            )
            // Цена с валютой подставляется в строку-шаблон
            var priceText = ui.priceText
            if (priceText.indexOf("RUB") != -1 || priceText.indexOf("\u0440.") != -1 || priceText.indexOf("USD") != -1) {
                priceText = stringResource(
                    R.string.vip_price_for,
                    priceText.replace("RUB", "\u20bd").replace("\u0440.", "\u20bd")
                )
            }
            Text(
                text = priceText,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Start)
                    .padding(top = 4.dp),
                style = TextStyle(
                    color = colorResource(R.color.vip_item_sub_title),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.SansSerif,
                    letterSpacing = 0.sp,
                    lineHeight = 16.sp
                )
            )
        }
        // This 1dp divider is laid out inside the parent's 16dp/17dp horizontal padding, so it
        // does not reach the row's edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.BottomStart)
                .background(color = colorResource(R.color.vip_bottom_line))
        )
        // With onClick = null and enabled = false, the radio only mirrors the selection, and taps
        // are handled by the row's selectable modifier.
        RadioButton(
            selected = subItem.id == selectedOption,
            onClick = null,
            modifier = Modifier
                .size(26.dp)
                .align(Alignment.CenterEnd),
            enabled = false,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.vip_coral_primary),
                unselectedColor = colorResource(R.color.vip_coral_primary)
            )
        )
        // A null eco yields a null ecoText, and the savings badge is then skipped entirely.
        val eco: BigDecimal? = subItem.eco
        val ecoText: String? = if (eco != null) {
            var text = "${formatAmount(eco, 0)} ${subItem.currency}"
            if (text.indexOf("RUB") != -1 || text.indexOf("\u0440.") != -1 || text.indexOf("USD") != -1) {
                text = text.replace(" RUB", "\u20bd")
                    .replace("RUB", "\u20bd")
                    .replace(" \u0440.", "\u20bd")
                    .replace("\u0440.", "\u20bd")
                    .replace(" USD", " USD")
                    .replace("USD", " USD")
            }
            text
        } else {
            null
        }
        // The 38dp end padding comes before the background, so the badge's fill ends 38dp from the
        // row's end, left of the 26dp radio button. In dark theme the fill uses the special color
        // at 15% alpha.
        if (ecoText != null) {
            // Плашка с экономией
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd)
                    .padding(end = 38.dp)
                    .background(
                        color = if (isSystemInDarkTheme()) ui.specialBackgroundColor.copy(alpha = 0.15f) else ui.specialBackgroundColor,
                        shape = RoundedCornerShape(12.dp)
                    )
            ) {
                val label = stringResource(R.string.vip_status_purchase_eco_label)
                // On compact screens the label and the amount are split onto two lines, which
                // keeps the badge narrower.
                Text(
                    text = if (isCompactScreen()) "$label\n$ecoText" else "$label $ecoText",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 5.dp, end = 16.dp, bottom = 4.dp),
                    style = TextStyle(
                        color = ui.specialTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif,
                        letterSpacing = 0.sp,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}
