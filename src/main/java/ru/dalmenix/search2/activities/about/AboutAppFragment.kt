/*
 * Shows the about-app screen: the installed version, whether a newer one exists, and actions for
 * updating, rating, sharing, bug reports and a mobile page. The view model feeds state through
 * three LiveData streams (progress, errors and about data), which onViewCreated observes before it
 * calls init(). Click handlers send the user to the transition service, a dialog or a share
 * chooser. A fragment result listener registered in onCreate hides the rating group when the
 * rating dialog returns.
 */
package ru.dalmenix.search2.activities.about

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ru.dalmenix.search.R
import ru.dalmenix.search.VendorUtils
import ru.dalmenix.search.databinding.FragmentAboutAppBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.feeds.utils.ContextUtils
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dialogs.NewVersionDialogFragment
import ru.dalmenix.search2.dialogs.rateapp.RateAppStarsFragment
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import ru.dalmenix.search.services.TransitionManager

class AboutAppFragment : ApplicationFragment() {
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Its list of resumed activities supplies the host activity for the update-required dialog.
     */
    private val mActivityCountersRepository: ActivityCountersRepository by ServiceDelegate(ActivityCountersRepository::class.java)

    private val mViewModel by viewModels<AboutAppViewModel>()
    /**
     * Assigned in onCreateView, so every later use of it depends on that having run first.
     */
    private lateinit var binding: FragmentAboutAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hide the rating block once the rating dialog reports a result
        setFragmentResultListener("RateAppStarsFragment_REQUEST_KEY") { _, _ ->
            binding.groupRate.isVisible = false
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // Inflated with a null parent, so layout attributes on the TextView's root are not applied
        // until the toolbar attaches it.
        val toolbar = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolbar.setText(R.string.about_app_title)
        return ToolBarConfig(toolbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAboutAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null or false value hides the progress view; only true shows it.
        mViewModel.isProgress.observe(viewLifecycleOwner) { show: Boolean? ->
            binding.popProgressView.visible = show == true
        }
        mViewModel.errorEvent.observe(viewLifecycleOwner) { error: TaborError? ->
            mTransition.openTaborNotify(this@AboutAppFragment, error)
        }
        mViewModel.showAboutEvent.observe(viewLifecycleOwner, Observer<AboutAppViewModel.AboutData> { data ->
            if (data == null) {
                return@Observer
            }
            // Either update flag switches the label to the update colour and names the newer
            // version. For example, showSoftUpdate=false and showUpdateRequired=true give the
            // update text, hide the soft button, and show the required button and its container.
            if (data.showSoftUpdate || data.showUpdateRequired) {
                binding.tvAboutVersion.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tabor_app_about_text_version_update
                    )
                )
                binding.tvAboutVersion.text =
                    getString(R.string.about_app_there_is_a_more_recent_version, data.lastVersion)
            } else {
                binding.tvAboutVersion.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.tabor_app_about_text_version_last
                    )
                )
                binding.tvAboutVersion.setText(R.string.about_app_this_is_the_latest_version)
            }
            binding.vSoftUpdateButton.visibility =
                if (data.showSoftUpdate) View.VISIBLE else View.GONE
            binding.vUpdateRequiredButton.visibility =
                if (data.showUpdateRequired) View.VISIBLE else View.GONE
            // The container is shown only when at least one of its two buttons is visible, so it
            // never appears empty.
            binding.vgUpdateButtons.visibility =
                if (data.showSoftUpdate || data.showUpdateRequired) View.VISIBLE else View.GONE
            binding.groupRate.isVisible = data.showRate
        })
        mViewModel.init()
        binding.vUpdateRequiredButton.setOnClickListener {
            // Uses the most recently resumed activity rather than this fragment's host. If that
            // activity is missing or is not an AppCompatActivity, the tap does nothing.
            val activity = mActivityCountersRepository.resumedActivities.lastOrNull() as? AppCompatActivity
            // The tag lookup stops repeated taps from stacking a second dialog over one already
            // shown.
            if (activity != null && activity.supportFragmentManager.findFragmentByTag(NewVersionDialogFragment::class.java.simpleName) == null) {
                NewVersionDialogFragment.create(
                    mViewModel.updateDescription,
                    mViewModel.lastVersion
                ).show(activity.supportFragmentManager, NewVersionDialogFragment::class.java.simpleName)
            }
        }
        binding.vSoftUpdateButton.setOnClickListener {
            activity?.let {
                mTransition.openAppStore(it)
            }
        }
        binding.tvRate.setOnClickListener {
            // parentFragmentManager throws when the fragment is not attached, so the dialog is
            // shown only while it is added.
            if (isAdded) {
                val fm = parentFragmentManager
                RateAppStarsFragment().show(fm, RateAppStarsFragment::class.java.simpleName)
            }
        }
        binding.tvMobile.setOnClickListener { ContextUtils.browse(requireContext(), getString(R.string.about_app_mobile_path)) }
        binding.tvBugReport.setOnClickListener {
            // Signed-in users get a message thread with the id stored in resources. That string
            // must parse as a Long, or toLong throws. Other users are sent to email support
            // instead.
            if (mViewModel.isAuthorized) {
                mTransition
                    .openMessages(requireActivity(), getString(R.string.faq_moderator_id).toLong())
            } else {
                mTransition.openEmailSupport(requireActivity())
            }
        }
        binding.tvTellFriends.setOnClickListener {
            openShare()
        }
        // Filled from the installed build on every view creation, independently of the view model.
        binding.tvVersion.text =
            getString(R.string.about_app_version, VendorUtils.getCleanVersion())
    }

    private fun openShare() {
        // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app on each
        // share.
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.about_app_share_title, "app.example")
        )
        sharingIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                sharingIntent,
                getString(R.string.about_app_tell_friends)
            )
        )
    }
}
