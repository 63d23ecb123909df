/*
 * Shows one switch for the sympathy-unlimited setting and keeps it in step with
 * SympathySettingsViewModel. The view model's LiveData drive the screen: errors open a
 * notification through TransitionManager, the content group is made visible, and the switch state,
 * its description and a progress overlay are kept in sync. A user toggle reaches the view model
 * only while the progress value is false. init() runs last, after every observer is attached.
 */
package ru.dalmenix.search2.activities.settings.services.sympathy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentSympathySettingsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search.services.TransitionManager

class SympathySettingsFragment : Fragment() {
    // Binding is bound lazily to the fragment view and dropped when the view lifecycle is destroyed.
    private val binding: FragmentSympathySettingsBinding by object : Lazy<FragmentSympathySettingsBinding> {
        private var cached: FragmentSympathySettingsBinding? = null

        override val value: FragmentSympathySettingsBinding
            get() {
                // The binding needs a live view, so reading it before onCreateView returns or
                // after the view is destroyed throws IllegalArgumentException.
                requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer is added only when a binding is created, so there is one per
                    // view; when the view is destroyed it removes itself and clears the cache, and
                    // the next view gets a fresh binding.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // bind is called by reflection on the view already inflated in onCreateView.
                    cached = FragmentSympathySettingsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, view) as FragmentSympathySettingsBinding
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }
    private val mTransition by ServiceDelegate(TransitionManager::class.java)
    private val mViewModel by viewModels<SympathySettingsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sympathy_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel.errorEvent.observe(
            viewLifecycleOwner,
            { taborError -> mTransition.openTaborNotify(this, taborError) })
        mViewModel.showContent.observe(
            viewLifecycleOwner,
            {
                binding.groupContent.isVisible = true
            })
        mViewModel.enableSympathyUnlim.observe(viewLifecycleOwner, { bool ->
            binding.switcherView.checked = bool ?: false
            changeSympathyText(bool ?: false)
        })
        mViewModel.isProgress().observe(
            viewLifecycleOwner,
            { aBoolean -> binding.popProgressView.visible = aBoolean == true })

        binding.switcherView.setOnCheckListener { state ->
            if (mViewModel.isProgress().value == false) {
                mViewModel.changeSympathyUnlimSettings(state)
                // The text is updated at once without waiting for the view model to emit a new
                // value.
                changeSympathyText(state)
            } else {
                // Revert the toggle while a request is in progress
                binding.switcherView.checked = !state
            }
        }
        mViewModel.init()
    }

    private fun changeSympathyText(isSympathyEnabled: Boolean) {
        // Called from both the LiveData observer and the toggle listener, so the text always
        // matches the last state applied.
        binding.switcherView.descriptionText = if (isSympathyEnabled)
            getString(R.string.sympathy_settings_avatar_will_be_shown)
        else
            getString(R.string.sympathy_settings_avatar_will_not_be_shown)
    }
}
