/*
 * Shows the RestorePasswordScreen content and reacts to the shared view model. An EnterCode event
 * hands navigation to the transition manager, and any error shows a generic message.
 */
package ru.dalmenix.search2.activities.restorepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ads.AdsScreen
import app.links.ServiceDelegate
import mint.dating.R
import account.TransitionManager
import ui.content

class RestorePasswordFragment2 : Fragment(), AdsScreen {
    /**
     * Scoped to the activity, so it is the same instance that RestorePasswordQuestionFragment
     * gets.
     */
    private val viewModel by activityViewModels<RestorePasswordViewModel>()
    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return content {
            RestorePasswordScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops both observers when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is RestorePasswordViewModel.Event.EnterCode -> {
                    transitionManager.onRestorePasswordFirstStepPassed(this)
                }
            }
        }
        // The error value itself is ignored, so every error gets the same generic message.
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            toastError(R.string.error_has_occurred_tip)
        }
    }
}
