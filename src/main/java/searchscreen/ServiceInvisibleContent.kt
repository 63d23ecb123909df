/*
 * Draws one row for the paid invisibility service, with a status title and an optional secondary
 * line on the left and a switch on the right. Which secondary line appears depends on
 * state.isInvisibleEnabled. When the service is on, the row shows the end date, and when it is
 * off, it shows the remaining paid days. If the matching value is null, only the title is shown.
 * The switch only reports taps through onToggle, so the row changes only when the caller passes in
 * a new state.
 */
package searchscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import mint.dating.R
import service.invisible.ui.ServiceInvisibleStateUi
import app.ui.controls.Switch
import app.ui.compose.VerticalSpacer

/**
 * Строка со статусом платной услуги "Невидимка" и переключателем.
 * */
@Composable
fun InvisibleStatusRow(
    state: ServiceInvisibleStateUi,
    onToggle: (Boolean) -> Unit,
    remainingDays: Int?
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the switch leaves free, so long text
        // wraps instead of pushing the switch off the row.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                text = if (state.isInvisibleEnabled) {
                    stringResource(R.string.service_invisible_active_status)
                } else {
                    stringResource(R.string.service_invisible_paused_status)
                },
                color = AppThemes.colors.current.text,
                style = AppThemes.typography.current.text16M
            )
            if (state.isInvisibleEnabled) {
                // A null end date drops both the spacer and the date line, leaving the title alone
                // even though the service is on.
                state.invisibleEndDate?.let { endDate ->
                    VerticalSpacer(4)
                    Text(
                        text = stringResource(
                            R.string.service_invisible_active_until_format,
                            endDate.toString("d MMMM yyyy")
                        ),
                        color = AppThemes.colors.current.textSecondary,
                        style = AppThemes.typography.current.text14
                    )
                }
            } else {
                // remainingDays is read only while the service is off. For example, 3 picks the
                // plural form for 3 and is also inserted as the number.
                remainingDays?.let { days ->
                    VerticalSpacer(4)
                    Text(
                        text = pluralStringResource(
                            R.plurals.service_invisible_paid_days_remaining,
                            days,
                            days
                        ),
                        color = AppThemes.colors.current.textSecondary,
                        style = AppThemes.typography.current.text14
                    )
                }
            }
        }
        // Checked mirrors the given state, and the tapped value goes only to onToggle. The switch
        // keeps its position until a new state arrives.
        Switch(
            checked = state.isInvisibleEnabled,
            onCheckedChange = onToggle
        )
    }
}
