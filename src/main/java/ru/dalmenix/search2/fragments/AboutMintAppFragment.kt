/*
 * Shows the inherited about-app screen but hides the mobile row along with its arrow, bottom
 * shadow and spacer.
 */
package ru.dalmenix.search2.fragments

import android.os.Bundle
import android.view.View
import ru.dalmenix.search.R
import app.about.AboutAppFragment

class AboutMintAppFragment : AboutAppFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so the inherited layout is bound before these views are looked up and hidden.
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvMobile).visibility = View.GONE
        view.findViewById<View>(R.id.vMobileView).visibility = View.GONE
        view.findViewById<View>(R.id.ivMobileArrow).visibility = View.GONE
        view.findViewById<View>(R.id.vMobileBottomShadow).visibility = View.GONE
        view.findViewById<View>(R.id.vMobileBottomSpace).visibility = View.GONE
    }
}
