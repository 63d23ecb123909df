/*
 * Shows the page under AppTheme as one scrolling column: a centered title and subtitle, then four
 * rows, each tied to one of the four callbacks. GuestsServiceRow builds each row from an icon, a
 * title and a description resource, and calls its callback on a tap. The callbacks return Any? and
 * the value is ignored, so any lambda can be passed, whatever it returns.
 */
package app.guest.callbacks

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.AppThemes
import mint.dating.R

/**
 * The guests "more" page: a header on how to get more guests and one row per way to get them.
 * Each row calls its callback when tapped.
 */
@Composable
fun GuestsView(
    onOpenVipClick: () -> Any?,
    onOpenServicesClick: () -> Any?,
    onOpenBalanceClick: () -> Any?,
    onOpenInvisibleModeClick: () -> Any?,
) {
    // Colors and typography are read inside AppTheme's content.
    AppTheme {
        val colors = AppThemes.colors.current
        val typography = AppThemes.typography.current
        // Scrolling is applied before padding, so the padding scrolls with the content. spacedBy
        // puts 14dp between the header and each row.
        Column(
            Modifier
                .fillMaxSize()
                .background(colors.background)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The header's 24dp bottom padding adds to the 14dp spacing, leaving 38dp above the
            // first row.
            Column(
                Modifier.fillMaxWidth().padding(bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.guests_more_title),
                    style = typography.text16,
                    color = colors.textPrimary,
                    textAlign = TextAlign.Center
                )
                // This puts an 8dp gap between the title and the subtitle.
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.guests_more_subtitle),
                    style = typography.text14,
                    color = colors.textSecondary,
                    textAlign = TextAlign.Center
                )
            }
            // The order of these calls sets the order of the rows on screen. Each row pairs its
            // resources with exactly one callback.
            GuestsServiceRow(R.drawable.icn_vip_serv, R.string.service_vip_text, R.string.service_vip_desc, onOpenVipClick)
            GuestsServiceRow(R.drawable.icn_28_search_up, R.string.services_title, R.string.service_profile_up_desc, onOpenServicesClick)
            // The balance row reuses the payment button and text strings from the balance screen.
            GuestsServiceRow(R.drawable.icn_24_coin, R.string.fragment_balance_payment_button, R.string.fragment_balance_payment_text, onOpenBalanceClick)
            GuestsServiceRow(R.drawable.icn_28_invisible, R.string.service_invisible_text, R.string.service_invisible_redesign_desc, onOpenInvisibleModeClick)
        }
    }
}

/**
 * A full-width tappable row: the icon on the left, then the title over the description.
 */
@Composable
private fun GuestsServiceRow(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes description: Int,
    onClick: () -> Any?,
) {
    val colors = AppThemes.colors.current
    val typography = AppThemes.typography.current
    // clickable comes before padding, so taps on the 4dp vertical padding also count.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility reads only the texts. It is always
        // tinted with the primary color, whatever colors the drawable has.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = colors.primary
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the texts all the width left after the icon, so long descriptions wrap
        // instead of overflowing.
        Column(Modifier.weight(1f)) {
            Text(text = stringResource(title), style = typography.text16, color = colors.textPrimary)
            Text(text = stringResource(description), style = typography.text14, color = colors.textSecondary)
        }
    }
}
