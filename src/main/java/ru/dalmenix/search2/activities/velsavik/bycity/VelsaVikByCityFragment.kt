/*
 * A pager page that shows a centred progress indicator until its view model decides which child
 * screen to show, then swaps in either a configuration screen or an information screen. When the
 * page comes into view, onPageCome passes the call to the view model, which fetches data and
 * answers through one of three one-shot events. The configuration and information events hide the
 * progress indicator and replace the child fragment, and the error event opens an error screen.
 * onCreateView must run first, because it builds the frame that the child transactions target and
 * it sets popProgress, which the observers read.
 */
package ru.dalmenix.search2.activities.velsavik.bycity

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import app.links.ServiceDelegate
import ru.dalmenix.search.R
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.velsavik.bycity.configuration.VelsaVikByCityConfigurationFragment
import ru.dalmenix.search2.activities.velsavik.bycity.information.VelsaVikByCityInformationFragment
import ru.dalmenix.search2.widgets.PopProgressWidget

class VelsaVikByCityFragment : PagerFragment() {
    private val mViewModel by viewModels<VelsaVikByCityViewModel>()
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private var popProgress: PopProgressWidget? = null

    /**
     * replace() removes whatever child fragment is already in the frame, so switching from the
     * information screen back to this one leaves only one child; unlike showInformation, no fade
     * is set.
     */
    private fun showConfiguration() {
        this.childFragmentManager
            .beginTransaction()
            .replace(
                R.id.profile_day_by_city_fragment_frame,
                VelsaVikByCityConfigurationFragment(),
                FRAGMENT_CONFIGURATION_TAG
            )
            .commit()
    }

    private fun showInformation() {
        this.childFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(
                R.id.profile_day_by_city_fragment_frame,
                VelsaVikByCityInformationFragment(),
                FRAGMENT_INFORMATION_TAG
            )
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root frame is itself the child-fragment container, since it gets the frame id at the
        // end of this block, so both replace() calls resolve to it. The progress widget is an
        // ordinary view rather than a fragment, so replace() leaves it in place and the observers
        // must hide it.
        return FrameLayout(inflater.context).apply {
            PopProgressWidget(inflater.context).also {
                popProgress = it
                it.setAnimationsEnabled(false)
                addView(
                    it,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                )
                it.setVisible(true)
            }
            id = R.id.profile_day_by_city_fragment_frame
        }
    }

    override fun onPageCome() {
        mViewModel.onPageCome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mViewModel.configurationEvent.observe(viewLifecycleOwner, {
            // The !! relies on onCreateView having set popProgress; the observers are tied to
            // viewLifecycleOwner, so they only fire while that view exists.
            this.popProgress!!.setVisible(false)
            showConfiguration()
        })
        this.mViewModel.informationEvent.observe(viewLifecycleOwner, {
            this.popProgress!!.setVisible(false)
            showInformation()
        })
        this.mViewModel.errorEvent.observe(viewLifecycleOwner, { error ->
            if (context != null && error != null) {
                mTransition.openTaborError(this, error)
            }
        })
    }

    companion object {
        /**
         * Tags given to the child fragments added by showConfiguration and showInformation.
         */
        const val FRAGMENT_CONFIGURATION_TAG = "FRAGMENT_CONFIGURATION_TAG"
        const val FRAGMENT_INFORMATION_TAG = "FRAGMENT_INFORMATION_TAG"
    }
}
