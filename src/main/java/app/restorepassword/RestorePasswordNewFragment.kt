/*
 * Fragment for the first step of restoring a password. It inflates its layout, then binds views
 * lazily through BindingLazy, which must be read only while the fragment has a view. Submit clicks
 * and view-model errors are routed to listener classes, and connectivity changes toggle the submit
 * button.
 */
package app.restorepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import app.connectivity.listenConnectivityWithViewLifecycle
import app.links.ServiceDelegate

import mint.dating.R

import ru.dalmenix.search.databinding.FragmentRestorePasswordNewBinding
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import account.TransitionManager

class RestorePasswordNewFragment : Fragment() {
    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val viewModel by activityViewModels<RestorePasswordViewModel>()
    private val binding by BindingLazy()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_restore_password_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.submitButton.setOnClickListener(RestorePasswordSubmitListener(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ErrorObserver(this))
        // The button is disabled whenever the listener reports true and enabled again on false; it
        // is tied to the view lifecycle.
        listenConnectivityWithViewLifecycle(viewModel) {
            binding.submitButton.isEnabled = !it
        }
    }

    /**
     * Binds the layout on first access after the view exists and caches it; reading value with no
     * view throws IllegalArgumentException.
     */
    inner class BindingLazy() : Lazy<FragmentRestorePasswordNewBinding> {
        var cached: FragmentRestorePasswordNewBinding? = null

        override val value: FragmentRestorePasswordNewBinding
            get() {
                (view ?: throw IllegalArgumentException("viewBinding on null view"))
                if (cached == null) {
                    // The observer clears cached when the view lifecycle is destroyed, so a
                    // recreated view gets a fresh binding instead of the old one.
                    viewLifecycleOwner.lifecycle.addObserver(ViewBindingLifecycleObserver(this@RestorePasswordNewFragment, this))
                    cached = FragmentRestorePasswordNewBinding.bind(requireView())
                }
                return cached!!
            }

        override fun isInitialized() = cached != null

    }
}
