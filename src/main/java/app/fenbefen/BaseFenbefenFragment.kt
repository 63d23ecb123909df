package app.fenbefen

import account.TransitionManager
import androidx.fragment.app.viewModels
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import fenbefen.search.FenbefenSearchViewModel

/**
 * Base of the sympathy screens: the screen's main view model, kept by this fragment, the card
 * view model of the likes list that each screen supplies, and the navigator the screens and their
 * observers open other screens and errors with.
 */
abstract class BaseFenbefenFragment : ApplicationFragment() {

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    val viewModel: FenbefenMainViewModel by viewModels()

    abstract val likesViewModel: FenbefenSearchViewModel

    fun getNavigator(): TransitionManager = transitionManager
}
