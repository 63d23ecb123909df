/*
 * Builds a scrollable Compose screen for a pager page: a centered title and a dimmed subtitle,
 * followed by five tappable service cards. Each card's click passes the hosting activity to a
 * TransitionManager obtained through ServiceDelegate, which opens the screen for that service. The
 * fragment's view comes from the Compose content builder, so no XML layout is inflated and the
 * inflater and container arguments go unused. The cards appear in a fixed order, with a 14dp
 * spacer between each pair.
 */
package ru.dalmenix.search2.activities.guests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.compose.content
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.core_ui.components.ServiceCard
import ru.dalmenix.search2.core_ui.fragments.ComposableFragment
import ru.dalmenix.search2.core_ui.layout.FragmentLayout
import ru.dalmenix.search.services.TransitionManager

class MoreGuestsFragment : PagerFragment(), ComposableFragment {
    /**
     * Every card click handler below calls this one property, so all navigation from this screen
     * goes through it.
     */
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Returns the view made by content, which hosts the composition for this fragment's lifetime.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        FragmentLayout {
            // The vertical scroll keeps every card reachable when the screen is shorter than the
            // content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The 16dp horizontal and 14dp vertical padding frames both the header and the
                // cards; the vertical part is the only space below the last card.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only this header block is centered horizontally; the cards below follow the
                    // parent's start alignment. Its 24dp bottom padding separates the header from
                    // the first card.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(id = R.string.guests_more_title),
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.subtitle1
                        )
                        Spacer(Modifier.height(8.dp))
                        // Medium content alpha applies only to Text inside this provider, so the
                        // subtitle is dimmed relative to the title above it.
                        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                            // Full width makes the centered alignment apply across the whole row,
                            // so each line of a wrapped subtitle is centered.
                            Text(
                                text = stringResource(id = R.string.guests_more_subtitle),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                fontSize = 14.sp
                            )
                        }
                    }
                    // ServiceCard takes an icon, a title string and a description string, then the
                    // click lambda; requireActivity runs only when the card is tapped and throws
                    // if the fragment is no longer attached.
                    ServiceCard(R.drawable.icn_vip_serv, R.string.service_vip_text, R.string.service_vip_desc) {
                        transitionManager.openVip(requireActivity(), false)
                    }
                    // A new card needs a matching 14dp spacer to keep the gaps between cards even.
                    Spacer(Modifier.height(14.dp))
                    ServiceCard(R.drawable.icn_velsavik_serc, R.string.service_profile_day_text, R.string.service_profile_day_desc) {
                        transitionManager.openVelsaVikCountries(requireActivity())
                    }
                    Spacer(Modifier.height(14.dp))
                    ServiceCard(R.drawable.icn_quicklikes_serv, R.string.service_fast_fenbefen_text, R.string.service_fast_fenbefen_desc) {
                        transitionManager.openTelreTec(requireActivity())
                    }
                    Spacer(Modifier.height(14.dp))
                    ServiceCard(R.drawable.icn_topsearch_serv, R.string.service_profile_up_text, R.string.service_profile_up_desc) {
                        transitionManager.openProfileUp(requireActivity())
                    }
                    Spacer(Modifier.height(14.dp))
                    // The last card has no spacer after it.
                    ServiceCard(R.drawable.icn_writeme_serv, R.string.service_write_me_text, R.string.service_write_me_desc) {
                        transitionManager.openWriteMe(requireActivity())
                    }
                }
            }
        }
    }
}
