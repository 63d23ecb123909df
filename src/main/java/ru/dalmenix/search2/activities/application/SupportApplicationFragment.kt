package ru.dalmenix.search2.activities.application

import androidx.fragment.app.Fragment

/**
 * The support-library Fragment under ApplicationFragment. Screens show or hide their host's
 * loading overlay through it.
 */
abstract class SupportApplicationFragment : Fragment() {

    /** Shows or hides the host's loading overlay; outside an ApplicationActivity it does nothing. */
    fun setLoadingOverlayViewVisibility(visible: Boolean) {
        (activity as? ApplicationActivity)?.setLoading(visible)
    }
}
