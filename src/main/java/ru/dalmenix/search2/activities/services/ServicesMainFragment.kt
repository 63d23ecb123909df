/*
 * Shows the services screen: a toolbar with a title and a messages action, then a scrollable
 * Compose column with the user's balance and seven service cards. A TransitionManager obtained
 * through ServiceDelegate handles each tap, receiving the host activity so it can open the
 * matching screen. The balance starts empty and is filled from a profile flow collected while the
 * column is in composition. onCreateToolBarContent builds the toolbar; onCreateView builds the
 * body.
 */
package ru.dalmenix.search2.activities.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.content
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.application.ToolbarActionFactory
import ru.dalmenix.search2.core_ui.components.BalancePlate
import ru.dalmenix.search2.core_ui.components.ServiceCard
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search.services.TransitionManager
import org.quanotro.utils.ServiceLocator
class ServicesMainFragment : ApplicationFragment(), ComposableFragment {
    /**
     * Every click handler below goes through this one manager; none of them navigate by
     * themselves.
     */
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Sets the toolbar to a single title view plus an action list that holds only the messages
     * action built for this fragment.
     */
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig =
        ToolBarConfig(
            toolBarView = (layoutInflater.inflate(
                R.layout.toolbar2_text,
                null
            ) as TextView).apply {
                // The view is inflated with a null parent, so layout params on the XML root are
                // not applied; only its text is set here.
                setText(R.string.services_title)
            },
            actions = listOf(ToolbarActionFactory(this).messages())
        )

    /**
     * inflater, container and savedInstanceState are unused, because content builds and returns
     * its own ComposeView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        content {
            FragmentLayout(color = MainTheme.colors.surfaceAlter) {
                // The outer column scrolls as a whole, so the balance plate scrolls away together
                // with the cards.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // remember keeps this value across recompositions only; it is null until the
                    // first profile emission, so BalancePlate must accept a missing balance.
                    val balance = remember { mutableStateOf<Int?>(null) }
                    // The click lambda calls requireActivity() at tap time, which throws if the
                    // fragment is no longer attached.
                    BalancePlate(
                        balance = balance.value,
                    ) { transitionManager.openBalanceRefill(requireActivity()) }

                    // Keeps the shown balance in sync with the current user's profile
                    LaunchedEffect(Unit) {
                        // With Unit as its key the effect starts once when it enters composition
                        // and is cancelled when it leaves. curId is read once at start, so a later
                        // change of user does not restart the collection. collectLatest drops the
                        // handling of an older emission when a newer one arrives.
                        ServiceLocator.getService<ProfilesRepository>()
                            .getProfileFlow(
                                ServiceLocator.getService<AuthorizationRepository>().curId
                            )
                            .collectLatest { data ->
                                if (balance.value != data.profileInfo.balance) {
                                    // The comparison skips writing an unchanged balance, for
                                    // example 150 then 150 again, so only real changes reach the
                                    // state.
                                    balance.value = data.profileInfo.balance
                                }
                            }
                    }

                    // The inner column adds 16dp side padding and 14dp top and bottom padding
                    // around the cards only, not around the balance plate.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each card gets a drawable, a title string and a description string,
                        // followed by a tap handler that opens one service through
                        // transitionManager.
                        ServiceCard(
                            R.drawable.icn_vip_serv,
                            R.string.service_vip_text,
                            R.string.service_vip_desc
                        ) { transitionManager.openVip(requireActivity(), false) }
                        // 14dp spacers repeat between cards, the same as the inner column's
                        // vertical padding.
                        Spacer(Modifier.height(14.dp))
                        ServiceCard(
                            R.drawable.icn_velsavik_serc,
                            R.string.service_profile_day_text,
                            R.string.service_profile_day_desc
                        ) { transitionManager.openVelsaVikCountries(requireActivity()) }
                        Spacer(Modifier.height(14.dp))
                        ServiceCard(
                            R.drawable.icn_quicklikes_serv,
                            R.string.service_fast_fenbefen_text,
                            R.string.service_fast_fenbefen_desc
                        ) { transitionManager.openTelreTec(requireActivity()) }
                        Spacer(Modifier.height(14.dp))
                        ServiceCard(
                            R.drawable.icn_topsearch_serv,
                            R.string.service_profile_up_text,
                            R.string.service_profile_up_desc
                        ) { transitionManager.openProfileUp(requireActivity()) }
                        Spacer(Modifier.height(14.dp))
                        ServiceCard(
                            R.drawable.icn_writeme_serv,
                            R.string.service_write_me_text,
                            R.string.service_write_me_desc
                        ) { transitionManager.openWriteMe(requireActivity()) }
                        Spacer(Modifier.height(14.dp))
                        ServiceCard(
                            R.drawable.icn_eye_serv,
                            R.string.service_invisible_text,
                            R.string.service_invisible_desc
                        ) { transitionManager.openInvisible(requireActivity()) }
                        Spacer(Modifier.height(14.dp))
                        // This is the only card that passes newBadge = true; the other six use
                        // ServiceCard's default for that parameter.
                        ServiceCard(
                            R.drawable.icn_tests_serv,
                            R.string.service_tests_text,
                            R.string.service_tests_desc,
                            newBadge = true
                        ) { transitionManager.openTests(requireActivity()) }
                    }
                }
            }
        }
}
