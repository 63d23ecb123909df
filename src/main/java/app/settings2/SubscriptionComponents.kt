/*
 * Builds a subscription settings screen in Compose from a SubscribeSettingsState.
 * showSubscriptionDetails turns the state into display strings for periodicity, cost, renewal cost
 * and a dated row, and packs them into a SettingsText. It then stacks a position banner, the info
 * list built from that SettingsText, an auto-prolong toggle card and an agreement footer.
 * isCompactLayout is read once and passed down, changing the row layout, the spacing and the
 * toggle title. No state is kept here: taps go back to the caller through the onClick lambdas.
 */
@file:JvmName("SubscriptionComponents")

package app.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.vip2.replaceCurrencySymbols
import app.subscription.SubscribeSettingsState
import app.subscription.SubscriptionDateType
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.isCompactLayout
import ru.dalmenix.search2.toReadableDateString
import app.ui.controls.ToggleSwitch
import app.ui.compose.HorizontalSpacer
import app.ui.compose.VerticalSpacer
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.base.AbstractDateTime

private val weekPeriod = Period.weeks(1)
private val previewExpires = DateTime(2026, 4, 6, 0, 0)
private val previewNextUp = DateTime(2026, 4, 6, 0, 0)
private val previewPeriod = Period.ZERO

/**
 * Footer card with only its top corners rounded. When isActive is false the click is disabled and
 * the text switches to the muted color, so the look matches the disabled state.
 */
@Composable
fun showBaseAgreement(isActive: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .clickable(enabled = isActive, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        val text = stringResource(R.string.base_agreement)
        val textColor = if (isActive) colors.textHighlighted else colors.textMuted
        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.footnote
        )
    }
}

/**
 * Settings card with a title, a subtitle and a switch. When enabled is false, the whole card, text
 * included, is drawn at half opacity. The switch also receives enabled.
 */
@Composable
fun showToggleRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surface, LocalAppShapes.current.card)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .alpha(if (enabled) 1f else 0.5f)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight lets the texts take all width left over, which keeps the switch pinned to the
            // right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTypography.current.title
                )
                Text(
                    text = subtitle,
                    color = LocalAppColors.current.textSecondary,
                    style = LocalAppTypography.current.subtitle
                )
            }
            HorizontalSpacer(12.dp)
            // The value the switch reports is dropped and only onClick runs, so the shown position
            // changes only when the caller passes a new checked.
            ToggleSwitch(
                checked,
                enabled,
                42.dp,
                24.dp,
                LocalAppColors.current.switchChecked,
                LocalAppColors.current.switchUnchecked,
                onCheckedChange = { onClick() }
            )
        }
    }
}

/**
 * Derives every label from state and lays out the screen. autoProlong is compared with true and
 * false explicitly, so a null value matches neither branch below.
 */
@Composable
fun showSubscriptionDetails(
    state: SubscribeSettingsState,
    onAutoProlongClick: () -> Unit,
    onAgreementClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val autoProlong = state.autoProlong
    val period = state.period
    val isCompact = isCompactLayout()
    val context = LocalContext.current
    val expires: AbstractDateTime? = state.expires
    val nextUp: AbstractDateTime? = state.nextUp
    val cost = state.cost
    val periodText = period.toReadableDateString(context, false, true)
    val timesPerPeriod = state.timesPerPeriod
    // The plural form is chosen by timesPerPeriod, and the same number is also passed as the
    // format argument.
    val timesPerPeriodText = context.resources.getQuantityString(
        R.plurals.clouds_subscribe_adapter_times_per_period,
        timesPerPeriod, timesPerPeriod
    )
    // Needs a non-zero period and a positive count. For example, autoProlong false with 1 time
    // gives the one-time text, while 3 times over a week gives the times-per-period format. A zero
    // period or a count of zero or less gives an empty string.
    val summaryPeriodicity = if (period != Period.ZERO && timesPerPeriod > 0) {
        if (autoProlong == false && timesPerPeriod == 1) {
            stringResource(R.string.clouds_top_connected_one_time)
        } else {
            stringResource(R.string.clouds_subscribe_adapter_duration_in_times, timesPerPeriodText, periodText)
        }
    } else {
        ""
    }
    // A cost of zero or less gives an empty string. Otherwise the cost is formatted with the
    // currency string after replaceCurrencySymbols.
    val costValue = if (cost > 0) {
        stringResource(
            R.string.billing_refill_card_price,
            cost, stringResource(R.string.clouds_card_form_currency).replaceCurrencySymbols()
        )
    } else {
        ""
    }
    // Reuses the periodicity format with the cost in place of the times text. It stays empty
    // unless both the cost and the period text exist.
    val summaryCost = if (cost > 0 && periodText.isNotEmpty()) {
        stringResource(R.string.clouds_subscribe_adapter_duration_in_times, costValue, periodText)
    } else {
        ""
    }

    // autoProlong true shows the next charge. false with more than one time shows expiry. A single
    // time, or a null autoProlong, shows no date, e.g. false with timesPerPeriod 1 gives null.
    val date: AbstractDateTime? = when {
        autoProlong == true -> nextUp
        autoProlong == false && timesPerPeriod > 1 -> expires
        else -> null
    }
    val dateText = date?.toString(stringResource(R.string.clouds_top_connected_date_format))
    // Mirrors the date choice but also requires that date to be non-null. showInfoList adds a date
    // row only when both the text and this type are set.
    val showDate = when {
        autoProlong == true && nextUp != null -> SubscriptionDateType.NextUp
        autoProlong == false && timesPerPeriod > 1 && expires != null -> SubscriptionDateType.Expiration
        else -> null
    }

    // With auto-prolong on, the cost row shows the cost per period. Otherwise it shows the bare
    // cost. renewalCost always gets the per-period form.
    val settings = SettingsText(
        periodicity = summaryPeriodicity,
        summaryCost = if (autoProlong == true) summaryCost else costValue,
        renewalCost = summaryCost,
        date = dateText,
        dateType = showDate
    )

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
    ) {
        showPositionText(state.rate, state.city)
        VerticalSpacer(4.dp)
        showInfoList(settings, isCompact)
        VerticalSpacer(4.dp)
        val toggleTitle = if (isCompact) {
            stringResource(R.string.service_settings_cancel_service_dialog_title)
        } else {
            stringResource(R.string.clouds_top_connected_auto_prolong)
        }
        // The subtitle is summaryCost, which can be empty. The weight makes this card fill the
        // leftover height of the full-size column.
        showToggleRow(
            title = toggleTitle,
            subtitle = summaryCost,
            checked = autoProlong == true,
            enabled = state.isAutoProlongAvailable,
            onClick = onAutoProlongClick,
            modifier = Modifier.weight(1f)
        )
        VerticalSpacer(4.dp)
        // Tied to the same isAutoProlongAvailable flag as the toggle, so the footer and the toggle
        // are enabled together.
        showBaseAgreement(
            isActive = state.isAutoProlongAvailable,
            onClick = onAgreementClick
        )
    }
}

@Composable
fun showPositionText(rate: Int, city: String) {
    val positionText = stringResource(R.string.clouds_top_connected_position, rate, city)
    // Fragments wrapped in "[bold]...[/bold]" are rendered bold; an unclosed tag is shown as is.
    val builder = AnnotatedString.Builder()
    // Each pass copies the plain text before the next opening tag, then bolds the text up to its
    // closing tag. For example, "Top [bold]5[/bold] in X" gives "Top ", a bold "5" and " in X".
    var start = 0
    while (start < positionText.length) {
        val boldStart = positionText.indexOf("[bold]", start)
        if (boldStart < 0) {
            builder.append(positionText.substring(start))
            break
        }
        builder.append(positionText.substring(start, boldStart))
        // The search starts after the opening tag. In "[bold]a[bold]b[/bold]", the inner opening
        // tag is therefore shown bold as literal text.
        val boldEnd = positionText.indexOf("[/bold]", boldStart + "[bold]".length)
        if (boldEnd < 0) {
            builder.append(positionText.substring(boldStart))
            break
        }
        builder.withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(positionText.substring(boldStart + "[bold]".length, boldEnd))
        }
        // Skips past the closing tag. If that reaches the end of the text, the loop stops with
        // nothing more appended.
        start = boldEnd + "[/bold]".length
    }
    val text = builder.toAnnotatedString()

    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface, LocalAppShapes.current.card)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        color = LocalAppColors.current.textPrimary,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = LocalAppTypography.current.subtitle
    )
}

/**
 * The periodicity and cost rows are always added, even when their values are empty strings. The
 * date row depends on both the date text and its type being set.
 */
@Composable
fun showInfoList(settings: SettingsText, isCompact: Boolean) {
    val rows = buildList {
        add(stringResource(R.string.clouds_top_connected_periodicity) to settings.periodicity)
        add(stringResource(R.string.billing_refill_sms_cost_column) to settings.summaryCost)
        val date = settings.date
        val dateType = settings.dateType
        if (date != null && dateType != null) {
            // Used as an expression without an else, so the compiler requires these branches to
            // cover every SubscriptionDateType.
            val titleRes = when (dateType) {
                SubscriptionDateType.NextUp -> R.string.clouds_top_connected_next_up
                SubscriptionDateType.Expiration -> R.string.clouds_top_connected_expiration
            }
            add(stringResource(titleRes) to date)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface, LocalAppShapes.current.card)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        rows.forEachIndexed { index, row ->
            showInfoRow(row.first, row.second, isCompact)
            // Spacers go only between rows, never after the last one. They are 4 dp in compact
            // mode and 12 dp otherwise.
            if (index != rows.lastIndex) {
                VerticalSpacer(if (isCompact) 4.dp else 12.dp)
            }
        }
    }
}

/**
 * Compact mode stacks the label above the value. Otherwise the label takes the remaining width and
 * the value sits at the right end.
 */
@Composable
fun showInfoRow(label: String, value: String, isCompact: Boolean) {
    if (isCompact) {
        Column(modifier = Modifier.fillMaxWidth()) {
            showBodyText(label)
            showCaptionText(value)
        }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            showBodyText(label, Modifier.weight(1f))
            HorizontalSpacer(8.dp)
            showCaptionText(value)
        }
    }
}

/**
 * Label text in the subtitle style. The modifier lets showInfoRow pass a weight.
 */
@Composable
fun showBodyText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.subtitle
    )
}

/**
 * Value text, drawn in the title style, unlike the label's subtitle style.
 */
@Composable
fun showCaptionText(text: String) {
    Text(
        text = text,
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.title
    )
}
