/*
 * Shows the invisible-mode settings screen: the fragment inflates its layout, binds it lazily, and
 * links the view model's LiveData to the switch, description text, content group and progress
 * indicator. Errors from the view model are passed to the transition manager, which also opens the
 * renew screen. A user toggle reaches the view model only while no request is running. onLoad is
 * called last, after every observer and listener is attached.
 */
package ru.dalmenix.search2.activities.settings.services.invisible

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentInvisibleSettingsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search.services.TransitionManager

class InvisibleSettingsFragment : Fragment() {
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val mViewModel by viewModels<InvisibleSettingsViewModel>()
    /**
     * The binding is made from the current view on first access and cached until that view's
     * lifecycle is destroyed, so a recreated view gets a fresh binding.
     */
    private val binding: FragmentInvisibleSettingsBinding by object : Lazy<FragmentInvisibleSettingsBinding> {
        private var cached: FragmentInvisibleSettingsBinding? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: FragmentInvisibleSettingsBinding
            get() {
                // Reading the binding before onCreateView returns, or after the view is gone,
                // throws IllegalArgumentException here.
                requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // Drops the cached binding once the view is destroyed
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    // The observer is added before caching, so the cache is cleared exactly once
                    // for the view it was bound to.
                    cached = FragmentInvisibleSettingsBinding.bind(requireView())
                }
                return cached!!
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invisible_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel.errorEvent.observe(viewLifecycleOwner) { e: TaborError ->
                mTransition.openTaborNotify(
                    this,
                    e
                )
            }
        // A null time passes null as the format argument. The content group only becomes visible
        // once this LiveData emits.
        mViewModel.showContent.observe(viewLifecycleOwner) { time: DateTime? ->
                binding.switcherView.descriptionText = getString(
                    R.string.invisible_settings_active_before,
                    time?.toString(DateTimeFormat.forPattern("d MMMM HH:mm"))
                )
                binding.groupContent.visibility = View.VISIBLE
            }
        mViewModel.enableInvisible.observe(viewLifecycleOwner) { isChecked: Boolean? ->
                binding.switcherView.checked = isChecked ?: false
            }
        mViewModel.isProgress.observe(viewLifecycleOwner) { visible: Boolean? ->
                binding.popProgressView.visible = visible == true
            }
        binding.switcherView.setOnCheckListener { newValue: Boolean ->
                if (mViewModel.isProgress.value == false) {
                    mViewModel.changeInvisibleSettings(newValue)
                } else {
                    // This undoes the user's tap on screen, because the change was not sent to the
                    // view model.
                    binding.switcherView.checked = !newValue
                }
            }
        binding.bwRenew.setOnClickListener {
            mTransition.openInvisible(
                requireActivity()
            )
        }
        mViewModel.onLoad()
    }
}
