/*
 * Two composables make up this screen. The first collects the model's profile-of-the-day flow,
 * draws a tappable summary line, and hosts VelsaVikRoute, whose refill, close and rules callbacks
 * go to TransitionManager through the hosting activity. The second draws the placement form from a
 * State snapshot and holds no state of its own. Each edit there becomes a VelsaVikViewModel.Action
 * passed to onOptionSelected, so the caller owns every change.
 */
package ru.dalmenix.search2.features.profile_day

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import account.TransitionManager
import app.profile.day2.VelsaVikRoute
import profile.day.configuration.GreetingInputBox
import profile.day.configuration.ImpressionsPerDay
import profile.day.configuration.showBalanceSheet
import ru.dalmenix.search2.core_ui.utils.findActivity
import ru.dalmenix.structures.IdNameData
import location.filter.LocationFilterViewModel

/**
 * The profile of the day: its name, age and city; a tap opens the profile (the user's own one
 * when it is theirs). Below it, the user's own placement (VelsaVikRoute): shows, greeting, bill
 * and the buy button.
 */
@Composable
fun VelsaVikScreen(
    model: VelsaVikViewModel,
    locationFilterViewModel: LocationFilterViewModel,
    transitionManager: TransitionManager,
    onEvent: suspend (VelsaVikViewModel.VelsaVikEffect) -> Unit,
) {
    // Recomposes on each emission of velsaVik. While the value is null, the summary line is
    // skipped and only the route below is drawn.
    val profile by model.velsaVik.collectAsState()
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        profile?.let { velsaVik ->
            val info = velsaVik.profileInfo
            // listOfNotNull drops a missing name or city, and takeIf drops an age of zero or less.
            // For example, name "Ann", age 0 and city "Riga" give "Ann, Riga".
            Text(
                text = listOfNotNull(info.name, info.age.takeIf { it > 0 }?.toString(), info.city)
                    .joinToString(", "),
                modifier = Modifier.clickable {
                    // If no activity is found, the tap does nothing.
                    val activity = context.findActivity() ?: return@clickable
                    // isMine picks between the user's own profile screen and the profile info
                    // screen for this id.
                    if (model.isMine(velsaVik)) {
                        transitionManager.openOwnProfile(activity)
                    } else {
                        transitionManager.openProfileInfo(activity, velsaVik.id, false)
                    }
                },
            )
        }
        // Each callback looks up the activity only when it fires. The rules callback does nothing
        // unless that activity is a FragmentActivity.
        VelsaVikRoute(
            viewModel = model,
            locationViewModel = locationFilterViewModel,
            onEvent = onEvent,
            onRefillBalance = {
                context.findActivity()?.let { transitionManager.openRefillScreen(it, "profile_day") }
            },
            onClose = { context.findActivity()?.onBackPressed() },
            onRulesClick = {
                (context.findActivity() as? androidx.fragment.app.FragmentActivity)?.let { transitionManager.openRulesFaq(it) }
            },
        )
    }
}

/**
 * The placement's form: how many shows (the server's plans), the greeting, and the bill with the
 * buy button, which sends a user whose balance is short to the refill screen instead.
 */
@Composable
fun VelsaVikScreen(
    country: VelsaVikViewModel.State,
    snackbarHostState: SnackbarHostState,
    location: LocationFilterViewModel,
    onRefillBalance: () -> Unit,
    onClose: () -> Unit,
    onRulesClick: (VelsaVikViewModel.PriceSection) -> Unit,
    onOptionSelected: (VelsaVikViewModel.Action) -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Each option's count serves as both id and label, so count 50 becomes id 50 with the
            // name "50".
            val variants = country.options.map { IdNameData(it.count, it.count.toString()) }
            // The selection is matched by count, and the first match wins. If nothing is selected
            // or no option has that count, item is null.
            ImpressionsPerDay(
                item = variants.firstOrNull { it.id == country.selected?.count },
                variants = variants,
                onChange = { onOptionSelected(VelsaVikViewModel.Action.SelectOption(it)) },
            )
            GreetingInputBox(
                inputText = country.greeting,
                onChange = { onOptionSelected(VelsaVikViewModel.Action.ChangeGreeting(it)) },
            )
            // With no selection, maxValue falls back to 0. The sheet is always enabled.
            showBalanceSheet(
                rulesChecked = country.rulesChecked,
                maxValue = country.selected?.cost ?: 0,
                currentValue = country.balance,
                enabled = true,
                onBalance = onRefillBalance,
                // A tap on the rules line opens the rules, as the service screen's terms line does.
                onRules = { checked ->
                    onOptionSelected(VelsaVikViewModel.Action.ChangeRules(checked))
                    onRulesClick(VelsaVikViewModel.PriceSection.ByCountries)
                },
                onSubscription = { onOptionSelected(VelsaVikViewModel.Action.Buy) },
            )
        }
        // The host is placed after the column inside the Box, so it draws over the scrolling
        // content at the bottom.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}
