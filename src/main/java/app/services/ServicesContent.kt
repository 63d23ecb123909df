/*
 * Builds a scrolling services screen and turns each tap into a ServicesEvent passed to onEvent, so
 * the caller decides where every row and the refill button lead. The balance lives in a state
 * local to this composition. It starts as null and is handed to BalanceSyncJob from a one-time
 * effect. Every value written to it is passed straight to BalancePayment along with the state
 * flag.
 */
package app.services

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui6.BalancePayment
import app.ui6.SettingsAction
import mint.dating.R
import ru.dalmenix.search2.utils.LocalizationUtils

/**
 * The services screen: the balance strip with its refill button, then one row per paid service,
 * 14 dp apart. The tests row shows only where the tests feature is on. The balance follows the
 * signed-in user's profile.
 */
@Composable
internal fun ServicesContent(
    state: Boolean,
    onEvent: (ServicesEvent) -> Unit,
) {
    // The scroll state is remembered, so the scroll position survives recomposition, and the
    // balance strip scrolls together with the rows.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // With plain remember, the balance goes back to null whenever this composition is
        // recreated and stays null until the job writes it again.
        val balanceState = remember { mutableStateOf<Int?>(null) }
        BalancePayment(balanceState.value, state) { onEvent(ServicesEvent.Refill) }
        // Keyed on Unit, the effect starts once when the screen enters composition, and its
        // coroutine is cancelled when the screen leaves.
        LaunchedEffect(Unit) { BalanceSyncJob(balanceState).run() }
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
            SettingsAction(R.drawable.icn_vip_serv, R.string.service_vip_text, R.string.service_vip_desc, false) { onEvent(ServicesEvent.Vip) }
            Spacer(Modifier.height(14.dp))
            SettingsAction(R.drawable.icn_28_profile_of_the_day, R.string.service_profile_day_text, R.string.service_profile_day_desc, false) { onEvent(ServicesEvent.ProfileOfTheDay) }
            Spacer(Modifier.height(14.dp))
            SettingsAction(R.drawable.icn_28_quick_sympathy, R.string.service_fast_fenbefen_text, R.string.service_fast_fenbefen_desc, false) { onEvent(ServicesEvent.QuickSympathy) }
            Spacer(Modifier.height(14.dp))
            SettingsAction(R.drawable.icn_28_search_up, R.string.service_profile_up_text, R.string.service_profile_up_desc, false) { onEvent(ServicesEvent.ProfileUp) }
            Spacer(Modifier.height(14.dp))
            SettingsAction(R.drawable.icn_28_write_to_me, R.string.service_write_me_text, R.string.service_write_me_desc, false) { onEvent(ServicesEvent.WriteMe) }
            Spacer(Modifier.height(14.dp))
            SettingsAction(R.drawable.icn_28_invisible, R.string.service_invisible_text, R.string.service_invisible_desc, false) { onEvent(ServicesEvent.Invisible) }
            // The check runs on every recomposition. The spacer sits inside the branch, so no gap
            // trails the last row when the tests row is absent.
            if (LocalizationUtils.hasTestsFeature()) {
                Spacer(Modifier.height(14.dp))
                SettingsAction(R.drawable.icn_28_tests, R.string.service_tests_text, R.string.service_tests_desc, true) { onEvent(ServicesEvent.Tests) }
            }
        }
    }
}
