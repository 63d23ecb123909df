/*
 * Computes the registered and online texts and lays them out as exactly two lines.
 * AuthBannerLayout reads the first child as the left block and the second as the right, so the
 * order of the CounterTextLine calls decides which count sits on which side.
 */
package app.auth.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import common.formatNumber
import mint.dating.R

/**
 * Displays the registered and online user counts side by side.
 *
 * While the online count is unknown ([ordered] is null) a loading text is shown instead.
 */
@Composable
internal fun UsersOnlineCounter(
    ordered: Int?,
    registered: Int,
    modifier: Modifier,
) {
    val totalResult = if (registered > 0) {
        formatNumber(registered)
    } else {
        stringResource(R.string.tabor_auth_users_registered)
    }
    // A null, zero or negative ordered skips formatNumber. For example, ordered = 0 yields the
    // fallback resource string, while null switches the label to the loading text below.
    val onlineResult = when {
        ordered != null && ordered > 0 -> formatNumber(ordered)
        else -> stringResource(R.string.tabor_auth_users_online)
    }
    val onlineLabel = when (ordered) {
        null -> stringResource(R.string.activity_authorization_2_online_load)
        else -> stringResource(
            R.string.activity_authorization_2_online,
            rememberCompactCount(onlineResult),
        )
    }

    // Each line shows the compacted text but also receives fullText with the uncompacted number.
    // Text containing no digits comes back from rememberCompactCount unchanged.
    Layout(
        content = {
            CounterTextLine(
                text = stringResource(
                    R.string.activity_authorization_2_total,
                    rememberCompactCount(totalResult),
                ),
                fullText = stringResource(R.string.activity_authorization_2_total, totalResult),
                maxLines = 2,
            )
            val fullOnlineLabel = when (ordered) {
                null -> onlineLabel
                else -> stringResource(R.string.activity_authorization_2_online, onlineResult)
            }
            CounterTextLine(
                text = onlineLabel,
                fullText = fullOnlineLabel,
                maxLines = 2,
                highlighted = ordered != null,
            )
        },
        modifier = modifier.fillMaxWidth(1f),
        measurePolicy = AuthBannerLayout,
    )
}
