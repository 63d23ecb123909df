/*
 * Fragment whose content is a compose view built by ComposeHost around ScreenContent(2, this),
 * sharing RegistrationViewModel with its activity. It exposes transitionManager, which
 * DelegatingAction kind 0 uses to open FAQ sections.
 */
package registration2

import account.TransitionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ads.ComposeHost
import app.links.ServiceDelegate
import app.ads.ScreenMarker
import app.screens.ScreenContent
import mint.dating.R
import ru.dalmenix.search2.activities.registration.RegistrationActivity

class RegistrationCodeFragment : Fragment(), ScreenMarker {
    val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val viewModel: RegistrationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeHost.createView(
            this,
            composableLambdaInstance(-2127749087, true, ScreenContent(2, this)),
        )
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the toolbar title on the host, and the cast throws if the fragment is
        // hosted by anything other than a RegistrationActivity.
        val registrationActivity = activity as RegistrationActivity
        registrationActivity.setToolbarTitle(R.string.activity_registration_2_code_title)
    }
}
