/*
 * Builds the composable slot lambdas that fill call history rows and other profile list items.
 * CallHistoryItemContent draws the call direction icon and the call time. ActionItemContent wraps
 * a function in an ActionButton. ProfileCardContent draws a profile card with its actions hidden.
 */
package app.calls

import actions.ActionInvoker
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import mint.dating.R
import org.joda.time.DateTime
import profilecards.ProfileCard
import app.vo.ProfileVO
import ru.dalmenix.search2.data.CallHistoryData
import ru.dalmenix.search2.data.CallHistoryWithProfileData

/**
 * The ProfileVO argument of the returned lambda is ignored; everything shown comes from the
 * captured callHistoryData.
 */
fun CallHistoryItemContent(
    callHistoryData: CallHistoryWithProfileData
): @Composable (ProfileVO) -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(
                id = when (callHistoryData.callHistoryData.direct) {
                    CallHistoryData.Direct.Out -> R.drawable.ic_16_outgoing_call
                    CallHistoryData.Direct.In -> R.drawable.ic_16_incoming_call
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(12.dp)
        )
        Spacer(Modifier.width(5.dp))
        // Calls older than one year show the fixed dateTimeYear string. Newer ones use the pattern
        // "d MMMM H:mm", so in an English locale a call at 14:07 on 5 March reads "5 March 14:07".
        Text(text =
        if (callHistoryData.callHistoryData.dateTime < DateTime.now().minusYears(1))
            stringResource(id = R.string.dateTimeYear)
        else
            callHistoryData.callHistoryData.dateTime.toString("d MMMM H:mm"))
    }
}

/**
 * The handler is remembered per action, so the button keeps the same ActionInvoker until the
 * action changes.
 */
fun ActionItemContent(action: Function1<*, *>): @Composable LazyItemScope.() -> Unit = {
    val onClick = remember(action) { ActionInvoker(1, action) }
    ActionButton(onClick, null)
}

fun ProfileCardContent(profileVO: ProfileVO): @Composable (ProfileVO) -> Unit = {
    ProfileCard(profileVO, showActions = false)
}
