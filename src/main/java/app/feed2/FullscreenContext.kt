/*
 * Pairs a fragment with the big player helper for HelperFactory.
 */
package app.feed2

import androidx.fragment.app.Fragment
import app.youtube.BigPlayerDialogs

class FullscreenContext(
        val activity: Fragment?,
        val youTubeFullscreenHelper: BigPlayerDialogs,
)
