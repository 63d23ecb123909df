/*
 * Builds the pieces of a coin payment panel. ServiceBalancePanel stacks three ServiceCoinRow lines
 * for balance, cost and missing amount, then a one-dp divider from ServicePreview, then a
 * ServiceSliderCard pay button. All colors and text styles come from LocalAppColors and
 * LocalAppTypography, so the panel follows whatever theme provides them. Every figure is shown as
 * given: none of these functions computes or checks the amounts. Within the panel, only the
 * balance row can be highlighted or clicked.
 */
package app.compose4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.ui.compose.HorizontalSpacer
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
/* ── ServiceSliderCard ── */
@Composable
fun ServiceSliderCard(
    text: String,
    enabled: Boolean,
    isLoading: Boolean,
    showCoin: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    // A pill-shaped, full-width, 48dp button with no elevation in either state. When disabled it
    // keeps the same colors at reduced alpha, 0.45 for the background and 0.75 for the content.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(48.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.buttonBackground,
            contentColor = colors.buttonContent,
            disabledBackgroundColor = colors.buttonBackground.copy(alpha = 0.45f),
            disabledContentColor = colors.buttonContent.copy(alpha = 0.75f)
        )
    ) {
        // While loading, the spinner replaces both the label and the coin. The enabled flag is not
        // changed here, so the caller decides whether clicks are still accepted during loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = colors.buttonContent,
                strokeWidth = 2.dp
            )
        } else {
            Text(text = text, style = LocalAppTypography.current.body)
            // The coin icon follows the label, after a HorizontalSpacer(6), only when showCoin is
            // set.
            if (showCoin) {
                HorizontalSpacer(6)
                Image(
                    painter = painterResource(R.drawable.pic_coin),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/* ── ServiceBalancePanel ── */
@Composable
fun ServiceBalancePanel(
    balanceTitle: String,
    costTitle: String,
    notEnoughTitle: String,
    buttonText: String,
    balance: Int,
    cost: Int,
    missingAmount: Int,
    isBalanceHighlighted: Boolean,
    isPayEnabled: Boolean,
    isLoading: Boolean,
    showCoin: Boolean,
    onBalanceClick: () -> Unit,
    onPayClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        color = LocalAppColors.current.cardBackground,
        elevation = 0.dp
    ) {
        // Rows are drawn top to bottom in a fixed order: balance, cost, missing amount, divider,
        // then the button inside 16dp padding.
        Column {
            // Only this row receives the highlight flag and a click handler. The cost and missing
            // rows use the defaults, so they are neither tinted nor clickable.
            ServiceCoinRow(balanceTitle, balance, highlighted = isBalanceHighlighted, onClick = onBalanceClick)
            ServiceCoinRow(costTitle, cost)
            ServiceCoinRow(notEnoughTitle, missingAmount)
            ServicePreview()
            Box(modifier = Modifier.padding(16.dp)) {
                ServiceSliderCard(buttonText, isPayEnabled, isLoading, showCoin, onPayClick)
            }
        }
    }
}

/* ── Coin row ── */
@Composable
fun ServiceCoinRow(
    text: String,
    value: Int,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Highlighting tints the whole row with the accent color at 15 percent alpha. It also switches
    // both texts to the accent color.
    val background = if (highlighted) {
        LocalAppColors.current.accent.copy(alpha = 0.15f)
    } else {
        Color.Transparent
    }
    // Modifier order matters here: background comes before clickable, and clickable before
    // padding, so the tint and the touch area both cover the 16 by 8 dp padding. Without onClick
    // an empty Modifier is chained, which leaves the row without click handling.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the label take the remaining width, which pushes the value and coin to the
        // right edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (highlighted) LocalAppColors.current.accent else LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.body
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = value.toString(),
                color = if (highlighted) LocalAppColors.current.accent else LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.body
            )
            HorizontalSpacer(6)
            Image(
                painter = painterResource(R.drawable.pic_coin),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

/* ── ServicePreview ── */
@Composable
fun ServicePreview() {
    // Draws a full-width 1dp line in the theme's divider color; it has no content and takes no
    // parameters.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalAppColors.current.divider)
    )
}
