/*
 * Hosts the photo votes screen. It copies the album id, photo id and vote count from the arguments
 * into the view model, then renders the votes list in Compose. Clicks go from the UI to
 * viewModel::onEvent, and effects come back through the view model's events flow. The fragment
 * turns a NavigateToProfile effect into opening that profile and a GoBack effect into popOrFinish.
 */
package app.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import androidx.lifecycle.lifecycleScope
import app.ads.ListenerMarker
import app.ads.ScreenMarker
import account.TransitionManager
import app.theme.AppThemes
import ru.dalmenix.search2.core_ui.theme.MainTheme

class NewLikesFragment : ApplicationFragment(), ListenerMarker, ScreenMarker {

    private val viewModel by viewModels<LikesViewModel>()
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null arguments bundle falls back to zero; for an absent key, getLong already returns
        // 0.
        val albumId = arguments?.getLong("ALBUM_ID_ARG") ?: 0L
        val photoId = arguments?.getLong("PHOTO_ID_ARG") ?: 0L
        val voteCount = arguments?.getInt("VOTES_COUNT_ARG") ?: 0

        // The values are set in onCreate, before onCreateView builds the content, so the first
        // composition sees them. The pair holds the photo id first and the album id second.
        viewModel.apply {
            voteCountState.value = voteCount
            selectedPhotoState.value = photoId to albumId
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is the photo votes list in the light app themes (whose images give the
        // avatar placeholders), hosted in a compose view.
        return content {
            MainTheme(false) {
                AppThemes.ApplyAppTheme(false) {
                    showPhotoVotes(viewModel.votesFlow, viewModel.voteCountState, viewModel::onEvent)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection pauses while the view is below started and ends with the view lifecycle, so
        // navigation is not attempted while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { value ->
                when (value) {
                    is LikesEffect.NavigateToProfile -> {
                        transitionManager.openProfileInfo(
                            requireActivity(),
                            value.profileId,
                            true
                        )
                    }

                    is LikesEffect.GoBack -> {
                        popOrFinish()
                    }
                }
            }
        }
    }
}
